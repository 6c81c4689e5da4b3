/*
 * Abstract data-binding class for the integral-use screen, holding its back icon, tab strip and
 * pager. It can be built two ways. inflate makes an anonymous subclass whose views are found by
 * id. ActivityIntegralUseBindingImpl passes views taken from the data-binding view array.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mineza.sollelin.R;
import com.mineza.sollelin.viewModel.IntegralUseViewModel;

/**
 * Data-binding base for R.layout.activity_integral_use: back icon, tabs and their pager.
 */
public abstract class ActivityIntegralUseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityIntegralUseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TabLayout tabLayout, ViewPager2 viewPager) {
    // _localFieldCount is the number of observed fields; inflate passes 0 because nothing is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /** The layout binds no data, so the view model is only kept. */
  public IntegralUseViewModel viewModel;

  public void setViewModel(IntegralUseViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @NonNull
  public static ActivityIntegralUseBinding inflate(@NonNull LayoutInflater inflater) {
    // the app has no generated binding mapper: the views are looked up by id
    View root = inflater.inflate(R.layout.activity_integral_use, null, false);
    // Passes no binding component and no observed fields. The anonymous subclass reports no
    // pending bindings, and its executeBindings does nothing, so executePendingBindings leaves the
    // views as inflated.
    return new ActivityIntegralUseBinding(null, root, 0, root.findViewById(R.id.img_back), root.findViewById(R.id.tab_layout), root.findViewById(R.id.tab_view_pager)) {
      @Override protected boolean onFieldChange(int i, Object o, int f) { return false; }
      // Returning false tells callers this layout has no variable with that id.
      @Override public boolean setVariable(int id, Object v) { return false; }
      @Override protected void executeBindings() {}
      @Override public void invalidateAll() {}
      @Override public boolean hasPendingBindings() { return false; }
    };
  }
}
