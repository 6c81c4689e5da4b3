package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;
import com.mineza.sollelin.viewModel.PreLoginViewModel;

/**
 * Holds the one-click login screen, inflated from activity_pre_login, whose views the login SDK's
 * page also looks up. The layout binds no data, so the owner and view model are only kept.
 */
public final class ActivityPreLoginShowBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LifecycleOwner lifecycleOwner;

  public PreLoginViewModel viewModel;

  public ActivityPreLoginShowBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityPreLoginShowBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityPreLoginShowBinding(inflater.inflate(R.layout.activity_pre_login, null, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  public void setViewModel(PreLoginViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
