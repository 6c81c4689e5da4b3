/*
 * View binding for the set-time dialog: a time field plus cancel and save views. inflate inflates
 * the layout and passes its root to bind, which throws with the first missing id's name or builds
 * the binding.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollelin.auxiliarytools.R;

public final class DialogSetTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView saveView;

  @NonNull
  public final EditText timeEditText;

  /**
   * Arguments come as time field, cancel, save; the two TextViews share a type, so swapping them
   * would compile.
   */
  public DialogSetTimeBinding(@NonNull LinearLayout rootView, @NonNull EditText etTime,
      @NonNull TextView btCancel, @NonNull TextView btSave) {
    this.rootView = rootView;
    this.cancelView = btCancel;
    this.saveView = btSave;
    this.timeEditText = etTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done with addView.
    View root = inflater.inflate(R.layout.dialog_set_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetTimeBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id names the first missing view, checked in the order below.
    missingId: {
      id = R.id.et_time;
      EditText etTime = rootView.findViewById(id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView btSave = rootView.findViewById(id);
      if (btSave == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new DialogSetTimeBinding((LinearLayout) rootView, etTime, btCancel, btSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
