/*
 * Holds just a GameIconLayout root that callers assign directly; getRoot returns null until
 * rootView has been set.
 */
package com.mineza.sollelin.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.ui.view.GameIconLayout;

public final class PreviewGameIconLayoutBinding implements ViewBinding {
  @NonNull
  public GameIconLayout rootView;

  @Override
  @NonNull
  public GameIconLayout getRoot() {
    return rootView;
  }
}
