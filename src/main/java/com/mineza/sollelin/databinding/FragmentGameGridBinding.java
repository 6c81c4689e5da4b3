/*
 * Wraps a layout whose root view is itself the RecyclerView, so the binding has one field that
 * also serves as getRoot. inflate uses parent only for layout params and adds the view to it when
 * attachToParent is true, which needs a non-null parent. The root must be a RecyclerView or the
 * constructor's cast throws ClassCastException.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;

/**
 * Binds R.layout.fragment_game_grid: the tab's game list.
 */
public final class FragmentGameGridBinding implements ViewBinding {
  @NonNull
  public final RecyclerView recycler;

  private FragmentGameGridBinding(@NonNull View root) {
    this.recycler = (RecyclerView) root;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return recycler;
  }

  @NonNull
  public static FragmentGameGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentGameGridBinding(root);
  }
}
