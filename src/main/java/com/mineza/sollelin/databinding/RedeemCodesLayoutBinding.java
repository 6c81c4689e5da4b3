/*
 * Holds the redeem-code dialog's input field, close icon and submit button as a ViewDataBinding
 * that callers read after inflating. The one-argument inflate inflates the layout, finds each view
 * by id, and wraps them in an anonymous subclass whose binding hooks do nothing. The deprecated
 * two-argument inflate instead hands the layout id and component to
 * ViewDataBinding.inflateInternal, letting the data-binding library choose the binding class.
 */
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

  /**
   * The binding component, root and local field count go to ViewDataBinding, and the three views
   * are stored exactly as given, so whatever the caller passes becomes the public fields.
   */
  public RedeemCodesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeInput, ImageView closeButton, Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeInput = codeInput;
    this.closeButton = closeButton;
    this.submitButton = submitButton;
  }

  @NonNull
  public static RedeemCodesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // the app has no generated binding mapper: the views are looked up by id
    View root = inflater.inflate(R.layout.redeem_codes_layout, null, false);
    // No variables or observed fields exist, so every hook is a no-op: setVariable reports each
    // variable as unknown, executeBindings and invalidateAll do nothing, and hasPendingBindings
    // always answers false.
    return new RedeemCodesLayoutBinding(null, root, 0, root.findViewById(R.id.redeem_codes_edit), root.findViewById(R.id.btn_close), root.findViewById(R.id.btn_submit)) {
      @Override protected boolean onFieldChange(int i, Object o, int f) { return false; }
      @Override public boolean setVariable(int id, @Nullable Object v) { return false; }
      @Override protected void executeBindings() {}
      @Override public void invalidateAll() {}
      @Override public boolean hasPendingBindings() { return false; }
    };
  }

  @NonNull
  @Deprecated
  public static RedeemCodesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned binding's
    // root to a view tree itself.
    return ViewDataBinding.<RedeemCodesLayoutBinding>inflateInternal(inflater, R.layout.redeem_codes_layout, null, false, component);
  }
}
