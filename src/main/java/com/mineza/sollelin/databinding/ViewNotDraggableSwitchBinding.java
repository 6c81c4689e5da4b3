/*
 * Holds typed references to the views of the view_not_draggable_switch layout: a ConstraintLayout
 * root, a Switch and a FrameLayout. inflate builds the layout detached, optionally adds it to the
 * parent, and passes it to bind, which looks up each child by id in turn and throws on the first
 * one it cannot find.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kwad.sdk.R;

public final class ViewNotDraggableSwitchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Switch switchControl;

  @NonNull
  public final FrameLayout topLayout;

  public ViewNotDraggableSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch switchControl, @NonNull FrameLayout topLayout) {
    this.rootView = rootView;
    this.switchControl = switchControl;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotDraggableSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.mineza.sollelin.R.layout.view_not_draggable_switch,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotDraggableSwitchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the id that was
    // not found; only a full set of views reaches the return.
    missingId: {
      // Child ids are read from com.kwad.sdk.R, while the layout used by inflate comes from the
      // app's own R.
      id = R.id.root;
      Switch switchControl = rootView.findViewById(id);
      if (switchControl == null) {
        break missingId;
      }

      id = R.id.top;
      FrameLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      return new ViewNotDraggableSwitchBinding((ConstraintLayout) rootView, switchControl,
          topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
