/*
 * Binds the dialog_five_star layout: a ConstraintLayout with a trophy image, a hand icon and three
 * text views. A LinearLayout with the trans_background id must also be present for binding to
 * succeed. inflate builds the tree unattached, adds it to the parent only when asked, and then
 * calls bind. bind resolves six ids in a fixed order. It constructs the binding only when each is
 * found, and otherwise throws a NullPointerException naming the absent view.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mineza.sollelin.R;

public final class DialogFiveStarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView go;

  @NonNull
  public final ImageView handIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ShapeableImageView trophy;

  /**
   * The parameter order follows bind's lookup order (trophy, transBackground, handIcon, go,
   * subtitle, title), not the order the fields are declared.
   */
  public DialogFiveStarBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView trophy,
      @NonNull LinearLayout transBackground, @NonNull ImageView handIcon, @NonNull TextView go,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.go = go;
    this.handIcon = handIcon;
    this.subtitle = subtitle;
    this.title = title;
    this.trophy = trophy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFiveStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout params while deferring attachment to the
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_five_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFiveStarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.trophy;
      ShapeableImageView trophy = (ShapeableImageView) rootView.findViewById(id);
      if (trophy == null) {
        break missingId;
      }

      id = R.id.trans_background;
      LinearLayout transBackground = (LinearLayout) rootView.findViewById(id);
      if (transBackground == null) {
        break missingId;
      }

      id = R.id.hand_icon;
      ImageView handIcon = (ImageView) rootView.findViewById(id);
      if (handIcon == null) {
        break missingId;
      }

      id = R.id.go;
      TextView go = (TextView) rootView.findViewById(id);
      if (go == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // This lookup passes an int literal as the view id. If it fails, getResourceName below
      // receives that literal and throws Resources.NotFoundException instead when no resource
      // carries it.
      id = 2131363894;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The unchecked cast requires a ConstraintLayout root; another root type throws
      // ClassCastException here.
      return new DialogFiveStarBinding((ConstraintLayout) rootView, trophy, transBackground, handIcon,
          go, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
