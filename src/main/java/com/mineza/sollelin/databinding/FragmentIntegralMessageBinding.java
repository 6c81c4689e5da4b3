/*
 * Declares a data-binding base for a layout holding a LinearLayout, a RecyclerView and a
 * BGARefreshLayout, with emptyView as a second name for the LinearLayout. The one-argument inflate
 * builds the binding by hand: it finds the views by resource id and wraps them in an anonymous
 * subclass whose binding methods do nothing. The other two overloads hand inflation to
 * ViewDataBinding.inflateInternal, so the binding class that comes back is chosen by the data
 * binding library.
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

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public abstract class FragmentIntegralMessageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BGARefreshLayout refreshLayout;

  /** The older fragment/integral/IntegralMessageFragment calls the empty-state row emptyView. */
  public final LinearLayout emptyView;

  public FragmentIntegralMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, RecyclerView recyclerView, BGARefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    // emptyView and linearLayout refer to the same object.
    this.emptyView = linearLayout;
  }

  @NonNull
  public static FragmentIntegralMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // the app has no generated binding mapper: the views are looked up by id
    View root = inflater.inflate(com.mineza.sollelin.R.layout.fragment_integral_message, null, false);
    // Inflated with no parent, so the root has no parent-supplied layout params. Any id missing
    // from the layout leaves its field null. The anonymous subclass binds nothing and reports
    // every variable as unused by returning false.
    return new FragmentIntegralMessageBinding(null, root, 0, root.findViewById(com.mineza.sollelin.R.id.ll_no_message), root.findViewById(com.mineza.sollelin.R.id.recycle_integral_message), root.findViewById(com.mineza.sollelin.R.id.rl_integral)) {
      @Override protected boolean onFieldChange(int i, Object o, int f) { return false; }
      @Override public boolean setVariable(int id, Object v) { return false; }
      @Override protected void executeBindings() {}
      @Override public void invalidateAll() {}
      @Override public boolean hasPendingBindings() { return false; }
    };
  }

  @NonNull
  public static FragmentIntegralMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent and attach flag are passed through unchanged, with the library's default binding
    // component.
    return ViewDataBinding.<FragmentIntegralMessageBinding>inflateInternal(inflater, 2131558518, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIntegralMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller supplies the binding component. The layout is inflated with no parent and is not
    // attached.
    return ViewDataBinding.<FragmentIntegralMessageBinding>inflateInternal(inflater, 2131558518, null, false, component);
  }
}
