/*
 * Wraps a single TextView that is the whole frame: bind only casts the given view and looks up no
 * children, so any other view type throws ClassCastException.
 */
package com.mineza.sollelin.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One generated-name frame of the rename generator; the frame is a TextView.
 */
public final class ViewGeneratedNameBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  private ViewGeneratedNameBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGeneratedNameBinding bind(@NonNull View rootView) {
    return new ViewGeneratedNameBinding((TextView) rootView);
  }
}
