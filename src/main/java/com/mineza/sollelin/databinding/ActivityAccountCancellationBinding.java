/*
 * Finds the account-cancellation views by id once, at construction. The constructor is private, so
 * inflate is the only way to build an instance. The caller reaches the phone text, code input and
 * both buttons through these fields.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;

/**
 * Binds R.layout.activity_account_cancellation: back, the masked phone, the code input, its
 * "get code" button and the confirm button.
 */
public final class ActivityAccountCancellationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView backImage;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final EditText validateCodeInput;

  @NonNull
  public final Button getCodeButton;

  @NonNull
  public final Button confirmButton;

  /** The layout binds no data, so the owner is only kept. */
  public LifecycleOwner lifecycleOwner;

  private ActivityAccountCancellationBinding(@NonNull View root) {
    // The cast needs the layout's root to be a LinearLayout; any other root throws
    // ClassCastException here.
    this.rootView = (LinearLayout) root;
    // backImage is typed as TextView, so the layout's back control must be a TextView or a
    // subclass, or this assignment throws.
    this.backImage = root.findViewById(R.id.backImage);
    this.mobileText = root.findViewById(R.id.mobileText);
    this.validateCodeInput = root.findViewById(R.id.validateCodeInput);
    this.getCodeButton = root.findViewById(R.id.getCodeButton);
    this.confirmButton = root.findViewById(R.id.confirmButton);
  }

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller decides where the root goes, for
    // example as content.
    return new ActivityAccountCancellationBinding(inflater.inflate(R.layout.activity_account_cancellation, null, false));
  }
}
