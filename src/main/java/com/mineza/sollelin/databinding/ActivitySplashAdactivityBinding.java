/*
 * Returns from getRoot the FrameLayout assigned to its public rootView field; nothing here
 * inflates or assigns it.
 */
package com.mineza.sollelin.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySplashAdactivityBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
