/*
 * Connects the inflated view_crosshair_handler layout to typed references. inflate builds the view
 * tree, and bind looks up every required child by id and either returns a binding or throws. The
 * constructor keeps the root, the close-and-save, fold, open and reset controls, the content
 * frame, the color group and the alpha and scale seek bars as public final fields. All fields are
 * set once, so a binding only ever refers to the views found when bind ran.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollelin.auxiliarytools.R;

public final class ViewCrosshairHandlerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView closeAndSaveButton;

  @NonNull
  public final ImageView foldButton;

  @NonNull
  public final ImageView openButton;

  @NonNull
  public final TextView resetButton;

  @NonNull
  public final FrameLayout handlerContent;

  @NonNull
  public final RadioGroup colorGroup;

  @NonNull
  public final SeekBar alphaSeekBar;

  @NonNull
  public final SeekBar scaleSeekBar;

  /**
   * Parameter names follow the layout ids (btCloseAndSave for bt_close_and_save), while the fields
   * use longer names. Arguments come in the same order as bind's lookups, and a caller building
   * one directly must pass non-null views.
   */
  public ViewCrosshairHandlerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btCloseAndSave, @NonNull ImageView btFold, @NonNull ImageView btOpen,
      @NonNull TextView btReset, @NonNull FrameLayout handlerContent,
      @NonNull ImageView ivCrosshair1, @NonNull ImageView ivCrosshair2,
      @NonNull ImageView ivCrosshair3, @NonNull ImageView ivCrosshair4, @NonNull RadioButton rbBlue,
      @NonNull RadioButton rbDarkBlue, @NonNull RadioButton rbGreen, @NonNull RadioButton rbPurple,
      @NonNull RadioButton rbRed, @NonNull RadioButton rbYellow, @NonNull RadioGroup rgColor,
      @NonNull SeekBar seekAlpha, @NonNull SeekBar seekScale) {
    this.rootView = rootView;
    this.closeAndSaveButton = btCloseAndSave;
    this.foldButton = btFold;
    this.openButton = btOpen;
    this.resetButton = btReset;
    this.handlerContent = handlerContent;
    this.colorGroup = rgColor;
    this.alphaSeekBar = seekAlpha;
    this.scaleSeekBar = seekScale;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout params, then adds the
   * view itself when attachToParent is true; in that case parent must be non-null or addView
   * throws NullPointerException. The result comes from bind, so a layout missing any required id
   * fails here too.
   */
  @NonNull
  public static ViewCrosshairHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_crosshair_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCrosshairHandlerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets every failed lookup jump to the same error code below. id is assigned
    // before each findViewById, so after a break it still holds the id that returned null. For
    // example, if rb_green is absent, the block exits with id equal to R.id.rb_green and the later
    // lookups never run.
    missingId: {
      id = R.id.bt_close_and_save;
      TextView btCloseAndSave = (TextView) rootView.findViewById(id);
      if (btCloseAndSave == null) {
        break missingId;
      }

      id = R.id.bt_fold;
      ImageView btFold = (ImageView) rootView.findViewById(id);
      if (btFold == null) {
        break missingId;
      }

      id = R.id.bt_open;
      ImageView btOpen = (ImageView) rootView.findViewById(id);
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.bt_reset;
      TextView btReset = (TextView) rootView.findViewById(id);
      if (btReset == null) {
        break missingId;
      }

      id = R.id.handler_content;
      FrameLayout handlerContent = (FrameLayout) rootView.findViewById(id);
      if (handlerContent == null) {
        break missingId;
      }

      id = R.id.iv_crosshair1;
      ImageView ivCrosshair1 = (ImageView) rootView.findViewById(id);
      if (ivCrosshair1 == null) {
        break missingId;
      }

      id = R.id.iv_crosshair2;
      ImageView ivCrosshair2 = (ImageView) rootView.findViewById(id);
      if (ivCrosshair2 == null) {
        break missingId;
      }

      id = R.id.iv_crosshair3;
      ImageView ivCrosshair3 = (ImageView) rootView.findViewById(id);
      if (ivCrosshair3 == null) {
        break missingId;
      }

      id = R.id.iv_crosshair4;
      ImageView ivCrosshair4 = (ImageView) rootView.findViewById(id);
      if (ivCrosshair4 == null) {
        break missingId;
      }

      id = R.id.rb_blue;
      RadioButton rbBlue = (RadioButton) rootView.findViewById(id);
      if (rbBlue == null) {
        break missingId;
      }

      id = R.id.rb_dark_blue;
      RadioButton rbDarkBlue = (RadioButton) rootView.findViewById(id);
      if (rbDarkBlue == null) {
        break missingId;
      }

      id = R.id.rb_green;
      RadioButton rbGreen = (RadioButton) rootView.findViewById(id);
      if (rbGreen == null) {
        break missingId;
      }

      id = R.id.rb_purple;
      RadioButton rbPurple = (RadioButton) rootView.findViewById(id);
      if (rbPurple == null) {
        break missingId;
      }

      id = R.id.rb_red;
      RadioButton rbRed = (RadioButton) rootView.findViewById(id);
      if (rbRed == null) {
        break missingId;
      }

      id = R.id.rb_yellow;
      RadioButton rbYellow = (RadioButton) rootView.findViewById(id);
      if (rbYellow == null) {
        break missingId;
      }

      id = R.id.rg_color;
      RadioGroup rgColor = (RadioGroup) rootView.findViewById(id);
      if (rgColor == null) {
        break missingId;
      }

      id = R.id.seek_alpha;
      SeekBar seekAlpha = (SeekBar) rootView.findViewById(id);
      if (seekAlpha == null) {
        break missingId;
      }

      id = R.id.seek_scale;
      SeekBar seekScale = (SeekBar) rootView.findViewById(id);
      if (seekScale == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root cast throws ClassCastException
      // if the inflated root is not a FrameLayout.
      return new ViewCrosshairHandlerBinding((FrameLayout) rootView, btCloseAndSave, btFold, btOpen,
          btReset, handlerContent, ivCrosshair1, ivCrosshair2, ivCrosshair3, ivCrosshair4, rbBlue,
          rbDarkBlue, rbGreen, rbPurple, rbRed, rbYellow, rgColor, seekAlpha, seekScale);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, so the message names the missing view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a returned binding never holds a null in any of its @NonNull fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
