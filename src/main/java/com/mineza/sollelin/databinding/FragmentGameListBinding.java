/*
 * Wraps a layout whose single view, the root, is a RecyclerView, which the one field and getRoot
 * both return. inflate takes layout params from parent without attaching, then adds the view only
 * when attachToParent is true, which requires a non-null parent. A root of any other type makes
 * the constructor's cast throw ClassCastException.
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
 * Binds R.layout.fragment_game_list: the tab's game list.
 */
public final class FragmentGameListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView recycler;

  private FragmentGameListBinding(@NonNull View root) {
    this.recycler = (RecyclerView) root;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return recycler;
  }

  @NonNull
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentGameListBinding(root);
  }
}
