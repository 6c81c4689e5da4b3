/*
 * Wraps a layout's views in final typed fields so an activity can use them without its own
 * lookups. inflate loads the layout unattached, optionally adds it to a parent, and passes the
 * root to bind. bind looks up each required child by resource ID in a fixed order and either
 * builds the binding or throws a NullPointerException naming the first ID it could not find.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityUpdateUserNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final View userNameSeparator;

  public ActivityUpdateUserNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSave, @NonNull EditText etNickname, @NonNull ImageView ivClear,
      @NonNull TextView tvCharCount, @NonNull LinearLayout userNameSection,
      @NonNull View userNameSeparator) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etNickname = etNickname;
    this.ivClear = ivClear;
    this.userNameSeparator = userNameSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means bind always gets the new root, not the parent; a true flag
    // with a null parent then fails with NullPointerException at addView.
    View root = inflater.inflate(2131558465, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateUserNameBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id naming the view that was
    // absent: if the button is found but the edit text is not, id still holds 2131362207.
    missingId: {
      id = 2131362011;
      TextView btnSave = (TextView) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = 2131362207;
      EditText etNickname = (EditText) rootView.findViewById(id);
      if (etNickname == null) {
        break missingId;
      }

      id = 2131362365;
      ImageView ivClear = (ImageView) rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = 2131362388;
      TextView tvCharCount = (TextView) rootView.findViewById(id);
      if (tvCharCount == null) {
        break missingId;
      }

      id = 2131363570;
      LinearLayout userNameSection = (LinearLayout) rootView.findViewById(id);
      if (userNameSection == null) {
        break missingId;
      }

      id = 2131363720;
      View userNameSeparator = rootView.findViewById(id);
      if (userNameSeparator == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException, as the
      // child casts do when an ID matches a view of another class.
      return new ActivityUpdateUserNameBinding((ConstraintLayout) rootView, btnSave, etNickname, ivClear, tvCharCount, userNameSection, userNameSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
