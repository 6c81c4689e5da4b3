/*
 * Binds a layout whose root is itself the banner container: inflate builds it detached, attaches
 * on request, and bind exposes the root under two names.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;

public final class PagerItemMainBannerAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout bannerAdView;

  public PagerItemMainBannerAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bannerAdView) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemMainBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pager_item_main_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemMainBannerAdBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument, so this check fails fast with a named message
    // instead of storing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields point to the same FrameLayout; a root of another class throws ClassCastException
    // here.
    FrameLayout bannerAdView = (FrameLayout) rootView;

    return new PagerItemMainBannerAdBinding((FrameLayout) rootView, bannerAdView);
  }
}
