/*
 * Declares the five views of the pre-login layout that subclasses pass to the constructor;
 * ViewDataBinding supplies the rebinding machinery. ActivityPreLoginBindingImpl creates the
 * instances, taking each view from its mapped bindings array and passing it here.
 */
package com.mineza.sollelin.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding base class for the pre-login layout (the one-click login page's own views).
 */
public abstract class ActivityPreLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final ImageView qqInviteImg;

  @NonNull
  public final ImageView wxInviteImg;

  @NonNull
  public final EditText invitationCodeEdit;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes 0
   * because the layout observes none.
   */
  public ActivityPreLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, TextView tvSwitch, ImageView qqInviteImg, ImageView wxInviteImg,
      EditText invitationCodeEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.tvSwitch = tvSwitch;
    this.qqInviteImg = qqInviteImg;
    this.wxInviteImg = wxInviteImg;
    this.invitationCodeEdit = invitationCodeEdit;
  }
}
