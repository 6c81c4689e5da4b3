/*
 * Finds each view of the acceleration layout by id once, at construction, so screen code reads
 * fields instead of searching the tree. inflate builds the root with no parent and does not attach
 * it, so the caller must set it as content. getRoot returns that same root.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;
import com.mineza.sollelin.viewModel.AccelerateViewModel;

/**
 * Holds the views of the acceleration screen (activity_accelerate): the game with its rotating
 * rings and progress, the line figures, the error block, the dual-channel switch, the buttons and
 * the tip. The layout binds no data, so the owner and view model are only kept.
 */
public final class ActivityAccelerateBinding implements ViewBinding {
  /**
   * Each field needs a view with the matching id in the layout; findViewById returns null when
   * there is none.
   */
  @NonNull
  public final View rootView, layoutAccelerateInfo, layoutError, layoutTip;

  @NonNull
  public final ImageView ivBack, ivGameIcon, ivRotateSlow, ivRotateForward, ivRotateReverse, ivStars, ivError, ivDualChannelTip;

  /**
   * findViewById casts to the field's type. If a view with one of these ids is not a TextView,
   * building the binding throws ClassCastException.
   */
  @NonNull
  public final TextView tvGameName, tvRegionName, tvProgress, tvAccelerateStatus, tvAccelerateTime, tvLatency, tvPacketLoss,
      tvSpeed, tvErrorTitle, tvErrorDesc, tvDualChannelTitle, tvDualChannelDesc, tvAccelerateHelp, tvTips;

  /**
   * The buttons are typed as TextView, so the layout may use a Button or any other TextView
   * subclass for them.
   */
  @NonNull
  public final TextView btnStopAccelerate, btnStartGame, btnAfreshAccelerate, btnSwitchRegion;

  /**
   * CompoundButton covers a Switch, a CheckBox or a ToggleButton, so the layout may use any of
   * them for the dual-channel control.
   */
  @NonNull
  public final CompoundButton switchDualChannel;

  public LifecycleOwner lifecycleOwner;

  public AccelerateViewModel viewModel;

  /**
   * The lookups do not depend on each other, so their order does not matter. They run once, so
   * views added to the layout later are never picked up.
   */
  public ActivityAccelerateBinding(@NonNull View rootView) {
    this.rootView = rootView;
    ivBack = rootView.findViewById(R.id.acc_back);
    ivRotateSlow = rootView.findViewById(R.id.acc_rotate_slow);
    ivRotateForward = rootView.findViewById(R.id.acc_rotate_forward);
    ivRotateReverse = rootView.findViewById(R.id.acc_rotate_reverse);
    ivStars = rootView.findViewById(R.id.acc_stars);
    ivGameIcon = rootView.findViewById(R.id.acc_game_icon);
    tvProgress = rootView.findViewById(R.id.acc_progress);
    tvGameName = rootView.findViewById(R.id.acc_game_name);
    tvRegionName = rootView.findViewById(R.id.acc_region_name);
    tvAccelerateStatus = rootView.findViewById(R.id.acc_status);
    tvAccelerateTime = rootView.findViewById(R.id.acc_time);
    layoutAccelerateInfo = rootView.findViewById(R.id.acc_info);
    tvLatency = rootView.findViewById(R.id.acc_latency);
    tvPacketLoss = rootView.findViewById(R.id.acc_packet_loss);
    tvSpeed = rootView.findViewById(R.id.acc_speed);
    layoutError = rootView.findViewById(R.id.acc_error);
    ivError = rootView.findViewById(R.id.acc_error_image);
    tvErrorTitle = rootView.findViewById(R.id.acc_error_title);
    tvErrorDesc = rootView.findViewById(R.id.acc_error_desc);
    tvDualChannelTitle = rootView.findViewById(R.id.acc_dual_title);
    ivDualChannelTip = rootView.findViewById(R.id.acc_dual_tip);
    switchDualChannel = rootView.findViewById(R.id.acc_dual_switch);
    tvDualChannelDesc = rootView.findViewById(R.id.acc_dual_desc);
    btnStopAccelerate = rootView.findViewById(R.id.acc_stop);
    btnStartGame = rootView.findViewById(R.id.acc_start_game);
    btnAfreshAccelerate = rootView.findViewById(R.id.acc_afresh);
    btnSwitchRegion = rootView.findViewById(R.id.acc_switch_region);
    tvAccelerateHelp = rootView.findViewById(R.id.acc_help);
    layoutTip = rootView.findViewById(R.id.acc_tip_layout);
    tvTips = rootView.findViewById(R.id.acc_tips);
  }

  @NonNull
  public static ActivityAccelerateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, LayoutInflater returns the layout's root unattached.
    // The root's XML layout params are not generated until it gets a parent.
    return new ActivityAccelerateBinding(inflater.inflate(R.layout.activity_accelerate, null, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  public void setViewModel(AccelerateViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
