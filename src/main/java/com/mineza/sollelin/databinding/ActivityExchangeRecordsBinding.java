/*
 * Wraps an inflated exchange-records layout: inflate builds the tree, bind finds the image, linear
 * layout, recycler view and a plain view by id in order, and the constructor stores all four plus
 * the root. A missing child stops binding with an exception naming its resource; a lifecycle owner
 * can also be set and read back from a public field.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityExchangeRecordsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View view;

  public ActivityExchangeRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView recyclerView, @NonNull View view) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.view = view;
  }

  /** The layout binds no data, so the owner is only kept. */
  public LifecycleOwner lifecycleOwner;

  /**
   * Only assigns the field; nothing here observes the owner or its lifecycle.
   */
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added with addView only when attachToParent is true, which then requires parent
    // to be non-null.
    View root = inflater.inflate(2131558443, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeRecordsBinding bind(@NonNull View rootView) {
    int id;
    // Since id is set right before each lookup, a break leaves it on the first missing view; if
    // 2131363479 finds nothing, the message names that resource.
    missingId: {
      id = 2131362365;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363178;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131363479;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363720;
      // Kept as View without a cast, so any widget class under this id passes.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ActivityExchangeRecordsBinding((ConstraintLayout) rootView, imageView, linearLayout,
          recyclerView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
