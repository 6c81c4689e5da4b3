/*
 * Holds one FrameLayout root; callers assign rootView themselves, since no inflate or bind method
 * exists in this class.
 */
package com.mineza.sollelin.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MediationListitemAdVerticalPicBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
