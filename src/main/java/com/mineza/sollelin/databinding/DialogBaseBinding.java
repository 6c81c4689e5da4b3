/*
 * Holds a FrameLayout root that callers assign directly to the mutable field; getRoot returns it
 * unchanged, and it stays null until assigned.
 */
package com.mineza.sollelin.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogBaseBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
