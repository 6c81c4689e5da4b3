/*
 * View binding for the click type dialog: four option layouts, a time field and a back image.
 * inflate inflates the layout and passes its root to bind. bind then either builds the binding or
 * throws with the name of the first missing id.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollelin.auxiliarytools.R;

public final class DialogClickTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout doubleClickLayout;

  @NonNull
  public final LinearLayout longPressLayout;

  @NonNull
  public final LinearLayout moveLayout;

  @NonNull
  public final LinearLayout singleClickLayout;

  @NonNull
  public final EditText timeEditText;

  @NonNull
  public final ImageView backImageView;

  /**
   * Parameters keep the layout's id names and are stored under other field names (btDoubleClick
   * becomes doubleClickLayout, etTime becomes timeEditText). The four layouts share a type, so
   * swapped arguments would still compile.
   */
  public DialogClickTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btDoubleClick, @NonNull LinearLayout btLongPress,
      @NonNull LinearLayout btMove, @NonNull LinearLayout btSingleClick,
      @NonNull EditText etTime, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.doubleClickLayout = btDoubleClick;
    this.longPressLayout = btLongPress;
    this.moveLayout = btMove;
    this.singleClickLayout = btSingleClick;
    this.timeEditText = etTime;
    this.backImageView = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClickTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done with addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_click_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClickTypeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so after a break it names the first missing view; the order of
    // these checks is the order in which absences are reported.
    missingId: {
      id = R.id.bt_double_click;
      LinearLayout btDoubleClick = rootView.findViewById(id);
      if (btDoubleClick == null) {
        break missingId;
      }

      id = R.id.bt_long_press;
      LinearLayout btLongPress = rootView.findViewById(id);
      if (btLongPress == null) {
        break missingId;
      }

      id = R.id.bt_move;
      LinearLayout btMove = rootView.findViewById(id);
      if (btMove == null) {
        break missingId;
      }

      id = R.id.bt_single_click;
      LinearLayout btSingleClick = rootView.findViewById(id);
      if (btSingleClick == null) {
        break missingId;
      }

      id = R.id.et_time;
      EditText etTime = rootView.findViewById(id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new DialogClickTypeBinding((LinearLayout) rootView, btDoubleClick, btLongPress,
          btMove, btSingleClick, etTime, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
