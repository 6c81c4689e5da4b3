/*
 * Declares the data-binding holder for the fragment_update_manager layout, exposing its
 * RecyclerView, a LinearLayout and a second reference to the same RecyclerView. A subclass
 * supplies the views, and the static inflate methods hand creation to
 * ViewDataBinding.inflateInternal.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;

public abstract class FragmentUpdateManagerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout linearLayout;

  /** The older fragment/InstallManageFragment calls the list recycler. */
  public final RecyclerView recycler;

  public FragmentUpdateManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.linearLayout = linearLayout;
    // recycler and recyclerView always refer to the same view object.
    this.recycler = recyclerView;
  }

  @NonNull
  public static FragmentUpdateManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpdateManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and the attach flag pass through to inflateInternal unchanged.
    return ViewDataBinding.<FragmentUpdateManagerBinding>inflateInternal(inflater, R.layout.fragment_update_manager, root, attachToRoot, component);
  }
}
