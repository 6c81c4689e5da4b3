/*
 * Base data binding for an inflated layout that holds references to its views and inflates through
 * ViewDataBinding. The subclass passes twelve views to the constructor in a fixed order. Four
 * extra fields are second references to views already stored, so each alias and its source are the
 * same object.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AccModeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout accPositionLayout;

  @NonNull
  public final View accSpace;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout lineAccMode;

  @NonNull
  public final View optimizeAction;

  @NonNull
  public final ConstraintLayout containerLayout; // redeem_codes_view

  @NonNull
  public final ConstraintLayout headerSelect; // smart_layout

  @NonNull
  public final ConstraintLayout contentSelect; // basic_layout

  @NonNull
  public final View overlayView; // smart_switch

  @NonNull
  public final View divider; // basic_switch

  public AccModeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accPosition, ConstraintLayout accPositionLayout, TextView accPositionTitle,
      View accSpace, ConstraintLayout contentLayout, ConstraintLayout containerLayout,
      TextView hint, ConstraintLayout lineAccMode, TextView lineAccModeText, View optimizeAction,
      View optimizeActionSign, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accPositionLayout = accPositionLayout;
    this.accSpace = accSpace;
    this.contentLayout = contentLayout;
    this.lineAccMode = lineAccMode;
    this.optimizeAction = optimizeAction;
    this.containerLayout = containerLayout;
    // No lookup happens here, so reordering the constructor parameters would silently change which
    // view each alias points to.
    this.headerSelect = lineAccMode;
    this.contentSelect = accPositionLayout;
    this.overlayView = optimizeAction;
    this.divider = accSpace;
  }

  @NonNull
  public static AccModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the globally set default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static AccModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // tree.
    return ViewDataBinding.<AccModeLayoutBinding>inflateInternal(
        inflater, 2131558428, null, false, component);
  }
}
