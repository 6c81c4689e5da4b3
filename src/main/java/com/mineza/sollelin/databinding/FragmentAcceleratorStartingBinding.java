/*
 * Binds a small layout with a game icon and a progress text. inflate inflates the resource and
 * calls bind, which requires both child ids to be present and throws with the first missing id's
 * name before wrapping the ConstraintLayout root.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.ui.view.GameIconLayout;

public final class FragmentAcceleratorStartingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final GameIconLayout gameIcon;

  /**
   * bind requires the text view as well as the icon, so both ids must appear in the layout for
   * construction to be reached.
   */
  public FragmentAcceleratorStartingBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameIconLayout gameIcon, @NonNull TextView textView) {
    this.rootLayout = rootView;
    this.gameIcon = gameIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentAcceleratorStartingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // view is attached before bind validates it.
    View root = inflater.inflate(2131558511, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcceleratorStartingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The icon is checked first, so if both views are absent, the message names the icon's id.
    missingId: {
      id = 2131362279;
      GameIconLayout icon = (GameIconLayout) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = 2131363846;
      TextView progressText = (TextView) rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new FragmentAcceleratorStartingBinding((ConstraintLayout) rootView, icon, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
