/*
 * Wraps the profile screen: a root LinearLayout, the status-bar view, back icon, avatar, the
 * nickname row and its text, the mobile number and the VIP end date. Both inflate and bind lead
 * into the constructor, which looks up every child through find in declaration order. The first
 * absent id therefore stops construction before later fields are set.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;

/**
 * View binding for R.layout.activity_user_info (profile screen). Every view is required; bind
 * throws when one is missing.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final View titleBar;
  @NonNull
  public final ImageView back;
  @NonNull
  public final ImageView avatar;
  @NonNull
  public final View nicknameItem;
  @NonNull
  public final TextView nickname;
  @NonNull
  public final TextView mobile;
  @NonNull
  public final TextView vipEndDate;

  public ActivityUserInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    titleBar = find(rootView, R.id.status_bar);
    back = find(rootView, R.id.img_back);
    avatar = find(rootView, R.id.img_user_header);
    nicknameItem = find(rootView, R.id.ll_user_name);
    nickname = find(rootView, R.id.tv_user_name);
    mobile = find(rootView, R.id.tv_user_mobile);
    vipEndDate = find(rootView, R.id.tv_vip_end_date);
  }

  /**
   * T is inferred from the field being assigned, so a view of the wrong type fails with
   * ClassCastException at the caller's assignment, not here. The message uses the full resource
   * name, such as <package>:id/tv_user_mobile.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container layout params.
    return bind(inflater.inflate(R.layout.activity_user_info, null, false));
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    return new ActivityUserInfoBinding((LinearLayout) rootView);
  }
}
