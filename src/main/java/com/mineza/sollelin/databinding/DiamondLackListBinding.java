/*
 * Declares the data-binding class for the diamond_lack_list layout, with two text views exposed as
 * fields. The constructor receives five views from the generated subclass but keeps only two. The
 * inflate overloads route through ViewDataBinding.inflateInternal with no parent, so the returned
 * binding's root is detached and must be added to a container by the caller.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mineza.sollelin.R;

public abstract class DiamondLackListBinding extends ViewDataBinding {
  @NonNull
  public final TextView lackInfo;

  @NonNull
  public final TextView lackInfo2;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   */
  public DiamondLackListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lackInfo, ImageView lackInfo3, View lackInfo4, TextView lackInfo5,
      TextView lackInfo6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lackInfo = lackInfo;
    this.lackInfo2 = lackInfo5;
  }

  @NonNull
  public static DiamondLackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiamondLackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means inflation applies no parent layout params, and the
    // root view comes back unattached.
    return ViewDataBinding.<DiamondLackListBinding>inflateInternal(inflater, R.layout.diamond_lack_list, null, false, component);
  }
}
