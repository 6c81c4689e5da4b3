/*
 * Exposes a LinearLayout root through ViewBinding; getRoot returns whatever was stored in the
 * public rootView field, or null if nothing was.
 */
package com.mineza.sollelin.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
