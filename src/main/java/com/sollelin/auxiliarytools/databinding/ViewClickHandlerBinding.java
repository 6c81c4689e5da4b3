/*
 * Wraps a handler panel rooted in a ConstraintLayout: an open button, start and end handle images,
 * and two MaxHeightLayout containers. inflate builds it from R.layout.view_click_handler and
 * passes the result to bind. bind looks up the five children in order and reports the first absent
 * one, by resource name, in a NullPointerException. A binding object therefore exists only when
 * all five views were found, so its fields can be used without null checks.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollelin.auxiliarytools.R;
import com.sollelin.auxiliarytools.ui.MaxHeightLayout;

public final class ViewClickHandlerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btOpen;

  @NonNull
  public final MaxHeightLayout flContainer;

  @NonNull
  public final MaxHeightLayout handlerContent;

  @NonNull
  public final ImageView handlerEnd;

  @NonNull
  public final ImageView handlerStart;

  public ViewClickHandlerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btOpen,
      @NonNull MaxHeightLayout flContainer, @NonNull MaxHeightLayout handlerContent,
      @NonNull ImageView handlerEnd, @NonNull ImageView handlerStart) {
    this.rootView = rootView;
    this.btOpen = btOpen;
    this.flContainer = flContainer;
    this.handlerContent = handlerContent;
    this.handlerEnd = handlerEnd;
    this.handlerStart = handlerStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClickHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_click_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClickHandlerBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break, it still holds the ID of the
    // view that failed. For example, if handler_end is absent, the three earlier lookups succeed
    // and the error names R.id.handler_end.
    int id;
    missingId: {
      id = R.id.bt_open;
      ImageView btOpen = rootView.findViewById(id);
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.fl_container;
      // findViewById is generic, so the result takes the MaxHeightLayout type from the assignment.
      // A view with this ID but of another type fails with ClassCastException instead of returning
      // null.
      MaxHeightLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.handler_content;
      MaxHeightLayout handlerContent = rootView.findViewById(id);
      if (handlerContent == null) {
        break missingId;
      }

      id = R.id.handler_end;
      ImageView handlerEnd = rootView.findViewById(id);
      if (handlerEnd == null) {
        break missingId;
      }

      id = R.id.handler_start;
      ImageView handlerStart = rootView.findViewById(id);
      if (handlerStart == null) {
        break missingId;
      }

      return new ViewClickHandlerBinding((ConstraintLayout) rootView, btOpen, flContainer,
          handlerContent, handlerEnd, handlerStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
