/*
 * View binding that only holds a LinearLayout root, a field with no initializer that must be
 * assigned before getRoot.
 */
package com.mineza.sollelin.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActionSignLayoutBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
