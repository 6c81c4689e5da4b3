/*
 * Holds a LinearLayout root that callers set directly on the mutable field; getRoot returns it as
 * is, null until set.
 */
package com.mineza.sollelin.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogPictureBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
