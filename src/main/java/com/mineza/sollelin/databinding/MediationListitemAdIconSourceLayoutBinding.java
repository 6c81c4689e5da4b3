/*
 * Holds just a RelativeLayout root that callers assign directly; getRoot returns null until
 * rootView has been set.
 */
package com.mineza.sollelin.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MediationListitemAdIconSourceLayoutBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
