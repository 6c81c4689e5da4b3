/*
 * Binds a tree rooted at a ConstraintLayout that holds a back image, name and type texts, a
 * WebView for content, a text used as a button and a title bar. The inflate overloads create the
 * tree without attaching it, add it to the parent on request and pass it to bind. bind checks nine
 * views by id and throws, naming the first one it could not find.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kwad.sdk.R;

public final class LayoutMessageContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final WebView contentWebView;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView titleText;

  /**
   * Does no checks; the views are certain to be non-null only when it is called from bind.
   */
  public LayoutMessageContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blankView, @NonNull ImageView backImage,
      @NonNull TextView nameText, @NonNull TextView typeText, @NonNull WebView contentWebView,
      @NonNull TextView moreButton, @NonNull ConstraintLayout titleLayout,
      @NonNull View titleDivider, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.nameText = nameText;
    this.typeText = typeText;
    this.contentWebView = contentWebView;
    this.moreButton = moreButton;
    this.titleDivider = titleDivider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static LayoutMessageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the new root, which bind needs; if
    // attachToParent is true, parent must then be non-null.
    View root = inflater.inflate(2131558725, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the WebView is missing, the first four lookups pass, the fifth returns null, and
   * the exception reports the fifth id; the views after it are not checked.
   */
  @NonNull
  public static LayoutMessageContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362173;
      View blankView = rootView.findViewById(id);
      if (blankView == null) {
        break missingId;
      }

      id = 2131362365;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131363249;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131363250;
      TextView typeText = (TextView) rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      // The WebView is cast like any other view, so a view of another type under this id fails
      // with ClassCastException instead of the missing-view message.
      id = 2131363252;
      WebView contentWebView = (WebView) rootView.findViewById(id);
      if (contentWebView == null) {
        break missingId;
      }

      id = 2131363259;
      TextView moreButton = (TextView) rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = 2131363261;
      ConstraintLayout titleLayout = (ConstraintLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = 2131363720;
      View titleDivider = rootView.findViewById(id);
      if (titleDivider == null) {
        break missingId;
      }

      // This id is read from the title field of the imported R class instead of being written as a
      // number. It is stored in id before the lookup, so a missing title is still reported by
      // name.
      id = R.id.title;
      TextView titleText = (TextView) rootView.findViewById(R.id.title);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast after all nine lookups, so a root that is not a ConstraintLayout fails
      // only at this point.
      return new LayoutMessageContentBinding((ConstraintLayout) rootView, blankView, backImage,
          nameText, typeText, contentWebView, moreButton, titleLayout, titleDivider, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
