/*
 * Binds the view_skill_range_delete layout, whose ConstraintLayout root must contain five views:
 * the cancel and confirm buttons, a delete text, a del_view of any View type and a tip text. bind
 * checks them in that order and throws on the first one that is missing. The binding keeps the
 * root and the cancel, confirm and delete text views as public final fields.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollelin.auxiliarytools.R;

public final class ViewGallaRexDeleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView deleteTextView;

  /**
   * Parameter names match the layout ids (cancelBtn for cancel_btn), while the fields callers see
   * use the longer names.
   */
  public ViewGallaRexDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView confirmBtn, @NonNull TextView delTxt,
      @NonNull View delView, @NonNull TextView tipTxt) {
    this.rootView = rootView;
    this.cancelButton = cancelBtn;
    this.confirmButton = confirmBtn;
    this.deleteTextView = delTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGallaRexDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is view_skill_range_delete. If attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.view_skill_range_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGallaRexDeleteBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = (TextView) rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = (TextView) rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.del_txt;
      TextView delTxt = (TextView) rootView.findViewById(id);
      if (delTxt == null) {
        break missingId;
      }

      id = R.id.del_view;
      // This lookup has no cast, so del_view may be any kind of View; only its presence is
      // checked.
      View delView = rootView.findViewById(id);
      if (delView == null) {
        break missingId;
      }

      id = R.id.tip_txt;
      TextView tipTxt = (TextView) rootView.findViewById(id);
      if (tipTxt == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewGallaRexDeleteBinding((ConstraintLayout) rootView, cancelBtn, confirmBtn,
          delTxt, delView, tipTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
