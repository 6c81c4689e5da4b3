/*
 * View binding for the banner-ad layout. inflate builds the view tree and optionally adds it to a
 * parent, then passes it to bind. bind checks that each required child exists and builds the
 * binding, stopping at the first missing id and reporting that id's resource name.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;

/**
 * View binding for R.layout.view_banner_ad (BannerAd): the ad container, the custom banner
 * image and the close button.
 */
public final class ViewBannerAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView customBanner;

  @NonNull
  public final ImageView closeButton;

  public ViewBannerAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull ImageView customBanner, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.customBanner = customBanner;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand, so bind always receives the
    // layout root; when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerAdBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view currently being looked up, so breaking out of this block leaves it
    // naming the first missing view.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.custom_banner;
      ImageView customBanner = rootView.findViewById(id);
      if (customBanner == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout.
      return new ViewBannerAdBinding((FrameLayout) rootView, adContainer, customBanner, closeButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
