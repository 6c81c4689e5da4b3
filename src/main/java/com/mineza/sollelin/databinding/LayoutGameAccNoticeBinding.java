/*
 * Exposes a TextView root through ViewBinding; there is no constructor or bind method, so getRoot
 * returns whatever was assigned to rootView, which is null by default.
 */
package com.mineza.sollelin.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutGameAccNoticeBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
