/*
 * Binds an update-alert layout that holds a confirm button, a progress bar, a list and text fields
 * for a message, version, size and progress. inflate builds the view tree and passes it to bind,
 * which requires fourteen children in order and throws naming the first missing id. The
 * constructor stores the root and eleven of them as public final fields. Two ConstraintLayout
 * Group fields let a caller change the visibility of every view each group references at once.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.msdk.adapter.BaiduMobAds.R;

public final class LayoutUpdateAlertBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  /**
   * A ConstraintLayout Group applies its visibility to all the views it references, so changing
   * this one view affects several.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView dialogTitleText;

  @NonNull
  public final Group progressGroup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final View verticalDividerView;

  /**
   * confirmContainer, iconImageView and horizontalDividerView must exist for bind to succeed but
   * are not kept in any field.
   */
  public LayoutUpdateAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull ConstraintLayout confirmContainer,
      @NonNull Group contentGroup, @NonNull TextView dialogTitleText,
      @NonNull ImageView iconImageView, @NonNull Group progressGroup,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvMessage, @NonNull TextView tvVersion, @NonNull TextView tvSize,
      @NonNull TextView tvProgress, @NonNull View verticalDividerView,
      @NonNull View horizontalDividerView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contentGroup = contentGroup;
    this.dialogTitleText = dialogTitleText;
    this.progressGroup = progressGroup;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvMessage = tvMessage;
    this.tvVersion = tvVersion;
    this.tvSize = tvSize;
    this.tvProgress = tvProgress;
    this.verticalDividerView = verticalDividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast from the inflated root.
    return rootView;
  }

  @NonNull
  public static LayoutUpdateAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attaching and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the layout root itself, which bind needs; attaching is
    // done by hand below.
    View root = inflater.inflate(2131558738, parent, false);
    if (attachToParent) {
      // Runs before bind, so a root that fails bind has already been added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateAlertBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of the labeled block with id set, skipping the constructor and
    // reaching the error path.
    missingId: {
      id = 2131361991;
      Button confirmButton = (Button) rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131362038;
      // confirmContainer must be a ConstraintLayout somewhere under the root; it is found and
      // checked, then handed to a constructor that does not store it.
      ConstraintLayout confirmContainer = (ConstraintLayout) rootView.findViewById(id);
      if (confirmContainer == null) {
        break missingId;
      }

      id = 2131362185;
      Group contentGroup = (Group) rootView.findViewById(id);
      if (contentGroup == null) {
        break missingId;
      }

      id = 2131362366;
      TextView dialogTitleText = (TextView) rootView.findViewById(id);
      if (dialogTitleText == null) {
        break missingId;
      }

      id = 2131362452;
      ImageView iconImageView = (ImageView) rootView.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      id = 2131363329;
      Group progressGroup = (Group) rootView.findViewById(id);
      if (progressGroup == null) {
        break missingId;
      }

      // This id comes from the imported R class rather than a literal, so the layout's progress
      // bar must use that same resource id; any other id makes this lookup return null and bind
      // throw.
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363494;
      // Must be the androidx RecyclerView for the cast to pass.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363932;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = 2131363969;
      TextView tvVersion = (TextView) rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = 2131363971;
      TextView tvSize = (TextView) rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = 2131363972;
      TextView tvProgress = (TextView) rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = 2131364021;
      View verticalDividerView = rootView.findViewById(id);
      if (verticalDividerView == null) {
        break missingId;
      }

      id = 2131364022;
      View horizontalDividerView = rootView.findViewById(id);
      if (horizontalDividerView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new LayoutUpdateAlertBinding((ConstraintLayout) rootView, confirmButton,
          confirmContainer, contentGroup, dialogTitleText, iconImageView, progressGroup, progressBar,
          recyclerView, tvMessage, tvVersion, tvSize, tvProgress, verticalDividerView,
          horizontalDividerView);
    }
    // Only reached by a break; the resource name tells which required view the inflated layout
    // lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
