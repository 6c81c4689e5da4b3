/*
 * Binds the view_main_banner_ad layout, whose root is itself a BannerAd, to a holder object.
 * inflate creates the view without attaching it, optionally adds it to the parent, then hands it
 * to bind, which casts the root and stores that same view twice, as rootView and as bannerAd.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;
import com.mineza.sollelin.ui.view.BannerAd;

public final class ViewMainBannerAdBinding implements ViewBinding {
  @NonNull
  public final BannerAd rootView;

  @NonNull
  public final BannerAd bannerAd;

  public ViewMainBannerAdBinding(@NonNull BannerAd rootView, @NonNull BannerAd bannerAd) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
  }

  @Override
  @NonNull
  public BannerAd getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent, so
    // bind receives the BannerAd; attaching is done separately just below.
    View root = inflater.inflate(R.layout.view_main_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainBannerAdBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BannerAd bannerAd = (BannerAd) rootView;

    return new ViewMainBannerAdBinding(bannerAd, bannerAd);
  }
}
