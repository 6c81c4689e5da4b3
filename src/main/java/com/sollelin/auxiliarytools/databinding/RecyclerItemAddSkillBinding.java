/*
 * View binding for the add-skill row, which holds only its root because no child view is looked up
 * by id.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollelin.auxiliarytools.R;

public final class RecyclerItemAddSkillBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public RecyclerItemAddSkillBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemAddSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done with addView.
    View root = inflater.inflate(R.layout.recycler_item_add_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemAddSkillBinding bind(@NonNull View rootView) {
    // With no ids to look up, this explicit check is the only validation, so a null root fails
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout or the cast throws.
    return new RecyclerItemAddSkillBinding((LinearLayout) rootView);
  }
}
