/*
 * Binds a ConstraintLayout screen with a text input, three buttons, several image views, frame and
 * constraint containers and six embedded sub-layouts, each wrapped in its own
 * ViewGeneratedNameBinding. inflate builds the tree and passes its root to bind. bind walks
 * twenty-four child ids in order, binding each embedded sub-layout as soon as its root is found.
 * The resulting object exposes the buttons, input, sub-layout bindings and containers as final
 * fields. Any missing child stops bind with an exception, so a partially filled binding is never
 * returned.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityRenameGeneratorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button generateButton;

  @NonNull
  public final Button regenerateButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText nameInput;

  /**
   * Binding for the first embedded sub-layout; Frame1 to Frame5 follow the same pattern for the
   * next five ids in bind.
   */
  @NonNull
  public final ViewGeneratedNameBinding Frame;

  @NonNull
  public final ViewGeneratedNameBinding Frame1;

  @NonNull
  public final ViewGeneratedNameBinding Frame2;

  @NonNull
  public final ViewGeneratedNameBinding Frame3;

  @NonNull
  public final ViewGeneratedNameBinding Frame4;

  @NonNull
  public final ViewGeneratedNameBinding Frame5;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ConstraintLayout adSlot;

  @NonNull
  public final View divider;

  /**
   * bind calls this with all twenty-four views already checked non-null. The six sub-layout
   * arguments arrive already wrapped by ViewGeneratedNameBinding.bind.
   */
  public ActivityRenameGeneratorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button generateButton, @NonNull Button regenerateButton,
      @NonNull Button saveButton, @NonNull ImageView loadIcon, @NonNull ImageView loadIcon1,
      @NonNull ImageView loadIcon2, @NonNull ImageView loadIcon3, @NonNull ImageView loadIcon4,
      @NonNull EditText nameInput, @NonNull TextView helpText,
      @NonNull ViewGeneratedNameBinding Frame, @NonNull ViewGeneratedNameBinding Frame1,
      @NonNull ViewGeneratedNameBinding Frame2, @NonNull ViewGeneratedNameBinding Frame3,
      @NonNull ViewGeneratedNameBinding Frame4, @NonNull ViewGeneratedNameBinding Frame5,
      @NonNull ImageView iconImage, @NonNull FrameLayout adContainer,
      @NonNull ConstraintLayout adSlot, @NonNull TextView toolText, @NonNull ImageView toolSkull,
      @NonNull ImageView closeIcon, @NonNull LinearLayout toolDeath, @NonNull View divider) {
    this.rootView = rootView;
    this.generateButton = generateButton;
    this.regenerateButton = regenerateButton;
    this.saveButton = saveButton;
    this.nameInput = nameInput;
    this.Frame = Frame;
    this.Frame1 = Frame1;
    this.Frame2 = Frame2;
    this.Frame3 = Frame3;
    this.Frame4 = Frame4;
    this.Frame5 = Frame5;
    this.iconImage = iconImage;
    this.adContainer = adContainer;
    this.adSlot = adSlot;
    // The fields are final, so a binding stays tied to one inflated tree; a new root needs a new
    // call to bind.
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenameGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenameGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. The root is attached below when requested, which
    // requires parent to be non-null.
    View root = inflater.inflate(2131558458, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenameGeneratorBinding bind(@NonNull View rootView) {
    // The first missing child view ends the lookup and is reported by its resource name.
    int id;
    missingId: {
      // As in each lookup below, the id is assigned first so that a break leaves it naming the
      // view that was not found.
      id = 2131361998;
      Button generateButton = (Button) rootView.findViewById(id);
      if (generateButton == null) {
        break missingId;
      }

      id = 2131362007;
      Button regenerateButton = (Button) rootView.findViewById(id);
      if (regenerateButton == null) {
        break missingId;
      }

      id = 2131362008;
      Button saveButton = (Button) rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      // The five image views under consecutive ids are looked up one by one, and the first absent
      // one is the one reported.
      id = 2131362192;
      ImageView loadIcon = (ImageView) rootView.findViewById(id);
      if (loadIcon == null) {
        break missingId;
      }

      id = 2131362193;
      ImageView loadIcon1 = (ImageView) rootView.findViewById(id);
      if (loadIcon1 == null) {
        break missingId;
      }

      id = 2131362194;
      ImageView loadIcon2 = (ImageView) rootView.findViewById(id);
      if (loadIcon2 == null) {
        break missingId;
      }

      id = 2131362195;
      ImageView loadIcon3 = (ImageView) rootView.findViewById(id);
      if (loadIcon3 == null) {
        break missingId;
      }

      id = 2131362196;
      ImageView loadIcon4 = (ImageView) rootView.findViewById(id);
      if (loadIcon4 == null) {
        break missingId;
      }

      id = 2131362218;
      EditText nameInput = (EditText) rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131362288;
      TextView helpText = (TextView) rootView.findViewById(id);
      if (helpText == null) {
        break missingId;
      }

      id = 2131362291;
      // The embedded sub-layout's root is fetched as a plain View and checked here, before
      // ViewGeneratedNameBinding.bind is given it.
      View Frame = rootView.findViewById(id);
      if (Frame == null) {
        break missingId;
      }
      // Runs the nested bind immediately, so an exception from it propagates out of this method
      // before any later id is looked up.
      ViewGeneratedNameBinding FrameBinding = ViewGeneratedNameBinding.bind(Frame);

      id = 2131362292;
      View Frame1 = rootView.findViewById(id);
      if (Frame1 == null) {
        break missingId;
      }
      ViewGeneratedNameBinding Frame1Binding = ViewGeneratedNameBinding.bind(Frame1);

      id = 2131362293;
      View Frame2 = rootView.findViewById(id);
      if (Frame2 == null) {
        break missingId;
      }
      ViewGeneratedNameBinding Frame2Binding = ViewGeneratedNameBinding.bind(Frame2);

      id = 2131362294;
      View Frame3 = rootView.findViewById(id);
      if (Frame3 == null) {
        break missingId;
      }
      ViewGeneratedNameBinding Frame3Binding = ViewGeneratedNameBinding.bind(Frame3);

      id = 2131362295;
      View Frame4 = rootView.findViewById(id);
      if (Frame4 == null) {
        break missingId;
      }
      ViewGeneratedNameBinding Frame4Binding = ViewGeneratedNameBinding.bind(Frame4);

      id = 2131362296;
      View Frame5 = rootView.findViewById(id);
      if (Frame5 == null) {
        break missingId;
      }
      ViewGeneratedNameBinding Frame5Binding = ViewGeneratedNameBinding.bind(Frame5);

      // findViewById searches rootView and all its descendants. This id must therefore resolve
      // somewhere in the whole inflated tree, including inside the embedded sub-layouts.
      id = 2131362365;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363507;
      // A view of a different class under this id raises ClassCastException from the cast, not the
      // missing-view error.
      FrameLayout adContainer = (FrameLayout) rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = 2131363508;
      ConstraintLayout adSlot = (ConstraintLayout) rootView.findViewById(id);
      if (adSlot == null) {
        break missingId;
      }

      id = 2131363509;
      TextView toolText = (TextView) rootView.findViewById(id);
      if (toolText == null) {
        break missingId;
      }

      id = 2131363510;
      ImageView toolSkull = (ImageView) rootView.findViewById(id);
      if (toolSkull == null) {
        break missingId;
      }

      id = 2131363523;
      ImageView closeIcon = (ImageView) rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131363570;
      LinearLayout toolDeath = (LinearLayout) rootView.findViewById(id);
      if (toolDeath == null) {
        break missingId;
      }

      id = 2131363720;
      // Typed only as View, so any widget class under this id satisfies the lookup.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast to ConstraintLayout happens here,
      // after all children were checked.
      return new ActivityRenameGeneratorBinding((ConstraintLayout) rootView, generateButton,
          regenerateButton, saveButton, loadIcon, loadIcon1, loadIcon2, loadIcon3, loadIcon4,
          nameInput, helpText, FrameBinding, Frame1Binding, Frame2Binding, Frame3Binding,
          Frame4Binding, Frame5Binding, iconImage, adContainer, adSlot, toolText, toolSkull,
          closeIcon, toolDeath, divider);
    }
    // getResourceName reports the failing id as package:type/entry. It raises
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
