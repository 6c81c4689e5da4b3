package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mineza.sollelin.R;

/**
 * Data-binding base for the redeem-code dialog (RedeemCodeDialog); the subclass maps the views.
 */
public abstract class RedeemCodesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText codeInput;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button submitButton;

  public RedeemCodesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeInput, ImageView closeButton, Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeInput = codeInput;
    this.closeButton = closeButton;
    this.submitButton = submitButton;
  }

  @NonNull
  public static RedeemCodesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RedeemCodesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RedeemCodesLayoutBinding>inflateInternal(inflater, R.layout.redeem_codes_layout, null, false, component);
  }
}
