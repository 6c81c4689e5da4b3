/*
 * Binds the view_skill_range_handler layout. inflate builds it with a ConstraintLayout root, and
 * bind finds the open button, the container and content frames and the start and end handle images
 * by id, storing each under a descriptive field name. A lookup that returns null stops bind with a
 * NullPointerException naming the missing id, so a returned binding has all six fields set.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollelin.auxiliarytools.R;

public final class ViewGallaRexHandlerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView openButton;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView endHandle;

  @NonNull
  public final ImageView startHandle;

  /**
   * Arguments arrive in bind's lookup order and map one-to-one: btOpen to openButton, flContainer
   * to containerLayout, handlerContent to contentLayout, handlerEnd to endHandle and handlerStart
   * to startHandle.
   */
  public ViewGallaRexHandlerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btOpen, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout handlerContent, @NonNull ImageView handlerEnd,
      @NonNull ImageView handlerStart) {
    this.rootView = rootView;
    this.openButton = btOpen;
    this.containerLayout = flContainer;
    this.contentLayout = handlerContent;
    this.endHandle = handlerEnd;
    this.startHandle = handlerStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGallaRexHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without attaching the view. The explicit addView then attaches it when asked, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_skill_range_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGallaRexHandlerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_open;
      ImageView btOpen = (ImageView) rootView.findViewById(id);
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.handler_content;
      FrameLayout handlerContent = (FrameLayout) rootView.findViewById(id);
      if (handlerContent == null) {
        break missingId;
      }

      id = R.id.handler_end;
      ImageView handlerEnd = (ImageView) rootView.findViewById(id);
      if (handlerEnd == null) {
        break missingId;
      }

      id = R.id.handler_start;
      ImageView handlerStart = (ImageView) rootView.findViewById(id);
      if (handlerStart == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ViewGallaRexHandlerBinding((ConstraintLayout) rootView, btOpen, flContainer,
          handlerContent, handlerEnd, handlerStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
