/*
 * Binds the dialog_clicks_rename layout: a LinearLayout with a name EditText and two text views
 * that act as buttons. Callers reach bind either directly or through inflate, which builds the
 * tree detached and optionally adds it to the parent. bind looks up the three children in order.
 * It throws a NullPointerException naming the first one that is missing, and otherwise builds the
 * binding.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;

public final class DialogClicksRenameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etName;

  /**
   * Parameters run etName, btnCancel, btnConfirm, the order bind finds them, which differs from
   * the field declaration order; callers constructing this directly must follow the parameter
   * order.
   */
  public DialogClicksRenameBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etName = etName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClicksRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent's layout params still apply, then attaches only on request;
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_clicks_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClicksRenameBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so the shared error path can report which view was
    // absent.
    int id;
    missingId: {
      id = R.id.etName;
      EditText etName = (EditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = (TextView) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so any other root type throws
      // ClassCastException here.
      return new DialogClicksRenameBinding((LinearLayout) rootView, etName, btnCancel, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
