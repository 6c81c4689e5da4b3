/*
 * Wraps the inflated upgrade_line_layout, whose root must be a LinearLayout, and looks up the
 * description text and the two text buttons by id in the private constructor. inflate never
 * attaches to a parent, so the caller shows getRoot() itself.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;

/**
 * The fixed-line upgrade prompt of UpgradeLineDialog: its text and the upgrade and cancel buttons.
 */
public final class UpgradeLineLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * These three fields carry no non-null annotation; findViewById yields null when an id is absent
   * from the layout.
   */
  public final TextView descriptionText;
  public final TextView upgradeButton;
  public final TextView cancelButton;

  private UpgradeLineLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    descriptionText = rootView.findViewById(R.id.description_text);
    upgradeButton = rootView.findViewById(R.id.upgrade_button);
    cancelButton = rootView.findViewById(R.id.cancel_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeLineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.upgrade_line_layout, null, false);
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new UpgradeLineLayoutBinding((LinearLayout) root);
  }
}
