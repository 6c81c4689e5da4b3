/*
 * Wraps an inflated contact-us layout in a typed holder: inflate builds the tree, bind resolves
 * all seventeen required children by resource id in a fixed order, and the constructor keeps the
 * root plus seven of them as public fields for callers to reach. A single missing child aborts
 * binding with an exception naming its resource.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dynamicContainer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final View line;

  @NonNull
  public final View lineUsername;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final View tvAgree;

  @NonNull
  public final View tvSiteSelect;

  /**
   * Takes every child bind resolved; the parameters typed as plain View accept any widget class,
   * while the others arrive already cast by bind.
   */
  public ActivityContactUsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLogin,
      @NonNull View dynamicContainer, @NonNull TextView editPassword, @NonNull ImageView emailIcon,
      @NonNull ImageView ivClose, @NonNull ImageView ivLogo, @NonNull ImageView ivPasswordToggle,
      @NonNull TextView ivUsername, @NonNull View line, @NonNull View lineUsername,
      @NonNull TextView loginText, @NonNull ImageView privacyCheckbox, @NonNull View tvAgree,
      @NonNull View tvSiteSelect, @NonNull ImageView wechatIcon, @NonNull ImageView extraIcon,
      @NonNull ImageView extraIcon2) {
    this.rootView = rootView;
    this.dynamicContainer = dynamicContainer;
    this.ivLogo = ivLogo;
    this.line = line;
    this.lineUsername = lineUsername;
    this.loginText = loginText;
    this.tvAgree = tvAgree;
    this.tvSiteSelect = tvSiteSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; when attachToParent is true the root is added
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(2131558439, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup so that breaking out of this labeled block leaves id
    // on the first missing view; if 2131362210 returns null, the message names that resource and
    // none of the later ids are tried.
    missingId: {
      id = 2131361808;
      // Casts like this one throw ClassCastException when the view with this id is not a TextView,
      // whereas lookups kept as View, such as the next one, accept any type.
      TextView btnLogin = (TextView) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = 2131361809;
      View dynamicContainer = rootView.findViewById(id);
      if (dynamicContainer == null) {
        break missingId;
      }

      id = 2131361810;
      TextView editPassword = (TextView) rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = 2131361958;
      ImageView emailIcon = (ImageView) rootView.findViewById(id);
      if (emailIcon == null) {
        break missingId;
      }

      id = 2131362210;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131362365;
      ImageView ivLogo = (ImageView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = 2131363193;
      ImageView ivPasswordToggle = (ImageView) rootView.findViewById(id);
      if (ivPasswordToggle == null) {
        break missingId;
      }

      id = 2131363410;
      TextView ivUsername = (TextView) rootView.findViewById(id);
      if (ivUsername == null) {
        break missingId;
      }

      id = 2131363411;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = 2131363415;
      View lineUsername = rootView.findViewById(id);
      if (lineUsername == null) {
        break missingId;
      }

      id = 2131363416;
      TextView loginText = (TextView) rootView.findViewById(id);
      if (loginText == null) {
        break missingId;
      }

      id = 2131363442;
      ImageView privacyCheckbox = (ImageView) rootView.findViewById(id);
      if (privacyCheckbox == null) {
        break missingId;
      }

      // Like the other View-typed lookups, this one needs no cast, so only its absence can make
      // binding fail.
      id = 2131363591;
      View tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = 2131363720;
      View tvSiteSelect = rootView.findViewById(id);
      if (tvSiteSelect == null) {
        break missingId;
      }

      id = 2131363735;
      ImageView wechatIcon = (ImageView) rootView.findViewById(id);
      if (wechatIcon == null) {
        break missingId;
      }

      id = 2131363740;
      ImageView extraIcon = (ImageView) rootView.findViewById(id);
      if (extraIcon == null) {
        break missingId;
      }

      id = 2131364050;
      ImageView extraIcon2 = (ImageView) rootView.findViewById(id);
      if (extraIcon2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the root cast requires a
      // ConstraintLayout at the top of the layout.
      return new ActivityContactUsBinding((ConstraintLayout) rootView, btnLogin, dynamicContainer,
          editPassword, emailIcon, ivClose, ivLogo, ivPasswordToggle, ivUsername, line,
          lineUsername, loginText, privacyCheckbox, tvAgree, tvSiteSelect, wechatIcon,
          extraIcon, extraIcon2);
    }
    // getResourceName turns the failing numeric id into its resource name for the message; this
    // point is reached only through one of the breaks above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
