/*
 * Wraps the purchase-order screen's ConstraintLayout root with its status-bar spacer, back icon,
 * order list and empty-state layout. Both inflate overloads end in bind, which looks up the four
 * children in order. bind then either builds the binding or throws, naming the first id it could
 * not find. The public constructor takes views directly and checks nothing.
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

import com.mineza.sollelin.R;

/**
 * View binding for R.layout.activity_purchase_order (PurchaseOrderActivity): status-bar spacer,
 * back icon, order list and the empty view.
 */
public final class ActivityPurchaseOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout linearLayout;

  public ActivityPurchaseOrderBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater make layout params for the root while false keeps it
    // detached. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_purchase_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id holding the first
    // missing view. For example, if img_back is absent after status_bar was found, the error names
    // <package>:id/img_back, the form that Resources.getResourceName returns.
    missingId: {
      id = R.id.status_bar;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rv_purchase;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vg_empty;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeed; the root cast requires the layout
      // root to be a ConstraintLayout.
      return new ActivityPurchaseOrderBinding((ConstraintLayout) rootView, divider, imageView,
          recyclerView, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
