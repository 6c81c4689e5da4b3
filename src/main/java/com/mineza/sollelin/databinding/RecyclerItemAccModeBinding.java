/*
 * Gives callers direct field access to a list row built from a ConstraintLayout root, one Button
 * and two TextViews. inflate creates the row from R.layout.recycler_item_acc_mode and passes it to
 * bind. bind finds each child by id in a fixed order, then either returns a filled binding or
 * throws with the resource name of the first id it could not find.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;

public final class RecyclerItemAccModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final TextView secondTitle;

  public RecyclerItemAccModeBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView firstTitle, @NonNull TextView secondTitle) {
    this.rootView = rootView;
    this.button = button;
    this.firstTitle = firstTitle;
    this.secondTitle = secondTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemAccModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so parent only supplies layout parameters here. When
    // attachToParent is true the row is added with addView afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.recycler_item_acc_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemAccModeBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the error.
    int id;
    // Each failed check breaks out of this labeled block straight to the throw below. Only a pass
    // where all three views are found reaches the return.
    missingId: {
      id = 2131362010;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = 2131363922;
      TextView firstTitle = rootView.findViewById(id);
      if (firstTitle == null) {
        break missingId;
      }

      id = 2131363964;
      TextView secondTitle = rootView.findViewById(id);
      if (secondTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with
      // ClassCastException instead of the missing-view error.
      return new RecyclerItemAccModeBinding((ConstraintLayout) rootView, button, firstTitle,
          secondTitle);
    }
    // Example: if firstTitle is absent, id still holds its value when the block breaks, and
    // getResourceName turns it into the package:type/name text of the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
