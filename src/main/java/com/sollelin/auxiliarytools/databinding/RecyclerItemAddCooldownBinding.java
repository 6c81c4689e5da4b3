/*
 * Binding shell for the add-cooldown row whose rootView is never assigned here, so getRoot returns
 * null until other code sets it.
 */
package com.sollelin.auxiliarytools.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RecyclerItemAddCooldownBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
