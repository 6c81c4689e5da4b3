/*
 * Declares the data-binding base for the integral give layout, exposing an icon view and a list,
 * which ActivityIntegralGiveBindingImpl fills from its mapped views. Both inflate methods go
 * through ViewDataBinding.inflateInternal, which inflates R.layout.activity_integral_give without
 * a parent and returns the binding that the data binding library creates for that layout.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;

public abstract class ActivityIntegralGiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView listView;

  /**
   * divider is accepted to match the subclass's super call but is not stored.
   */
  public ActivityIntegralGiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, RecyclerView listView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.listView = listView;
  }

  @NonNull
  public static ActivityIntegralGiveBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component held by DataBindingUtil may be null, and the overload below accepts
    // that.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntegralGiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIntegralGiveBinding>inflateInternal(inflater, R.layout.activity_integral_give, null, false, component);
  }
}
