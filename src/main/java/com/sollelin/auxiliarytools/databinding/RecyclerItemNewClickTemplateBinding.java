/*
 * Returns its public, mutable rootView field from getRoot; nothing here assigns that field, so it
 * is null until a caller sets it.
 */
package com.sollelin.auxiliarytools.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RecyclerItemNewClickTemplateBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
