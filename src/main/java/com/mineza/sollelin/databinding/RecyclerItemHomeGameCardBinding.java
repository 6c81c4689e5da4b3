/*
 * Declares the data-binding type for the home game card row, exposing a LinearLayout, a
 * RecyclerView list and a title TextView. Both inflate overloads create it through
 * ViewDataBinding.inflateInternal with the home game card layout; the shorter one supplies
 * DataBindingUtil's default component. RecyclerItemHomeGameCardBindingImpl fills the fields from
 * the views it has mapped.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;

public abstract class RecyclerItemHomeGameCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final TextView titleText;

  /**
   * The three views are stored as given; the subclass passes 0 for _localFieldCount because it
   * observes no fields.
   */
  public RecyclerItemHomeGameCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, RecyclerView gameList, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.gameList = gameList;
    this.titleText = titleText;
  }

  @NonNull
  public static RecyclerItemHomeGameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemHomeGameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is needed because inflateInternal returns a plain ViewDataBinding.
    return (RecyclerItemHomeGameCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.recycler_item_home_game_card, root, attachToRoot, component);
  }
}
