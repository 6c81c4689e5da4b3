/*
 * rootView is a public, non-final field that no constructor sets, so getRoot returns whatever
 * ConstraintLayout a caller last assigned, or null if none.
 */
package com.sollelin.auxiliarytools.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WindowFloatBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
