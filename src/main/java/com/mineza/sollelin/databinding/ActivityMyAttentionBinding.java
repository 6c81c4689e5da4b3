/*
 * Wraps the followed-games screen: a root LinearLayout holding the back icon, a RecyclerView, and
 * an image and text for the state where nothing is followed. inflate builds it with no parent, and
 * the constructor looks up each child once by id, storing null for any id the layout lacks.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;

/**
 * Binds R.layout.activity_my_attention: back icon, the followed-games list and its empty hint.
 */
public final class ActivityMyAttentionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final TextView emptyText;

  /** The layout binds no data, so the owner is only kept. */
  public LifecycleOwner lifecycleOwner;

  private ActivityMyAttentionBinding(@NonNull View root) {
    // The cast requires the layout root to be a LinearLayout; another root type throws
    // ClassCastException.
    this.rootView = (LinearLayout) root;
    this.back = root.findViewById(R.id.img_back);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    this.emptyView = root.findViewById(R.id.not_following_img);
    this.emptyText = root.findViewById(R.id.not_following_text);
  }

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root is returned detached and without
    // container layout params.
    return new ActivityMyAttentionBinding(inflater.inflate(R.layout.activity_my_attention, null, false));
  }
}
