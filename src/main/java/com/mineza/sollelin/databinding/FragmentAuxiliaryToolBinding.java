/*
 * Binds a LinearLayout-rooted layout holding two RecyclerViews. The one-argument inflate forwards
 * with a null parent and no attach; the three-argument form inflates the resource and optionally
 * adds the result to parent. Both end in bind, which resolves the two lists and throws, naming the
 * first missing id.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentAuxiliaryToolBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView firstRecycler;

  @NonNull
  public final RecyclerView secondRecycler;

  /**
   * The lists arrive in lookup order, lower id first, and map to firstRecycler and secondRecycler
   * in that order.
   */
  public FragmentAuxiliaryToolBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView titleRecyclerView, @NonNull RecyclerView contentRecyclerView) {
    this.rootLayout = rootView;
    this.firstRecycler = titleRecyclerView;
    this.secondRecycler = contentRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentAuxiliaryToolBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to derive layout params from, and passing
    // false keeps the null parent away from addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuxiliaryToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below, so passing false here only affects when the view joins
    // parent, not which layout params it gets.
    View root = inflater.inflate(2131558513, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuxiliaryToolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lower id is checked first, so if neither list exists, the message names that one.
    missingId: {
      id = 2131363541;
      RecyclerView recyclerViewTitle = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewTitle == null) {
        break missingId;
      }

      id = 2131363545;
      RecyclerView recyclerViewContent = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewContent == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; any other type
      // throws ClassCastException.
      return new FragmentAuxiliaryToolBinding((LinearLayout) rootView, recyclerViewTitle,
          recyclerViewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
