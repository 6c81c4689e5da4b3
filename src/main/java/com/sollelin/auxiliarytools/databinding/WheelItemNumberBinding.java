/*
 * rootView is a public, non-final field that no constructor sets, so getRoot returns whatever
 * TextView a caller last assigned, or null if none.
 */
package com.sollelin.auxiliarytools.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WheelItemNumberBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
