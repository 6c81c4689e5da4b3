/*
 * Wraps a tree rooted at a ConstraintLayout that holds a banner ad view, a game icon layout, three
 * images and a title text. Only bind is offered, so callers inflate the layout themselves and pass
 * in its root. bind checks seven ids in a fixed order and throws, naming the first one it could
 * not find.
 */
package com.mineza.sollelin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.ui.view.BannerAd;
import com.mineza.sollelin.ui.view.GameIconLayout;

public final class LayoutGameAccNvipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerAd bannerAdView;

  @NonNull
  public final GameIconLayout gameIconLayout;

  @NonNull
  public final ImageView boostImage;

  @NonNull
  public final ImageView edgeImage;

  @NonNull
  public final ImageView nvipVipBg;

  @NonNull
  public final TextView titleText;

  /**
   * Does no checks; bind is what makes sure the views are non-null.
   */
  public LayoutGameAccNvipBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerAd bannerAdView, @NonNull ConstraintLayout nvipTipLayout,
      @NonNull GameIconLayout gameIconLayout, @NonNull ImageView boostImage,
      @NonNull ImageView edgeImage, @NonNull ImageView nvipVipBg, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.gameIconLayout = gameIconLayout;
    this.boostImage = boostImage;
    this.edgeImage = edgeImage;
    this.nvipVipBg = nvipVipBg;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameAccNvipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Control leaves this block normally only through a break, so the exception code after it runs
    // only for a missing view. Example: if the game icon layout is missing, the banner and tip
    // lookups pass and id is left on the game icon id.
    missingId: {
      id = 2131361940;
      BannerAd bannerAdView = (BannerAd) rootView.findViewById(id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = 2131362273;
      ConstraintLayout nvipTipLayout = (ConstraintLayout) rootView.findViewById(id);
      if (nvipTipLayout == null) {
        break missingId;
      }

      // Custom view classes are cast directly, so a view with this id that has another class fails
      // with ClassCastException instead of the missing-view message.
      id = 2131362277;
      GameIconLayout gameIconLayout = (GameIconLayout) rootView.findViewById(id);
      if (gameIconLayout == null) {
        break missingId;
      }

      id = 2131362427;
      ImageView boostImage = (ImageView) rootView.findViewById(id);
      if (boostImage == null) {
        break missingId;
      }

      id = 2131362457;
      ImageView edgeImage = (ImageView) rootView.findViewById(id);
      if (edgeImage == null) {
        break missingId;
      }

      id = 2131363731;
      ImageView nvipVipBg = (ImageView) rootView.findViewById(id);
      if (nvipVipBg == null) {
        break missingId;
      }

      id = 2131363863;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout is caught only after all
      // seven lookups succeed.
      return new LayoutGameAccNvipBinding((ConstraintLayout) rootView, bannerAdView, nvipTipLayout,
          gameIconLayout, boostImage, edgeImage, nvipVipBg, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
