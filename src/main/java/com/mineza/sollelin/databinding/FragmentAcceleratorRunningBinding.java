/*
 * Binds the layout shown while acceleration runs, exposing buttons, switches, text fields, images
 * and two nested include bindings. inflate inflates the layout resource and hands the root to
 * bind. bind resolves twenty-nine ids in a fixed ascending order, wraps the two include roots in
 * their own binding classes, and throws a NullPointerException naming the first missing id. The
 * constructor copies the resolved views into its public fields, and getRoot hands back the
 * ConstraintLayout root.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mineza.sollelin.ui.view.TextSwitcherScrollerView;

public final class FragmentAcceleratorRunningBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final Button startButton;

  @NonNull
  public final Button stopButton;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView gameNameText;

  @NonNull
  public final SwitchMaterial materialSwitch;

  /**
   * A nested binding for an included layout; its own fields reach views inside that include, whose
   * root bind found by id in this layout.
   */
  @NonNull
  public final LayoutGameAccNvipBinding nvipInclude;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextSwitcherScrollerView tipSwitcher;

  @NonNull
  public final TextView durationText;

  /**
   * The second nested include binding, built the same way as nvipInclude from a root found by a
   * neighbouring id.
   */
  @NonNull
  public final LayoutGameAccSvipBinding svipInclude;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView trafficText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final Switch secondSwitch;

  @NonNull
  public final Switch firstSwitch;

  @NonNull
  public final TextView pingText;

  @NonNull
  public final TextView timeText;

  /**
   * The parameter order follows bind's lookup order, which is ascending by id. The field
   * assignments below use a different order, which is harmless because each assignment is
   * independent.
   */
  public FragmentAcceleratorRunningBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button startButton, @NonNull Button stopButton, @NonNull View separatorView,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull View lineView,
      @NonNull TextView thirdLabel, @NonNull TextView gameNameText, @NonNull TextView durationText,
      @NonNull LayoutGameAccNvipBinding nvipInclude, @NonNull LayoutGameAccSvipBinding svipInclude,
      @NonNull LinearLayout controlLayout, @NonNull LinearLayout infoLayout,
      @NonNull ImageView noticeImage, @NonNull ConstraintLayout bannerLayout,
      @NonNull TextSwitcherScrollerView tipSwitcher, @NonNull ImageView iconImage,
      @NonNull ImageView arrowImage, @NonNull Switch firstSwitch, @NonNull Switch secondSwitch,
      @NonNull SwitchMaterial materialSwitch, @NonNull TextView pingText, @NonNull TextView hintText,
      @NonNull TextView speedText, @NonNull TextView statusText, @NonNull TextView firstExtraText,
      @NonNull TextView secondExtraText, @NonNull TextView trafficText, @NonNull TextView timeText) {
    this.rootLayout = rootView;
    this.bannerLayout = bannerLayout;
    this.startButton = startButton;
    this.stopButton = stopButton;
    this.infoLayout = infoLayout;
    this.gameNameText = gameNameText;
    this.materialSwitch = materialSwitch;
    this.nvipInclude = nvipInclude;
    this.hintText = hintText;
    this.iconImage = iconImage;
    this.tipSwitcher = tipSwitcher;
    this.durationText = durationText;
    this.svipInclude = svipInclude;
    this.speedText = speedText;
    this.trafficText = trafficText;
    this.statusText = statusText;
    this.arrowImage = arrowImage;
    this.secondSwitch = secondSwitch;
    this.firstSwitch = firstSwitch;
    this.pingText = pingText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentAcceleratorRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params only; when attachToParent is true, parent must be
    // non-null because it receives addView.
    View root = inflater.inflate(2131558510, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcceleratorRunningBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The label block lets any failed check jump straight to the exception with id still set. For
    // example, if both buttons are found but the next plain View is missing, id holds that third
    // id when the break runs.
    missingId: {
      id = 2131361995;
      Button startButton = (Button) rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      id = 2131362009;
      Button stopButton = (Button) rootView.findViewById(id);
      if (stopButton == null) {
        break missingId;
      }

      id = 2131362198;
      // This and the other plain View lookups accept any widget type; only their presence is
      // required.
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      id = 2131362199;
      TextView firstLabel = (TextView) rootView.findViewById(id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131362200;
      TextView secondLabel = (TextView) rootView.findViewById(id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131362249;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = 2131362250;
      TextView thirdLabel = (TextView) rootView.findViewById(id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131362251;
      TextView gameNameText = (TextView) rootView.findViewById(id);
      if (gameNameText == null) {
        break missingId;
      }

      id = 2131362252;
      TextView durationText = (TextView) rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      // The same numeric id is looked up as a GameIconLayout in the error and starting bindings;
      // here it marks the root of an include.
      id = 2131362279;
      View nvipView = rootView.findViewById(id);
      if (nvipView == null) {
        break missingId;
      }
      // The include root goes to the nested binding's bind only after the null check above, so a
      // missing include is reported with this layout's id rather than from inside the nested
      // binding.
      LayoutGameAccNvipBinding nvipInclude = LayoutGameAccNvipBinding.bind(nvipView);

      id = 2131362280;
      View svipView = rootView.findViewById(id);
      if (svipView == null) {
        break missingId;
      }
      // Same pattern as the first include: find the root by id, check it for null, then wrap it in
      // its nested binding.
      LayoutGameAccSvipBinding svipInclude = LayoutGameAccSvipBinding.bind(svipView);

      id = 2131363168;
      LinearLayout controlLayout = (LinearLayout) rootView.findViewById(id);
      if (controlLayout == null) {
        break missingId;
      }

      id = 2131363181;
      LinearLayout infoLayout = (LinearLayout) rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131363342;
      ImageView noticeImage = (ImageView) rootView.findViewById(id);
      if (noticeImage == null) {
        break missingId;
      }

      id = 2131363343;
      // This ConstraintLayout sits under the root and is distinct from the root itself, which is
      // cast only at the final return.
      ConstraintLayout bannerLayout = (ConstraintLayout) rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = 2131363344;
      // The cast to the project's TextSwitcherScrollerView requires the layout to declare that
      // class, or a subclass, at this id.
      TextSwitcherScrollerView tipSwitcher = (TextSwitcherScrollerView) rootView.findViewById(id);
      if (tipSwitcher == null) {
        break missingId;
      }

      id = 2131363444;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363445;
      ImageView arrowImage = (ImageView) rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131363738;
      // Two framework Switch widgets and one SwitchMaterial are resolved separately, and each cast
      // requires its id to hold a compatible switch class.
      Switch firstSwitch = (Switch) rootView.findViewById(id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = 2131363739;
      Switch secondSwitch = (Switch) rootView.findViewById(id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = 2131363769;
      SwitchMaterial materialSwitch = (SwitchMaterial) rootView.findViewById(id);
      if (materialSwitch == null) {
        break missingId;
      }

      id = 2131363845;
      TextView pingText = (TextView) rootView.findViewById(id);
      if (pingText == null) {
        break missingId;
      }

      id = 2131363874;
      TextView hintText = (TextView) rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131363921;
      TextView speedText = (TextView) rootView.findViewById(id);
      if (speedText == null) {
        break missingId;
      }

      id = 2131363933;
      TextView statusText = (TextView) rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131363934;
      TextView firstExtraText = (TextView) rootView.findViewById(id);
      if (firstExtraText == null) {
        break missingId;
      }

      id = 2131363935;
      TextView secondExtraText = (TextView) rootView.findViewById(id);
      if (secondExtraText == null) {
        break missingId;
      }

      id = 2131363936;
      TextView trafficText = (TextView) rootView.findViewById(id);
      if (trafficText == null) {
        break missingId;
      }

      id = 2131363937;
      // This is the last of the twenty-nine lookups; getting past this check means every required
      // view was found.
      TextView timeText = (TextView) rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // The argument order matches the constructor's parameter list exactly; the root cast
      // requires the layout's top element to be a ConstraintLayout.
      return new FragmentAcceleratorRunningBinding((ConstraintLayout) rootView, startButton, stopButton,
          separatorView, firstLabel, secondLabel, lineView, thirdLabel, gameNameText, durationText,
          nvipInclude, svipInclude, controlLayout, infoLayout, noticeImage, bannerLayout,
          tipSwitcher, iconImage, arrowImage, firstSwitch, secondSwitch, materialSwitch,
          pingText, hintText, speedText, statusText, firstExtraText, secondExtraText,
          trafficText, timeText);
    }
    // Only the break path reaches this line, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
