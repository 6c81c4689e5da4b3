/*
 * Wraps an inflated LinearLayout and the image view and button found inside it, so callers reach
 * them as fields instead of repeated lookups. Either inflate overload builds the view tree and
 * passes its root to bind, which finds each required child by id and only then casts the root and
 * constructs the binding. A missing child makes bind throw rather than return a partial binding.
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

public final class ActivityGallaRexBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final Button button9;

  public ActivityGallaRexBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView5,
      @NonNull Button button9, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.button9 = button9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGallaRexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGallaRexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params for the root
    // without attaching it. Attaching is done explicitly below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(2131558461, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGallaRexBinding bind(@NonNull View rootView) {
    // The first missing child view ends the lookup and is reported by its resource name.
    int id;
    missingId: {
      // The shared id variable is set before each lookup, so a break leaves it holding the failing
      // id. For example, if the image view is found but the button is not, the message names the
      // button's resource.
      id = 2131362365;
      ImageView imageView5 = (ImageView) rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = 2131363362;
      Button button9 = (Button) rootView.findViewById(id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityGallaRexBinding((LinearLayout) rootView, imageView5, button9,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
