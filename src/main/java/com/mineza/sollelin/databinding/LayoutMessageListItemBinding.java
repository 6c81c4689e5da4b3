/*
 * Exposes a ConstraintLayout root through ViewBinding with no lookups; getRoot returns the public
 * rootView field as assigned, which is null by default.
 */
package com.mineza.sollelin.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutMessageListItemBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
