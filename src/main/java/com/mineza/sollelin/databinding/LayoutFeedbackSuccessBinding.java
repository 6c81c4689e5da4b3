/*
 * Binds a small view tree rooted at a ConstraintLayout. It follows the same inflate-then-bind path
 * as LayoutFeedbackBinding and keeps a lifecycle owner and view model in public fields. bind
 * requires four views by id; besides the root, the back image and title divider are the ones
 * exposed as fields.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.LifecycleOwner;
import com.mineza.sollelin.viewModel.FeedBackSuccessViewModel;

public final class LayoutFeedbackSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final View titleDivider;

  /**
   * Does no checks itself; the views are certain to be non-null only when it is called from bind.
   */
  public LayoutFeedbackSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView successImage, @NonNull TextView successText,
      @NonNull ImageView backImage, @NonNull View titleDivider) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.titleDivider = titleDivider;
  }

  /** The layout binds no data, so the owner and view model are only kept. */
  public LifecycleOwner lifecycleOwner;

  public FeedBackSuccessViewModel viewModel;

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  public void setViewModel(FeedBackSuccessViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the new root and not the parent; if
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(2131558719, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the four ids in order and stops at the first null. Example: if the success text is
   * missing, the image lookup passes, the text lookup fails, and the message names the second id.
   */
  @NonNull
  public static LayoutFeedbackSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362315;
      ImageView successImage = (ImageView) rootView.findViewById(id);
      if (successImage == null) {
        break missingId;
      }

      id = 2131362316;
      TextView successText = (TextView) rootView.findViewById(id);
      if (successText == null) {
        break missingId;
      }

      // The back image and title divider ids are the same values LayoutFeedbackBinding looks up,
      // so both layouts need views with these ids.
      id = 2131362365;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131363720;
      View titleDivider = rootView.findViewById(id);
      if (titleDivider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all the
      // lookups have passed.
      return new LayoutFeedbackSuccessBinding((ConstraintLayout) rootView, successImage, successText,
          backImage, titleDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
