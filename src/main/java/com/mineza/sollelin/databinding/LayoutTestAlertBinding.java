/*
 * Exposes a LinearLayout root through the ViewBinding interface; the field is public and mutable,
 * and stays null until assigned.
 */
package com.mineza.sollelin.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutTestAlertBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
