/*
 * View binding for a list screen with a header, back and close icons, a radio group, a
 * RecyclerView and an empty-state text. inflate builds the tree, and bind looks up nine children
 * by id, throwing a NullPointerException that names the first one missing. The header is not
 * looked up but taken as the root itself. The constructor keeps the root, both icons, the default
 * radio button, the radio group, the list and the empty text.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kwad.sdk.R;

public final class ActivityClicksListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RadioButton btnDefault;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView clicksList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RadioGroup radioGroup;

  public ActivityClicksListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout headBg,
      @NonNull ImageView backIcon, @NonNull ImageView closeIcon, @NonNull ConstraintLayout head,
      @NonNull RadioButton btnDefault, @NonNull RadioButton firstRadio,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView clicksList, @NonNull TextView title,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.btnDefault = btnDefault;
    this.closeIcon = closeIcon;
    this.clicksList = clicksList;
    this.emptyText = emptyText;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClicksListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClicksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from it, and
    // attachment happens only in the branch below.
    View root = inflater.inflate(2131558437, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClicksListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error path; checks run top to bottom, so the
    // first absent view is reported.
    missingId: {
      id = R.id.action_bar;
      FrameLayout headBg = rootView.findViewById(id);
      if (headBg == null) {
        break missingId;
      }

      id = 2131362410;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = 2131362411;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      // The header is the root view itself, so this step never fails a lookup. If the root is not
      // a ConstraintLayout, the cast throws ClassCastException here, before the remaining lookups
      // run.
      ConstraintLayout head = (ConstraintLayout) rootView;

      id = 2131363470;
      RadioButton btnDefault = rootView.findViewById(id);
      if (btnDefault == null) {
        break missingId;
      }

      id = 2131363471;
      RadioButton firstRadio = rootView.findViewById(id);
      if (firstRadio == null) {
        break missingId;
      }

      id = 2131363512;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131363542;
      RecyclerView clicksList = rootView.findViewById(id);
      if (clicksList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = 2131363965;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // rootView is cast again to ConstraintLayout; the cast at the head step already guarantees
      // this succeeds.
      return new ActivityClicksListBinding((ConstraintLayout) rootView, headBg, backIcon, closeIcon, head, btnDefault, firstRadio, radioGroup, clicksList, title, emptyText);
    }
    // Only reached through a break; the failed id becomes its resource name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
