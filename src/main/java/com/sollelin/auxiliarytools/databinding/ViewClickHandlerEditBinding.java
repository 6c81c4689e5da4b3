/*
 * Wraps an editing panel rooted in a ConstraintLayout. It holds two checkboxes; add, delete and
 * number-step icons; a title row; and cancel, save, number and title texts. inflate builds it from
 * R.layout.view_click_handler_edit and hands it to bind. bind checks twelve child IDs in a fixed
 * order and throws a NullPointerException naming the first missing one.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollelin.auxiliarytools.R;

public final class ViewClickHandlerEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbInf;

  @NonNull
  public final CheckBox cbRun;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAddNumber;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSubNumber;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  // ivEdit is required by bind() but not kept as a field.
  public ViewClickHandlerEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbInf, @NonNull CheckBox cbRun, @NonNull ImageView ivAdd,
      @NonNull ImageView ivAddNumber, @NonNull ImageView ivDelete, @NonNull ImageView ivEdit,
      @NonNull ImageView ivSubNumber, @NonNull LinearLayout llTitle, @NonNull TextView tvCancel,
      @NonNull TextView tvNumber, @NonNull TextView tvSave, @NonNull TextView tvTitle) {
    // The constructor stores each argument unchanged and checks none of them. The @NonNull marks
    // are only annotations, so a caller other than bind must supply every view itself.
    this.rootView = rootView;
    this.cbInf = cbInf;
    this.cbRun = cbRun;
    this.ivAdd = ivAdd;
    this.ivAddNumber = ivAddNumber;
    this.ivDelete = ivDelete;
    this.ivSubNumber = ivSubNumber;
    this.llTitle = llTitle;
    this.tvCancel = tvCancel;
    this.tvNumber = tvNumber;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClickHandlerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent to inflate applies its layout parameters even with attachToRoot false. The
    // root becomes the parent's last child only when attachToParent is true; otherwise the caller
    // attaches it.
    View root = inflater.inflate(R.layout.view_click_handler_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClickHandlerEditBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id first, so a break leaves the failed ID behind. For example, with
    // every view present except tv_save, ten lookups pass, the exception names R.id.tv_save, and
    // tv_title is never checked.
    int id;
    missingId: {
      id = R.id.cb_inf;
      CheckBox cbInf = rootView.findViewById(id);
      if (cbInf == null) {
        break missingId;
      }

      id = R.id.cb_run;
      CheckBox cbRun = rootView.findViewById(id);
      if (cbRun == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_add_number;
      ImageView ivAddNumber = rootView.findViewById(id);
      if (ivAddNumber == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      // The edit icon's presence is still checked, so a layout lacking iv_edit fails here even
      // though the returned binding keeps no reference to that view.
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_sub_number;
      ImageView ivSubNumber = rootView.findViewById(id);
      if (ivSubNumber == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewClickHandlerEditBinding((ConstraintLayout) rootView, cbInf, cbRun, ivAdd,
          ivAddNumber, ivDelete, ivEdit, ivSubNumber, llTitle, tvCancel, tvNumber, tvSave, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. The
    // exception is thrown instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
