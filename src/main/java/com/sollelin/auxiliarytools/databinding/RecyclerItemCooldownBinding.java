/*
 * Wraps a cooldown list row whose root is a LinearLayout and gives typed access to its name and
 * seconds TextViews. inflate builds the row from R.layout.recycler_item_cooldown and passes it to
 * bind. bind looks up each child by ID and throws a NullPointerException that names the first ID
 * it cannot find. The container field and rootView hold the same LinearLayout object.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollelin.auxiliarytools.R;

public final class RecyclerItemCooldownBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView timeSecond;

  public RecyclerItemCooldownBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView name, @NonNull TextView timeSecond) {
    this.rootView = rootView;
    this.container = container;
    this.name = name;
    this.timeSecond = timeSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemCooldownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's layout parameters apply to the root
    // without adding it. The root is added to parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_item_cooldown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCooldownBinding bind(@NonNull View rootView) {
    // The root layout is also the container.
    LinearLayout container = (LinearLayout) rootView;

    // id holds the ID being looked up, so when the labeled block is left early it names the view
    // that was not found. For example, a layout without tv_time_second leaves id at
    // R.id.tv_time_second, and the message carries that resource name.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_time_second;
      TextView timeSecond = rootView.findViewById(id);
      if (timeSecond == null) {
        break missingId;
      }

      return new RecyclerItemCooldownBinding((LinearLayout) rootView, container, name, timeSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
