/*
 * Binds a row that is a single TextView and has no children. rootView and itemText are the same
 * view, so bind needs no id lookups.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;

public final class RecyclerItemClassifyItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView itemText;

  public RecyclerItemClassifyItemBinding(@NonNull TextView rootView, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemClassifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_item_classify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemClassifyItemBinding bind(@NonNull View rootView) {
    // A null root is the only failure this bind checks for. It throws NullPointerException with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast to TextView, so a layout whose root is not a TextView throws
    // ClassCastException here.
    TextView itemText = (TextView) rootView;

    return new RecyclerItemClassifyItemBinding((TextView) rootView, itemText);
  }
}
