/*
 * Wraps a layout with a FrameLayout root, a container, an image and two text views in final typed
 * fields. inflate loads the layout unattached, optionally adds it to a parent, and passes the root
 * to bind, which finds the four children by ID in a fixed order and throws a NullPointerException
 * naming the first one absent.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class AlertOverlayPermissionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout alertContainer;

  @NonNull
  public final ImageView ivSuperlogo;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order is bind's lookup order, with the image before the container, unlike the field
   * order.
   */
  public AlertOverlayPermissionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSuperlogo, @NonNull LinearLayout alertContainer,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.alertContainer = alertContainer;
    this.ivSuperlogo = ivSuperlogo;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists, so callers must pass a parent, possibly null, and the
   * attach flag; true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static AlertOverlayPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558472, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertOverlayPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362415;
      ImageView ivSuperlogo = (ImageView) rootView.findViewById(id);
      if (ivSuperlogo == null) {
        break missingId;
      }

      id = 2131363393;
      LinearLayout alertContainer = (LinearLayout) rootView.findViewById(id);
      if (alertContainer == null) {
        break missingId;
      }

      id = 2131363931;
      TextView tvSubtitle = (TextView) rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = 2131363964;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root class throws ClassCastException here
      // instead of the missing-view error.
      return new AlertOverlayPermissionBinding((FrameLayout) rootView, ivSuperlogo, alertContainer,
          tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
