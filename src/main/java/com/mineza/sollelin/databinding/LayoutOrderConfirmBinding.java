/*
 * Binds a confirm-order layout to typed view references. inflate turns the layout resource into a
 * view tree and passes it to bind, which checks that twenty children exist and throws naming the
 * first missing id, so no half-filled binding is ever returned. The constructor receives all
 * twenty but keeps only the root and four of them in public final fields. A caller can also skip
 * inflate and hand an already inflated root straight to bind, which then needs that root to be a
 * ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;

public final class LayoutOrderConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set from the view that bind looks up as imageProduct, not from iconProduct or iconPayment.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Set from the labelTitle lookup.
   */
  @NonNull
  public final TextView titleTextView;

  /**
   * Set from separator2, while separator and separator3 are checked in bind but kept nowhere.
   */
  @NonNull
  public final View separatorView;

  /**
   * Set from the textAgreement lookup.
   */
  @NonNull
  public final TextView detailTextView;

  /**
   * Arguments arrive in bind's lookup order. Only the root, imageProduct, labelTitle, separator2
   * and textAgreement are stored, so btnConfirm, the price texts and the icons are not held by
   * this object.
   */
  public LayoutOrderConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconClose, @NonNull TextView textDiscountContent,
      @NonNull TextView textDiscountNumber, @NonNull TextView textDiscountTitle,
      @NonNull View separator, @NonNull View separator3, @NonNull ImageView imageProduct,
      @NonNull TextView textAccountLabel, @NonNull TextView labelTitle,
      @NonNull Button btnConfirm, @NonNull TextView textOriginalPrice,
      @NonNull TextView textTotalPrice, @NonNull TextView iconArrow, @NonNull ImageView iconAccount,
      @NonNull ImageView iconProduct, @NonNull TextView textAccountValue,
      @NonNull View separator2, @NonNull TextView textAgreement, @NonNull ImageView iconPayment,
      @NonNull TextView textPriceLabel) {
    this.rootView = rootView;
    this.imageView = imageProduct;
    this.titleTextView = labelTitle;
    this.separatorView = separator2;
    this.detailTextView = textAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to the constructor, which bind takes from the inflated
    // layout's top view.
    return rootView;
  }

  @NonNull
  public static LayoutOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attachToParent is true, because attaching inside inflate
    // would return the parent rather than the layout root that bind needs; the parent is still
    // used to build layout params.
    View root = inflater.inflate(2131558729, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so if a child is missing the exception is thrown after
      // the root has already been added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // while id still holds the id that failed.
    missingId: {
      id = 2131361888;
      // findViewById searches the root and its descendants; a view with this id but of another
      // type throws ClassCastException here instead of reaching the missing-id message.
      ImageView iconClose = (ImageView) rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = 2131361889;
      TextView textDiscountContent = (TextView) rootView.findViewById(id);
      if (textDiscountContent == null) {
        break missingId;
      }

      id = 2131361894;
      TextView textDiscountNumber = (TextView) rootView.findViewById(id);
      if (textDiscountNumber == null) {
        break missingId;
      }

      id = 2131362056;
      TextView textDiscountTitle = (TextView) rootView.findViewById(id);
      if (textDiscountTitle == null) {
        break missingId;
      }

      id = 2131362178;
      // Separators are looked up as plain View, so any view type with these ids passes the check.
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = 2131362179;
      View separator3 = rootView.findViewById(id);
      if (separator3 == null) {
        break missingId;
      }

      id = 2131362365;
      ImageView imageProduct = (ImageView) rootView.findViewById(id);
      if (imageProduct == null) {
        break missingId;
      }

      id = 2131363268;
      TextView textAccountLabel = (TextView) rootView.findViewById(id);
      if (textAccountLabel == null) {
        break missingId;
      }

      id = 2131363303;
      TextView labelTitle = (TextView) rootView.findViewById(id);
      if (labelTitle == null) {
        break missingId;
      }

      id = 2131363362;
      Button btnConfirm = (Button) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = 2131363363;
      TextView textOriginalPrice = (TextView) rootView.findViewById(id);
      if (textOriginalPrice == null) {
        break missingId;
      }

      id = 2131363364;
      TextView textTotalPrice = (TextView) rootView.findViewById(id);
      if (textTotalPrice == null) {
        break missingId;
      }

      id = 2131363365;
      TextView iconArrow = (TextView) rootView.findViewById(id);
      if (iconArrow == null) {
        break missingId;
      }

      id = 2131363366;
      ImageView iconAccount = (ImageView) rootView.findViewById(id);
      if (iconAccount == null) {
        break missingId;
      }

      id = 2131363367;
      ImageView iconProduct = (ImageView) rootView.findViewById(id);
      if (iconProduct == null) {
        break missingId;
      }

      id = 2131363424;
      TextView textAccountValue = (TextView) rootView.findViewById(id);
      if (textAccountValue == null) {
        break missingId;
      }

      id = 2131363720;
      View separator2 = rootView.findViewById(id);
      if (separator2 == null) {
        break missingId;
      }

      id = 2131363980;
      TextView textAgreement = (TextView) rootView.findViewById(id);
      if (textAgreement == null) {
        break missingId;
      }

      id = 2131364052;
      ImageView iconPayment = (ImageView) rootView.findViewById(id);
      if (iconPayment == null) {
        break missingId;
      }

      id = 2131364053;
      TextView textPriceLabel = (TextView) rootView.findViewById(id);
      if (textPriceLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new LayoutOrderConfirmBinding((ConstraintLayout) rootView, iconClose,
          textDiscountContent, textDiscountNumber, textDiscountTitle, separator, separator3,
          imageProduct, textAccountLabel, labelTitle, btnConfirm, textOriginalPrice,
          textTotalPrice, iconArrow, iconAccount, iconProduct, textAccountValue, separator2,
          textAgreement, iconPayment, textPriceLabel);
    }
    // Reached only by a break; getResourceName turns the failing int id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
