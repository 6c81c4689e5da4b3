/*
 * Exposes a LinearLayout root through the ViewBinding interface; getRoot returns whatever a caller
 * last stored in the public field.
 */
package com.mineza.sollelin.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutTaskRuleBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
