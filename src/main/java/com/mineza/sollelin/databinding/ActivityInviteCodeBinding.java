/*
 * Wraps the invite-code screen's root LinearLayout and its back, invite and redeem views, each
 * found once by id when inflate builds the binding. inflate passes no parent, so the root carries
 * no container layout params until the caller attaches it. A lookup whose id is absent from the
 * layout stores null instead of throwing.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;

/**
 * Binds R.layout.activity_invite_code: back icon and the invite and redeem entries.
 */
public final class ActivityInviteCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView invite;

  @NonNull
  public final TextView redeem;

  /** The layout binds no data, so the owner is only kept. */
  public LifecycleOwner lifecycleOwner;

  private ActivityInviteCodeBinding(@NonNull View root) {
    // The layout's root must be a LinearLayout; any other root type throws ClassCastException
    // here.
    this.rootView = (LinearLayout) root;
    this.back = root.findViewById(R.id.img_back);
    this.invite = root.findViewById(R.id.invite_content);
    this.redeem = root.findViewById(R.id.redeem_content);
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
  public static ActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityInviteCodeBinding(inflater.inflate(R.layout.activity_invite_code, null, false));
  }
}
