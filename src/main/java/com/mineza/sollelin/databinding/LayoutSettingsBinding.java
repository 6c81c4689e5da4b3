/*
 * Binds a settings dialog layout that has sound and vibration switches. inflate builds the view
 * tree and passes it to bind, which requires fourteen children in order and throws naming the
 * first missing id. The constructor keeps the root and seven of them, the confirm button, icon,
 * three dividers and both switches, as public final fields.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final View topDividerView;

  @NonNull
  public final View bottomDividerView;

  /**
   * Typed as android.widget.Switch; bind's cast fails if the layout declares a switch widget that
   * is not a Switch or subclass.
   */
  @NonNull
  public final Switch soundSwitch;

  @NonNull
  public final Switch vibrationSwitch;

  /**
   * dialogTitleText, dialogMessageText, llSettings, both setting labels and the sound and
   * vibration dividers must exist for bind to succeed but are not stored.
   */
  public LayoutSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogTitleText, @NonNull View separatorView,
      @NonNull TextView dialogMessageText, @NonNull Button confirmButton,
      @NonNull ImageView iconImageView, @NonNull LinearLayout llSettings,
      @NonNull TextView soundSettingText, @NonNull View soundDivider, @NonNull View topDividerView,
      @NonNull TextView vibrationSettingText, @NonNull View vibrationDivider,
      @NonNull View bottomDividerView, @NonNull Switch soundSwitch,
      @NonNull Switch vibrationSwitch) {
    this.rootView = rootView;
    this.separatorView = separatorView;
    this.confirmButton = confirmButton;
    this.iconImageView = iconImageView;
    this.topDividerView = topDividerView;
    this.bottomDividerView = bottomDividerView;
    this.soundSwitch = soundSwitch;
    this.vibrationSwitch = vibrationSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout cast from the inflated root in bind.
    return rootView;
  }

  @NonNull
  public static LayoutSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and container layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root; a requested parent is attached by
    // hand below.
    View root = inflater.inflate(2131558734, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // The labeled block routes every failed lookup to the error path with id still holding the
    // failing id.
    missingId: {
      id = 2131361808;
      TextView dialogTitleText = (TextView) rootView.findViewById(id);
      if (dialogTitleText == null) {
        break missingId;
      }

      id = 2131361809;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      id = 2131361810;
      TextView dialogMessageText = (TextView) rootView.findViewById(id);
      if (dialogMessageText == null) {
        break missingId;
      }

      id = 2131362006;
      Button confirmButton = (Button) rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131362365;
      ImageView iconImageView = (ImageView) rootView.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      id = 2131363193;
      // llSettings is only checked, yet removing it from the layout or changing its type makes
      // bind fail.
      LinearLayout llSettings = (LinearLayout) rootView.findViewById(id);
      if (llSettings == null) {
        break missingId;
      }

      id = 2131363410;
      TextView soundSettingText = (TextView) rootView.findViewById(id);
      if (soundSettingText == null) {
        break missingId;
      }

      id = 2131363411;
      View soundDivider = rootView.findViewById(id);
      if (soundDivider == null) {
        break missingId;
      }

      id = 2131363415;
      View topDividerView = rootView.findViewById(id);
      if (topDividerView == null) {
        break missingId;
      }

      id = 2131363416;
      TextView vibrationSettingText = (TextView) rootView.findViewById(id);
      if (vibrationSettingText == null) {
        break missingId;
      }

      id = 2131363591;
      View vibrationDivider = rootView.findViewById(id);
      if (vibrationDivider == null) {
        break missingId;
      }

      id = 2131363720;
      // Uses the same id constant as tabLine in the question-and-answer bindings; lookup stays
      // within this root.
      View bottomDividerView = rootView.findViewById(id);
      if (bottomDividerView == null) {
        break missingId;
      }

      id = 2131363735;
      // Both switches are cast to Switch, so a different widget type under either id throws
      // ClassCastException.
      Switch soundSwitch = (Switch) rootView.findViewById(id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = 2131363740;
      Switch vibrationSwitch = (Switch) rootView.findViewById(id);
      if (vibrationSwitch == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutSettingsBinding((ConstraintLayout) rootView, dialogTitleText, separatorView,
          dialogMessageText, confirmButton, iconImageView, llSettings, soundSettingText,
          soundDivider, topDividerView, vibrationSettingText, vibrationDivider, bottomDividerView,
          soundSwitch, vibrationSwitch);
    }
    // Builds the message from the resource name of the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
