/*
 * View binding for the aux test screen: it holds the six buttons and the gesture debug view the
 * activity uses, and fails fast if any of them, or the scroll view, is absent. inflate builds the
 * layout and hands the root to bind. bind looks the ids up one by one and constructs the binding
 * only when all are found.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollelin.auxiliarytools.R;
import com.sollelin.auxiliarytools.debug.GestureDebugView;

public final class ActivityAuxTestBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button accessibilityButton;

  @NonNull
  public final Button addCrosshairButton;

  @NonNull
  public final Button checkClickButton;

  @NonNull
  public final Button cooldownButton;

  @NonNull
  public final Button hideCrosshairButton;

  @NonNull
  public final Button gallaRexButton;

  @NonNull
  public final GestureDebugView gestureDebugView;

  // The scroll view is required in the layout but not kept
  public ActivityAuxTestBinding(@NonNull FrameLayout rootView,
      @NonNull Button accessibilityButton, @NonNull Button addCrosshairButton,
      @NonNull Button checkClickButton, @NonNull Button cooldownButton,
      @NonNull Button hideCrosshairButton, @NonNull Button gallaRexButton,
      @NonNull GestureDebugView gestureDebugView, @NonNull ScrollView main) {
    this.rootView = rootView;
    this.accessibilityButton = accessibilityButton;
    this.addCrosshairButton = addCrosshairButton;
    this.checkClickButton = checkClickButton;
    this.cooldownButton = cooldownButton;
    this.hideCrosshairButton = hideCrosshairButton;
    this.gallaRexButton = gallaRexButton;
    this.gestureDebugView = gestureDebugView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuxTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element have no parent to
    // resolve against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuxTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets the parent create layout params for
    // the root; attaching is then done by hand with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_aux_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuxTestBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when a miss breaks out of the labelled block it
    // names the first missing view in check order. If bt_cooldown is absent, the message names it
    // and the later lookups never run.
    int id;
    missingId: {
      id = R.id.bt_accessibility;
      Button accessibilityButton = rootView.findViewById(id);
      if (accessibilityButton == null) {
        break missingId;
      }

      id = R.id.bt_add_crosshair;
      Button addCrosshairButton = rootView.findViewById(id);
      if (addCrosshairButton == null) {
        break missingId;
      }

      id = R.id.bt_check_click;
      Button checkClickButton = rootView.findViewById(id);
      if (checkClickButton == null) {
        break missingId;
      }

      id = R.id.bt_cooldown;
      Button cooldownButton = rootView.findViewById(id);
      if (cooldownButton == null) {
        break missingId;
      }

      id = R.id.bt_hide_crosshair;
      Button hideCrosshairButton = rootView.findViewById(id);
      if (hideCrosshairButton == null) {
        break missingId;
      }

      id = R.id.bt_skill_range;
      Button gallaRexButton = rootView.findViewById(id);
      if (gallaRexButton == null) {
        break missingId;
      }

      id = R.id.gesture_debug_view;
      GestureDebugView gestureDebugView = rootView.findViewById(id);
      if (gestureDebugView == null) {
        break missingId;
      }

      id = R.id.main;
      ScrollView main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's root element must be one or this throws
      // ClassCastException.
      return new ActivityAuxTestBinding((FrameLayout) rootView, accessibilityButton,
          addCrosshairButton, checkClickButton, cooldownButton, hideCrosshairButton,
          gallaRexButton, gestureDebugView, main);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
