/*
 * Binds a ConstraintLayout list row holding a checkbox, a ShapeableImageView and a name text.
 * inflate creates the row from R.layout.recycler_item_apply_accelerate_item unattached, adds it to
 * parent only on request, and calls bind. bind looks up the three children in order and returns a
 * binding, or throws with the resource name of the first missing id.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mineza.sollelin.R;

public final class RecyclerItemApplyAccelerateItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final ShapeableImageView mAppImg;

  @NonNull
  public final TextView txtAppName;

  /**
   * bind passes the root view as both rootView and rlLayout, so the two arguments are always the
   * same object.
   */
  public RecyclerItemApplyAccelerateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull ConstraintLayout rlLayout,
      @NonNull ShapeableImageView mAppImg, @NonNull TextView txtAppName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.mAppImg = mAppImg;
    this.txtAppName = txtAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemApplyAccelerateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, so parent only supplies layout parameters. With
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.recycler_item_apply_accelerate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemApplyAccelerateItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the error.
    int id;
    // A failed check breaks to the throw with id still set to the view being sought. Success
    // returns from inside the block.
    missingId: {
      id = 2131362039;
      AppCompatCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      // The root doubles as rlLayout, so it needs no lookup or null check. The cast requires the
      // layout's root to be a ConstraintLayout.
      ConstraintLayout rlLayout = (ConstraintLayout) rootView;

      id = 2131362432;
      ShapeableImageView mAppImg = rootView.findViewById(id);
      if (mAppImg == null) {
        break missingId;
      }

      // This id value is the same one the accelerate item row uses for its txtAppName, so both
      // layouts share that view name.
      id = 2131363923;
      TextView txtAppName = rootView.findViewById(id);
      if (txtAppName == null) {
        break missingId;
      }

      return new RecyclerItemApplyAccelerateItemBinding((ConstraintLayout) rootView, checkbox,
          rlLayout, mAppImg, txtAppName);
    }
    // Example: if the checkbox is absent, id still holds its value and the message names that
    // resource.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
