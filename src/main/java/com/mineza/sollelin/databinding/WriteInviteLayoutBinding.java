/*
 * Declares the data-binding class for write_invite_layout, holding five child views and leaving
 * view mapping and rebinding to ViewDataBinding. The static inflate methods create the layout with
 * no parent through inflateInternal and return the binding the data-binding runtime builds for
 * that layout id.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mineza.sollelin.R;

public abstract class WriteInviteLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView inviteImage;

  @NonNull
  public final EditText inviteInput;

  @NonNull
  public final TextView inviteTitle;

  @NonNull
  public final ConstraintLayout inviteContainer;

  @NonNull
  public final Button inviteButton;

  /**
   * inviteTitle1 is accepted but not stored; only five of the six view arguments are kept in
   * fields.
   */
  public WriteInviteLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView inviteImage, EditText inviteInput, TextView inviteTitle, TextView inviteTitle1,
      ConstraintLayout inviteContainer, Button inviteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inviteImage = inviteImage;
    this.inviteInput = inviteInput;
    this.inviteTitle = inviteTitle;
    this.inviteContainer = inviteContainer;
    this.inviteButton = inviteButton;
  }

  @NonNull
  public static WriteInviteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component, which stays null unless one has been set
    // through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WriteInviteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false means the new root is not attached anywhere; the
    // caller must add it to a container.
    return ViewDataBinding.<WriteInviteLayoutBinding>inflateInternal(inflater, R.layout.write_invite_layout, null, false, component);
  }
}
