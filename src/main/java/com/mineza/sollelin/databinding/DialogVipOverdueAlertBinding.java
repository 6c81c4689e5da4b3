/*
 * Binds the VIP-overdue alert layout, a LinearLayout root holding title, expiry, renew, benefit
 * and close text views plus crown and fire images. There is no inflate here, so callers pass an
 * inflated tree to bind. bind checks eight ids in order and throws a NullPointerException naming
 * the first missing one. When all are found, the constructor stores the views and performs four
 * more unchecked lookups from the root for the wait text, content view and three buttons.
 */
package com.mineza.sollelin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;

public final class DialogVipOverdueAlertBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final TextView tvBenefit;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvTitle;

  // VipOverdueDialog reads the wait text, the button column and its three buttons, and closes on
  // tvClose.
  public final TextView waitText;
  public final View contentView;
  public final TextView firstButton, secondButton, thirdButton;
  public final TextView closeButton;

  public DialogVipOverdueAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull ImageView ivCrown, @NonNull ImageView ivFireLeft, @NonNull TextView tvExpiry,
      @NonNull TextView tvExpiry2, @NonNull LinearLayout tvPoster, @NonNull TextView tvRenew,
      @NonNull TextView tvBenefit, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.ivCrown = ivCrown;
    this.tvBenefit = tvBenefit;
    this.tvClose = tvClose;
    this.tvExpiry = tvExpiry;
    this.tvRenew = tvRenew;
    this.tvTitle = tvTitle;
    // These findViewById results are not null-checked, so a layout lacking any of these ids leaves
    // the matching field null. Code reading them must allow for that.
    waitText = rootView.findViewById(R.id.wait_text);
    contentView = rootView.findViewById(R.id.content_view);
    firstButton = rootView.findViewById(R.id.first_button);
    secondButton = rootView.findViewById(R.id.second_button);
    thirdButton = rootView.findViewById(R.id.third_button);
    // closeButton is the same view object as tvClose, so listeners set through either field act on
    // one view.
    closeButton = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipOverdueAlertBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup, so after a break it names the view that was absent.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivCrown;
      ImageView ivCrown = (ImageView) rootView.findViewById(id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.ivFireLeft;
      ImageView ivFireLeft = (ImageView) rootView.findViewById(id);
      if (ivFireLeft == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      TextView tvExpiry = (TextView) rootView.findViewById(id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvPoster;
      TextView tvExpiry2 = (TextView) rootView.findViewById(id);
      if (tvExpiry2 == null) {
        break missingId;
      }

      LinearLayout tvPoster = (LinearLayout) rootView;

      id = R.id.tvRenew;
      TextView tvRenew = (TextView) rootView.findViewById(id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tvBenefit;
      TextView tvBenefit = (TextView) rootView.findViewById(id);
      if (tvBenefit == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = (TextView) rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      // The root is cast to LinearLayout unchecked; another root type throws ClassCastException
      // here.
      return new DialogVipOverdueAlertBinding((LinearLayout) rootView, tvTitle, ivCrown, ivFireLeft,
          tvExpiry, tvExpiry2, tvPoster, tvRenew, tvBenefit, tvClose);
    }
    // getResourceName turns the failing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
