/*
 * Binds a layout whose root is the banner image view itself: inflate builds it detached, attaches
 * on request, and bind exposes the root under two names.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;

public final class PagerItemMainBannerImageBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView bannerImageView;

  public PagerItemMainBannerImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView bannerImageView) {
    this.rootView = rootView;
    this.bannerImageView = bannerImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemMainBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pager_item_main_banner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemMainBannerImageBinding bind(@NonNull View rootView) {
    // A null argument would otherwise pass through the casts and be stored, so it is rejected here
    // with a named message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bannerImageView and rootView are the same ImageView; any other root class makes this cast
    // throw ClassCastException.
    ImageView bannerImageView = (ImageView) rootView;

    return new PagerItemMainBannerImageBinding((ImageView) rootView, bannerImageView);
  }
}
