/*
 * View binding for a screen with an image, a button and a title. inflate builds the tree, and bind
 * finds all three children by id or throws a NullPointerException naming the first missing one.
 * The root, image and button are kept as fields.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kwad.sdk.R;

public final class ActivityClicksBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView clickImage;

  public ActivityClicksBinding(@NonNull LinearLayout rootView, @NonNull ImageView clickImage,
      @NonNull Button actionButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.clickImage = clickImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClicksBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClicksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from it, and
    // attachment happens only in the branch below.
    View root = inflater.inflate(2131558436, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClicksBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out past the constructor to the error path, and the first absent view
    // in this order is the one named.
    missingId: {
      id = 2131362365;
      ImageView clickImage = rootView.findViewById(id);
      if (clickImage == null) {
        break missingId;
      }

      id = 2131363362;
      Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityClicksBinding((LinearLayout) rootView, clickImage, actionButton, title);
    }
    // Only reached through a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
