/*
 * Declares the data-binding type for the home category row, exposing its RecyclerView and a
 * LinearLayout container. Both inflate overloads create it through ViewDataBinding.inflateInternal
 * with the classify layout; the shorter one supplies DataBindingUtil's default component.
 * RecyclerItemHomeClassifyBindingImpl supplies the mapped views as constructor arguments.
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

public abstract class RecyclerItemHomeClassifyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final LinearLayout container;

  /**
   * _root and _localFieldCount go to ViewDataBinding; the subclass passes 0 because it observes no
   * fields.
   */
  public RecyclerItemHomeClassifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView categoryList, TextView titleText, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryList = categoryList;
    this.container = container;
  }

  @NonNull
  public static RecyclerItemHomeClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerItemHomeClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is needed because inflateInternal returns a plain ViewDataBinding.
    return (RecyclerItemHomeClassifyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.recycler_item_home_classify, root, attachToRoot, component);
  }
}
