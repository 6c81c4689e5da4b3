/*
 * Gives typed access to the views of an inflated ConstraintLayout screen holding text views,
 * images, a list and a button. Either inflate overload inflates the layout and passes the root to
 * bind. bind looks up eleven child views in a fixed order and only then casts the root and
 * constructs the binding. bind also works on a root inflated elsewhere, but throws if any required
 * child is absent. A lifecycle owner can be attached afterwards through its setter.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityRedeemMembersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView bonusText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final Button redeemButton;

  @NonNull
  public final View divider;

  /**
   * bind calls this only after every lookup has returned a non-null view, so each argument honours
   * its NonNull annotation.
   */
  public ActivityRedeemMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull TextView titleText, @NonNull TextView nameText,
      @NonNull ImageView decorImage, @NonNull TextView bonusText, @NonNull ImageView iconImage,
      @NonNull ShapeableImageView avatarImage, @NonNull RecyclerView itemList,
      @NonNull Button redeemButton, @NonNull TextView hintText, @NonNull View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.nameText = nameText;
    this.bonusText = bonusText;
    this.iconImage = iconImage;
    this.avatarImage = avatarImage;
    this.itemList = itemList;
    this.redeemButton = redeemButton;
    this.divider = divider;
  }

  /** The layout binds no data, so the owner is only kept. */
  public LifecycleOwner lifecycleOwner;

  /**
   * Each call replaces the previous owner, and null is stored as given.
   */
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedeemMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedeemMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params to the root. Attachment happens separately
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131558457, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedeemMembersBinding bind(@NonNull View rootView) {
    // The first missing child view ends the lookup and is reported by its resource name.
    int id;
    missingId: {
      id = 2131362160;
      // Every id is written to the shared variable just before its lookup, so on a break the
      // variable still holds the id that failed.
      ImageView backgroundImage = (ImageView) rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = 2131362164;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362221;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362349;
      ImageView decorImage = (ImageView) rootView.findViewById(id);
      if (decorImage == null) {
        break missingId;
      }

      id = 2131362350;
      TextView bonusText = (TextView) rootView.findViewById(id);
      if (bonusText == null) {
        break missingId;
      }

      id = 2131362365;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362376;
      // The casts run on whatever findViewById returns. A view of another class under this id
      // therefore raises ClassCastException rather than the missing-view error.
      ShapeableImageView avatarImage = (ShapeableImageView) rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131363240;
      RecyclerView itemList = (RecyclerView) rootView.findViewById(id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131363354;
      Button redeemButton = (Button) rootView.findViewById(id);
      if (redeemButton == null) {
        break missingId;
      }

      id = 2131363435;
      TextView hintText = (TextView) rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131363720;
      // Kept as a plain View, so any view class under this id is accepted.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root cast comes last, so missing children are reported before a root of the wrong type
      // would fail.
      return new ActivityRedeemMembersBinding((ConstraintLayout) rootView, backgroundImage,
          titleText, nameText, decorImage, bonusText, iconImage, avatarImage, itemList,
          redeemButton, hintText, divider);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
