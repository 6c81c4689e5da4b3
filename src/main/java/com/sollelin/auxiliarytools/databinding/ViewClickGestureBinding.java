/*
 * Wraps a gesture marker view, a ConstraintLayout holding an image and a number TextView. inflate
 * builds it from R.layout.view_click_gesture and always goes through bind. bind finds the image
 * and then the number, and throws a NullPointerException with the resource name of whichever is
 * missing first.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollelin.auxiliarytools.R;

public final class ViewClickGestureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView number;

  public ViewClickGestureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView number) {
    this.rootView = rootView;
    this.image = image;
    this.number = number;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClickGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false, so the parent only supplies layout parameters
    // and attaching is left to the next step. When attachToParent is true, parent must be non-null
    // even though it is marked @Nullable, because addView is called on it.
    View root = inflater.inflate(R.layout.view_click_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClickGestureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout to match getRoot's return type; the cast happens only
      // after both children have been found.
      return new ViewClickGestureBinding((ConstraintLayout) rootView, image, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
