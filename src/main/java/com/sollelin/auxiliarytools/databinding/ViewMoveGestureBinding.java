/*
 * Exposes an AbsoluteLayout root through getRoot; unlike the other bindings it has no inflate or
 * bind, and its field is not final.
 */
package com.sollelin.auxiliarytools.databinding;

import android.widget.AbsoluteLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewMoveGestureBinding implements ViewBinding {
  @NonNull
  public AbsoluteLayout rootView;

  @Override
  @NonNull
  public AbsoluteLayout getRoot() {
    return rootView;
  }
}
