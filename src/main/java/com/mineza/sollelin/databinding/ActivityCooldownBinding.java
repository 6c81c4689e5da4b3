/*
 * Wraps an inflated cooldown layout whose root is a LinearLayout: bind checks for the image,
 * button and title views in order, throwing with the missing resource name if one is absent, and
 * keeps the image and button as fields.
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

public final class ActivityCooldownBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button button;

  public ActivityCooldownBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull Button button, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCooldownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCooldownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(2131558440, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCooldownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362365;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363362;
      Button button = (Button) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // This id comes from the imported R class rather than a numeric constant, so the layout must
      // contain a view under that class's title id.
      id = R.id.title;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new ActivityCooldownBinding((LinearLayout) rootView, imageView, button, textView);
    }
    // id still holds the lookup that failed, since each break happens right after its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
