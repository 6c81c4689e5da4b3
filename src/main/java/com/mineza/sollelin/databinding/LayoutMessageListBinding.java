/*
 * Binds a tree rooted at a ConstraintLayout that holds a back image, a RecyclerView, a refresh
 * layout and a title divider, all exposed as final fields. inflate creates the tree without
 * attaching it and hands it to bind. bind checks four ids in order and throws, naming the first
 * one it could not find.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public final class LayoutMessageListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView messageListView;

  @NonNull
  public final BGARefreshLayout refreshLayout;

  @NonNull
  public final View titleDivider;

  public LayoutMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull RecyclerView messageListView,
      @NonNull BGARefreshLayout refreshLayout, @NonNull View titleDivider) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.messageListView = messageListView;
    this.refreshLayout = refreshLayout;
    this.titleDivider = titleDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the new root and not the parent; if
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(2131558726, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the RecyclerView is missing, the back image lookup passes, the second lookup
   * returns null, and the message names the list's id; the refresh layout and divider are not
   * checked.
   */
  @NonNull
  public static LayoutMessageListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362365;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131363254;
      RecyclerView messageListView = (RecyclerView) rootView.findViewById(id);
      if (messageListView == null) {
        break missingId;
      }

      id = 2131363520;
      // Library view classes are cast like any other, so a view of another class under this id
      // fails with ClassCastException.
      BGARefreshLayout refreshLayout = (BGARefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131363720;
      View titleDivider = rootView.findViewById(id);
      if (titleDivider == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type is reported as ClassCastException only after
      // every view has been found.
      return new LayoutMessageListBinding((ConstraintLayout) rootView, backImage, messageListView,
          refreshLayout, titleDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
