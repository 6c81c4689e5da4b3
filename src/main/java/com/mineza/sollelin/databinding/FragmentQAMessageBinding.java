/*
 * Binds a layout whose root is a ConstraintLayout and whose one required child is a RecyclerView.
 * inflate builds the tree, optionally adds it to a parent and hands the root to bind. bind returns
 * the binding or throws a NullPointerException naming the missing id.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentQAMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentQAMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQAMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQAMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView by hand keeps the returned view the layout root,
    // which bind expects. A true flag needs a non-null parent.
    View root = inflater.inflate(2131558520, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQAMessageBinding bind(@NonNull View rootView) {
    int id;
    // Only one required view, so a break here always means the RecyclerView lookup failed.
    missingId: {
      id = 2131363489;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentQAMessageBinding((ConstraintLayout) rootView, recyclerView);
    }
    // getResourceName makes the error show the resource name instead of the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
