/*
 * View binding for an activity layout. inflate builds the view tree, and bind looks up each
 * required child by id, failing with a NullPointerException that names the first missing one. The
 * constructor keeps the root, the apply button, two ConstraintLayout groups, the icon and the list
 * for callers.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityApplyLocalGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final RecyclerView gameList;

  public ActivityApplyLocalGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button applyButton, @NonNull Group contentGroup, @NonNull Group emptyGroup,
      @NonNull ImageView gameIcon, @NonNull ImageView iconImage, @NonNull RecyclerView gameList,
      @NonNull View view, @NonNull TextView viewText) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.contentGroup = contentGroup;
    this.emptyGroup = emptyGroup;
    this.gameIcon = gameIcon;
    this.gameList = gameList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyLocalGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyLocalGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets LayoutInflater build the root's layout
    // params from it, while the branch below does the actual add.
    View root = inflater.inflate(2131558433, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyLocalGameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor and falling through to
    // the error path. Lookups run in the listed order, so the first missing view is the one
    // reported.
    missingId: {
      id = 2131361969;
      Button applyButton = rootView.findViewById(id);
      if (applyButton == null) {
        break missingId;
      }

      id = 2131362317;
      Group contentGroup = rootView.findViewById(id);
      if (contentGroup == null) {
        break missingId;
      }

      id = 2131362319;
      Group emptyGroup = rootView.findViewById(id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = 2131362365;
      ImageView gameIcon = rootView.findViewById(id);
      if (gameIcon == null) {
        break missingId;
      }

      id = 2131362425;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363494;
      RecyclerView gameList = rootView.findViewById(id);
      if (gameList == null) {
        break missingId;
      }

      id = 2131363720;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = 2131363886;
      TextView viewText = rootView.findViewById(id);
      if (viewText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityApplyLocalGameBinding((ConstraintLayout) rootView, applyButton,
          contentGroup, emptyGroup, gameIcon, iconImage, gameList, view, viewText);
    }
    // Reached only through a break; getResourceName turns the failed id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
