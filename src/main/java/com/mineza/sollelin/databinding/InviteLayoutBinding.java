/*
 * Declares the data-binding holder for invite_layout, exposing twelve of its child views as final
 * fields: text views, images, a button, a container and a divider. A subclass passes the views
 * into the constructor, and creation runs through the static inflate methods, which never attach
 * the result to a parent.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mineza.sollelin.R;

public abstract class InviteLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public InviteLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconImage, Button actionButton, ImageView arrowImage,
      TextView subtitleText, TextView titleText2, TextView descriptionText,
      ConstraintLayout container, ImageView badgeImage, View divider, TextView countText,
      ImageView giftImage, ImageView closeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is set from the constructor argument of the same name, so the subclass decides
    // which view lands in each field.
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
    this.arrowImage = arrowImage;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.container = container;
    this.badgeImage = badgeImage;
    this.divider = divider;
    this.countText = countText;
    this.giftImage = giftImage;
    this.closeImage = closeImage;
  }

  @NonNull
  public static InviteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component that DataBindingUtil holds for the app.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InviteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is always null and attach is always false, so the returned root is detached and
    // has no parent layout params. A caller must add it to a container itself.
    return ViewDataBinding.<InviteLayoutBinding>inflateInternal(inflater, R.layout.invite_layout, null, false, component);
  }
}
