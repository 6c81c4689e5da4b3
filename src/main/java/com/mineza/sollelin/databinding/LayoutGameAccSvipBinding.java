/*
 * Wraps a tree rooted at a ConstraintLayout that holds a game icon layout, two images and a title
 * text. These are looked up by the same four ids that LayoutGameAccNvipBinding also uses. Only
 * bind is offered; it checks the ids in order and throws, naming the first missing one.
 */
package com.mineza.sollelin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.ui.view.GameIconLayout;

public final class LayoutGameAccSvipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GameIconLayout gameIconLayout;

  @NonNull
  public final ImageView boostImage;

  @NonNull
  public final ImageView edgeImage;

  @NonNull
  public final TextView titleText;

  public LayoutGameAccSvipBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameIconLayout gameIconLayout, @NonNull ImageView boostImage,
      @NonNull ImageView edgeImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.gameIconLayout = gameIconLayout;
    this.boostImage = boostImage;
    this.edgeImage = edgeImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: if the edge image is absent, the icon and boost lookups pass, the third lookup
   * returns null, and the exception names that third id; the title is never looked up.
   */
  @NonNull
  public static LayoutGameAccSvipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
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

      id = 2131363863;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a wrong root type shows up here as
      // ClassCastException.
      return new LayoutGameAccSvipBinding((ConstraintLayout) rootView, gameIconLayout, boostImage,
          edgeImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
