/*
 * Keeps typed references to the login layout's views, plus a lifecycle owner and view model that
 * callers set. inflate builds the layout detached, attaches it only when asked, and passes the
 * root to bind. bind requires seventeen views and throws with the resource name of the first one
 * it cannot find. It also looks up two more that may be absent. Everything is then handed to the
 * constructor, which stores the root and twelve of the views.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;
import androidx.lifecycle.LifecycleOwner;
import com.mineza.sollelin.viewModel.LoginViewModel;

public final class LoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View accountDivider;

  @NonNull
  public final ImageView accountIcon;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final View verifyCodeDivider;

  @NonNull
  public final ImageView verifyCodeIcon;

  @NonNull
  public final EditText verifyCodeInput;

  /**
   * Takes views in the order bind finds them, with titleText and verifyCodeInput2 marked nullable
   * since bind accepts their absence; the other parameters are non-null whenever bind is the
   * caller.
   */
  public LoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreementTip,
      @Nullable TextView titleText, @NonNull Button loginButton,
      @NonNull TextView loginButton2, @NonNull EditText accountInput,
      @NonNull ImageView accountIcon, @NonNull View accountDivider,
      @NonNull EditText passwordInput, @NonNull TextView forgotPasswordText,
      @NonNull TextView registerText, @NonNull EditText verifyCodeInput,
      @Nullable TextView verifyCodeInput2, @NonNull ImageView verifyCodeIcon,
      @NonNull View verifyCodeDivider, @NonNull TextView verifyTipText, @NonNull ImageView logoImage,
      @NonNull TextView versionText, @NonNull TextView weChatLoginText, @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.accountInput = accountInput;
    this.accountIcon = accountIcon;
    this.accountDivider = accountDivider;
    this.passwordInput = passwordInput;
    this.forgotPasswordText = forgotPasswordText;
    this.registerText = registerText;
    this.verifyCodeInput = verifyCodeInput;
    this.verifyCodeIcon = verifyCodeIcon;
    this.verifyCodeDivider = verifyCodeDivider;
    this.logoImage = logoImage;
    this.bannerImage = bannerImage;
  }

  /** The layout binds no data, so the owner and view model are only kept. */
  public LifecycleOwner lifecycleOwner;

  /**
   * Public and mutable like lifecycleOwner; it may be written directly or through setViewModel,
   * and starts null.
   */
  public LoginViewModel viewModel;

  /**
   * Plain assignments with no other effect, so the two setters may be called in either order, and
   * null is accepted.
   */
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  public void setViewModel(LoginViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root; a given parent only supplies
    // layout parameters until addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // A break skips the return below and leaves id holding the ID that was just searched. For
    // example, if loginButton2 is absent, agreementTip and loginButton are found, id becomes
    // loginButton2's ID, and the exception names it.
    missingId: {
      id = R.id.agreementTip;
      TextView agreementTip = rootView.findViewById(id);
      if (agreementTip == null) {
        break missingId;
      }

      // Optional: id is not updated and no break follows, so a missing titleText is passed on as
      // null; id keeps agreementTip's ID, which is overwritten before any later break.
      TextView titleText = rootView.findViewById(R.id.titleText);

      id = R.id.loginButton;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginButton2;
      TextView loginButton2 = rootView.findViewById(id);
      if (loginButton2 == null) {
        break missingId;
      }

      id = R.id.accountInput;
      EditText accountInput = rootView.findViewById(id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.accountIcon;
      ImageView accountIcon = rootView.findViewById(id);
      if (accountIcon == null) {
        break missingId;
      }

      id = R.id.accountDivider;
      View accountDivider = rootView.findViewById(id);
      if (accountDivider == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.forgotPasswordText;
      TextView forgotPasswordText = rootView.findViewById(id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.registerText;
      TextView registerText = rootView.findViewById(id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.verifyCodeInput;
      EditText verifyCodeInput = rootView.findViewById(id);
      if (verifyCodeInput == null) {
        break missingId;
      }

      // Optional like titleText, so a layout without verifyCodeInput2 still binds and the
      // constructor receives null for it.
      TextView verifyCodeInput2 = rootView.findViewById(R.id.verifyCodeInput2);

      id = R.id.verifyCodeIcon;
      ImageView verifyCodeIcon = rootView.findViewById(id);
      if (verifyCodeIcon == null) {
        break missingId;
      }

      // The view found under gameDivider is what fills the verifyCodeDivider field; if it is
      // absent, the exception names gameDivider.
      id = R.id.gameDivider;
      View verifyCodeDivider = rootView.findViewById(id);
      if (verifyCodeDivider == null) {
        break missingId;
      }

      id = R.id.verifyTipText;
      TextView verifyTipText = rootView.findViewById(id);
      if (verifyTipText == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.weChatLoginText;
      TextView weChatLoginText = rootView.findViewById(id);
      if (weChatLoginText == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      ImageView bannerImage = rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      // Reached only when all seventeen required lookups succeed; the cast requires the layout
      // root to be a ConstraintLayout or throws ClassCastException.
      return new LoginBinding((ConstraintLayout) rootView, agreementTip, titleText, loginButton,
          loginButton2, accountInput, accountIcon, accountDivider, passwordInput,
          forgotPasswordText, registerText, verifyCodeInput, verifyCodeInput2, verifyCodeIcon,
          verifyCodeDivider, verifyTipText, logoImage, versionText, weChatLoginText, bannerImage);
    }
    // Builds the message from the ID's full resource name so the failing view is named rather than
    // shown as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
