/*
 * Holds a ConstraintLayout root that callers set directly on the mutable field; getRoot returns it
 * as is, and it is null until set.
 */
package com.mineza.sollelin.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ExtraDetailsFunctionItemBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
