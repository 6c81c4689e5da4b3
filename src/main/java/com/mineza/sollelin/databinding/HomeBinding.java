/*
 * Wraps the older home screen: a LinearLayout root holding a ViewPager and a RadioGroup with four
 * tab buttons. inflate builds it without a parent, and the private constructor fetches each child
 * by id once; an id absent from the layout leaves its field null.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.mineza.sollelin.R;
import com.mineza.sollelin.viewModel.MainViewModel;

/**
 * Binds R.layout.home, the older home screen: the page pager and its four tab buttons.
 */
public final class HomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ViewPager viewPageMain;

  @NonNull
  public final RadioGroup tabsRg;

  @NonNull
  public final RadioButton gameTab;

  @NonNull
  public final RadioButton rbAction;

  @NonNull
  public final RadioButton accelerateTab;

  @NonNull
  public final RadioButton myTab;

  /** The layout binds no data, so the owner and view model are only kept. */
  public LifecycleOwner lifecycleOwner;

  public MainViewModel viewModel;

  private HomeBinding(@NonNull View root) {
    // The root must be a LinearLayout; another root type throws ClassCastException.
    this.rootLayout = (LinearLayout) root;
    // This is the androidx.viewpager ViewPager, not the ViewPager2 that ActivityMainBinding holds.
    this.viewPageMain = root.findViewById(R.id.view_page_main);
    this.tabsRg = root.findViewById(R.id.tabs_rg);
    this.gameTab = root.findViewById(R.id.game_tab);
    this.rbAction = root.findViewById(R.id.rb_action);
    this.accelerateTab = root.findViewById(R.id.accelerate_tab);
    this.myTab = root.findViewById(R.id.my_tab);
  }

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  public void setViewModel(MainViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is detached and has no container layout params.
    return new HomeBinding(inflater.inflate(R.layout.home, null, false));
  }
}
