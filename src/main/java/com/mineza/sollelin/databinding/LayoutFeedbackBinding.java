/*
 * Gives typed access to a feedback form: text inputs, labels, images, a submit button and the
 * scroll view that holds them. Both inflate overloads build the view tree and pass it to bind, and
 * bind can also be called on a tree inflated elsewhere. bind looks up twenty views by id and
 * builds the binding only when all of them are present; otherwise it throws and names the first
 * one it could not find. The view references are final once built, while the setters overwrite the
 * public lifecycle owner and view model fields.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.LifecycleOwner;
import com.mineza.sollelin.viewModel.FeedBackViewModel;

/**
 * Each view field is set once at construction and is non-null when the binding comes from bind;
 * lifecycleOwner and viewModel are the only state that can change afterwards.
 */
public final class LayoutFeedbackBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final EditText contactInput;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView pictureImage;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final EditText extraInput;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView titleLabel;

  /**
   * Does no checks of its own, so a caller that uses it directly instead of through bind must pass
   * non-null views.
   */
  public LayoutFeedbackBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText contactInput, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout imageLayout, @NonNull ConstraintLayout typeLayout,
      @NonNull ImageView pictureImage, @NonNull Button submitButton,
      @NonNull EditText descriptionInput, @NonNull TextView countText,
      @NonNull TextView contactLabel, @NonNull TextView descriptionLabel,
      @NonNull ImageView backImage, @NonNull View separatorView,
      @NonNull TextView firstOptionText, @NonNull TextView secondOptionText,
      @NonNull TextView thirdOptionText, @NonNull TextView fourthOptionText,
      @NonNull TextView fifthOptionText, @NonNull EditText extraInput,
      @NonNull View titleDivider, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.contactInput = contactInput;
    this.contentLayout = contentLayout;
    this.pictureImage = pictureImage;
    this.submitButton = submitButton;
    this.descriptionInput = descriptionInput;
    this.countText = countText;
    this.descriptionLabel = descriptionLabel;
    this.backImage = backImage;
    this.extraInput = extraInput;
    this.titleDivider = titleDivider;
    this.titleLabel = titleLabel;
  }

  /** The layout binds no data, so the owner and view model are only kept. */
  public LifecycleOwner lifecycleOwner;

  public FeedBackViewModel viewModel;

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  public void setViewModel(FeedBackViewModel viewModel) {
    this.viewModel = viewModel;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers can use scroll view
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is attached nowhere and the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static LayoutFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because when it attaches it returns the parent
    // instead of the new root, and bind would then search the wrong view; attaching is done by
    // hand below.
    View root = inflater.inflate(2131558718, parent, false);
    // Passing true for attachToParent requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first null, so each call reports only one missing
   * view. Example: if the description input is absent, the six lookups before it succeed and its
   * own lookup returns null. The break then leaves id holding that input's id, and any later
   * missing views are not reported.
   */
  @NonNull
  public static LayoutFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block's last statement returns, so control leaves it normally only through a break; the
    // code after it therefore runs only when a view is missing.
    missingId: {
      id = 2131362204;
      EditText contactInput = (EditText) rootView.findViewById(id);
      if (contactInput == null) {
        break missingId;
      }

      id = 2131362230;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362231;
      LinearLayout imageLayout = (LinearLayout) rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = 2131362232;
      ConstraintLayout typeLayout = (ConstraintLayout) rootView.findViewById(id);
      if (typeLayout == null) {
        break missingId;
      }

      id = 2131362233;
      ImageView pictureImage = (ImageView) rootView.findViewById(id);
      if (pictureImage == null) {
        break missingId;
      }

      id = 2131362234;
      Button submitButton = (Button) rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131362236;
      EditText descriptionInput = (EditText) rootView.findViewById(id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = 2131362237;
      TextView countText = (TextView) rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = 2131362238;
      TextView contactLabel = (TextView) rootView.findViewById(id);
      if (contactLabel == null) {
        break missingId;
      }

      id = 2131362286;
      TextView descriptionLabel = (TextView) rootView.findViewById(id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = 2131362365;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131363186;
      // Fetched as a plain View with no cast, so a view of any class with this id is accepted;
      // titleDivider below is handled the same way.
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      id = 2131363419;
      TextView firstOptionText = (TextView) rootView.findViewById(id);
      if (firstOptionText == null) {
        break missingId;
      }

      id = 2131363420;
      TextView secondOptionText = (TextView) rootView.findViewById(id);
      if (secondOptionText == null) {
        break missingId;
      }

      id = 2131363421;
      TextView thirdOptionText = (TextView) rootView.findViewById(id);
      if (thirdOptionText == null) {
        break missingId;
      }

      id = 2131363422;
      TextView fourthOptionText = (TextView) rootView.findViewById(id);
      if (fourthOptionText == null) {
        break missingId;
      }

      id = 2131363423;
      TextView fifthOptionText = (TextView) rootView.findViewById(id);
      if (fifthOptionText == null) {
        break missingId;
      }

      id = 2131363569;
      EditText extraInput = (EditText) rootView.findViewById(id);
      if (extraInput == null) {
        break missingId;
      }

      id = 2131363720;
      View titleDivider = rootView.findViewById(id);
      if (titleDivider == null) {
        break missingId;
      }

      id = 2131363943;
      TextView titleLabel = (TextView) rootView.findViewById(id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a NestedScrollView fails with
      // ClassCastException after all twenty lookups have passed.
      return new LayoutFeedbackBinding((NestedScrollView) rootView, contactInput, contentLayout,
          imageLayout, typeLayout, pictureImage, submitButton, descriptionInput, countText,
          contactLabel, descriptionLabel, backImage, separatorView, firstOptionText,
          secondOptionText, thirdOptionText, fourthOptionText, fifthOptionText, extraInput,
          titleDivider, titleLabel);
    }
    // Turns the failing numeric id into its full resource name, so the message names the view
    // instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, while a view of the wrong class surfaces
    // earlier as ClassCastException from one of the casts above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
