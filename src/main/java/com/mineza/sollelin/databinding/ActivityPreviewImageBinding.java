/*
 * Declares the preview screen's four views, which the generated subclass takes from the layout and
 * passes to the constructor. inflate goes through ViewDataBinding.inflateInternal with the default
 * binding component, which inflates the layout and returns the binding class registered for it.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.mineza.sollelin.R;

/**
 * Data-binding base for R.layout.activity_preview_image: the image pager, and the page dots with
 * the marker that slides over them.
 */
public abstract class ActivityPreviewImageBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final FrameLayout indicatorLayout;

  @NonNull
  public final LinearLayout dotContainer;

  @NonNull
  public final View indicatorDot;

  /**
   * _localFieldCount sizes the base class's observed-field table; the subclass passes 0.
   */
  public ActivityPreviewImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewPager, FrameLayout indicatorLayout, LinearLayout dotContainer, View indicatorDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.indicatorLayout = indicatorLayout;
    this.dotContainer = dotContainer;
    this.indicatorDot = indicatorDot;
  }

  @NonNull
  public static ActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached and without container layout
    // params.
    return ViewDataBinding.<ActivityPreviewImageBinding>inflateInternal(inflater, R.layout.activity_preview_image, null, false, DataBindingUtil.getDefaultComponent());
  }
}
