/*
 * Wraps a layout's views in final typed fields, with a second set of public fields that are other
 * names for some of the same views. inflate loads the layout unattached, optionally adds it to a
 * parent, and hands the root to bind. bind looks up nine children by resource ID in a fixed order
 * and throws a NullPointerException naming the first ID it could not find. A lifecycle owner and a
 * view model can be stored on the binding through two setters after construction.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.viewModel.UserVerificationViewModel;

public final class ActivityUserVerificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout codeInputLayout;

  @NonNull
  public final EditText etAccountInput;

  @NonNull
  public final EditText etCodeInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View warningSeparator;

  // The older avtivity/user/UserVerificationActivity reads the same views under these names.
  public final View back, contentLayout;
  public final EditText realNameInput, idCardInput;
  public final Button submit;

  public ActivityUserVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnSubmit,
      @NonNull ConstraintLayout codeInputLayout, @NonNull EditText etAccountInput,
      @NonNull EditText etCodeInput, @NonNull TextView tvTip, @NonNull ImageView ivBack,
      @NonNull TextView tvWarning, @NonNull View warningSeparator) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.codeInputLayout = codeInputLayout;
    this.etAccountInput = etAccountInput;
    this.etCodeInput = etCodeInput;
    this.ivBack = ivBack;
    this.warningSeparator = warningSeparator;
    // The alias fields get the same objects as the typed fields, not copies: back is ivBack,
    // contentLayout is codeInputLayout, realNameInput is etCodeInput, idCardInput is
    // etAccountInput and submit is btnSubmit, so a change through either name reaches one view.
    back = ivBack;
    contentLayout = codeInputLayout;
    realNameInput = etCodeInput;
    idCardInput = etAccountInput;
    submit = btnSubmit;
  }

  /** The layout binds no data, so the owner and view model are only kept. */
  public LifecycleOwner lifecycleOwner;

  public UserVerificationViewModel viewModel;

  /**
   * Each setter only replaces its public field; null and repeated calls are accepted and the last
   * value wins.
   */
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  public void setViewModel(UserVerificationViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call so bind receives the new root; attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(2131558468, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserVerificationBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it holds the ID of the first view, in
    // this order, for which findViewById returned null.
    missingId: {
      id = 2131361909;
      ImageView btnBack = (ImageView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = 2131362012;
      Button btnSubmit = (Button) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = 2131362036;
      ConstraintLayout codeInputLayout = (ConstraintLayout) rootView.findViewById(id);
      if (codeInputLayout == null) {
        break missingId;
      }

      id = 2131362205;
      EditText etAccountInput = (EditText) rootView.findViewById(id);
      if (etAccountInput == null) {
        break missingId;
      }

      id = 2131362206;
      EditText etCodeInput = (EditText) rootView.findViewById(id);
      if (etCodeInput == null) {
        break missingId;
      }

      id = 2131362350;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = 2131362365;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = 2131363475;
      TextView tvWarning = (TextView) rootView.findViewById(id);
      if (tvWarning == null) {
        break missingId;
      }

      id = 2131363720;
      View warningSeparator = rootView.findViewById(id);
      if (warningSeparator == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout, or any found view of the wrong class, fails with
      // ClassCastException rather than the missing-view error.
      return new ActivityUserVerificationBinding((ConstraintLayout) rootView, btnBack, btnSubmit,
          codeInputLayout, etAccountInput, etCodeInput, tvTip, ivBack, tvWarning, warningSeparator);
    }
    // The message uses the resource name of the failing ID, which is easier to trace in the layout
    // than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
