/*
 * Keeps a single RelativeLayout root, public and reassignable; getRoot returns whatever was last
 * assigned, initially null.
 */
package com.mineza.sollelin.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MediationListitemAdTitleCreativeBtnLayoutBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
