/*
 * Binds the view_skill_range_line layout to typed fields, so callers reach its buttons, icons,
 * radio groups, seek bars and drag handle without doing their own lookups. inflate builds the view
 * tree, optionally adds it to a parent, and hands the root to bind. bind finds each required child
 * by resource id in a fixed order and passes the results to the constructor, which assigns the
 * public final fields. If the layout lacks any required id, bind throws instead of returning a
 * partly filled binding. Apart from those fields, instances hold no state, and getRoot returns the
 * LinearLayout at the top of the layout.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.sollelin.auxiliarytools.R;

/**
 * Instances are normally obtained from inflate or bind rather than the constructor, since bind
 * checks every argument for null before constructing.
 */
public final class ViewGallaRexLineBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, after bind casts it to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Field names differ from layout ids; this one holds the TextView that bind found under
   * bt_restore.
   */
  @NonNull
  public final TextView restoreButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView deleteButton;

  /**
   * Holds the view found under et_name.
   */
  @NonNull
  public final EditText nameEditText;

  /**
   * Holds the view found under ic_back.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView heightAddIcon;

  @NonNull
  public final ImageView heightMinusIcon;

  /**
   * Holds the view found under iv_lr_add; the up/down icons below come from iv_ud_add and
   * iv_ud_minus.
   */
  @NonNull
  public final ImageView leftRightAddIcon;

  @NonNull
  public final ImageView leftRightMinusIcon;

  @NonNull
  public final ImageView upDownAddIcon;

  @NonNull
  public final ImageView upDownMinusIcon;

  @NonNull
  public final ImageView widthAddIcon;

  /**
   * Holds the view found under iv__width_minus, an id spelled with two underscores.
   */
  @NonNull
  public final ImageView widthMinusIcon;

  @NonNull
  public final RadioButton line1Button;

  /**
   * Holds the view found under ll_setter.
   */
  @NonNull
  public final LinearLayout setterLayout;

  @NonNull
  public final RadioButton color1Button;

  @NonNull
  public final RadioButton color2Button;

  @NonNull
  public final RadioButton color3Button;

  @NonNull
  public final RadioButton color4Button;

  @NonNull
  public final RadioButton color5Button;

  /**
   * Holds the RadioGroup found under rg_color; linesGroup below comes from rg_lines.
   */
  @NonNull
  public final RadioGroup colorGroup;

  @NonNull
  public final RadioGroup linesGroup;

  /**
   * The four seek bars come from seek_height, seek_left, seek_top and seek_width.
   */
  @NonNull
  public final AppCompatSeekBar heightSeekBar;

  @NonNull
  public final AppCompatSeekBar leftSeekBar;

  @NonNull
  public final AppCompatSeekBar topSeekBar;

  @NonNull
  public final AppCompatSeekBar widthSeekBar;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * Typed as plain View because bind applies no cast to the view_drag lookup.
   */
  @NonNull
  public final View dragView;

  public ViewGallaRexLineBinding(@NonNull LinearLayout rootView, @NonNull TextView btRestore,
      @NonNull TextView btSave, @NonNull TextView confirmBtn, @NonNull TextView delete,
      @NonNull EditText etName, @NonNull ImageView icBack, @NonNull ImageView ivHeightAdd,
      @NonNull ImageView ivHeightMinus, @NonNull ImageView ivLrAdd, @NonNull ImageView ivLrMinus,
      @NonNull ImageView ivUdAdd, @NonNull ImageView ivUdMinus, @NonNull ImageView ivWidthAdd,
      @NonNull ImageView ivWMinus, @NonNull RadioButton line1, @NonNull RadioButton line2,
      @NonNull RadioButton line3, @NonNull RadioButton line4, @NonNull RadioButton line5,
      @NonNull LinearLayout llSetter, @NonNull RadioButton rbColor1, @NonNull RadioButton rbColor2,
      @NonNull RadioButton rbColor3, @NonNull RadioButton rbColor4, @NonNull RadioButton rbColor5,
      @NonNull RadioGroup rgColor, @NonNull RadioGroup rgLines,
      @NonNull LinearLayout searchLayout, @NonNull AppCompatSeekBar seekHeight,
      @NonNull AppCompatSeekBar seekLeft, @NonNull AppCompatSeekBar seekTop,
      @NonNull AppCompatSeekBar seekWidth, @NonNull LinearLayout vgEmpty,
      @NonNull LinearLayout rootLayout, @NonNull View viewDrag) {
    this.rootView = rootView;
    this.restoreButton = btRestore;
    this.saveButton = btSave;
    this.confirmButton = confirmBtn;
    this.deleteButton = delete;
    this.nameEditText = etName;
    this.backIcon = icBack;
    this.heightAddIcon = ivHeightAdd;
    this.heightMinusIcon = ivHeightMinus;
    this.leftRightAddIcon = ivLrAdd;
    this.leftRightMinusIcon = ivLrMinus;
    this.upDownAddIcon = ivUdAdd;
    this.upDownMinusIcon = ivUdMinus;
    this.widthAddIcon = ivWidthAdd;
    this.widthMinusIcon = ivWMinus;
    this.line1Button = line1;
    this.setterLayout = llSetter;
    this.color1Button = rbColor1;
    this.color2Button = rbColor2;
    this.color3Button = rbColor3;
    this.color4Button = rbColor4;
    this.color5Button = rbColor5;
    this.colorGroup = rgColor;
    this.linesGroup = rgLines;
    this.heightSeekBar = seekHeight;
    this.leftSeekBar = seekLeft;
    this.topSeekBar = seekTop;
    this.widthSeekBar = seekWidth;
    this.searchLayout = vgEmpty;
    this.dragView = viewDrag;
  }

  /**
   * Returns LinearLayout rather than View, which Java allows as a covariant override of the
   * ViewBinding method.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. When it
   * is false, parent may be null.
   */
  @NonNull
  public static ViewGallaRexLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent, without adding the root yet.
    View root = inflater.inflate(R.layout.view_skill_range_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent whenever attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids: findViewById checks the view itself
   * and then its descendants. Each cast throws ClassCastException if an id belongs to a different
   * widget type.
   */
  @NonNull
  public static ViewGallaRexLineBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw. Because
    // id is set just before each lookup, it still names the view that came back null. For example,
    // if bt_restore is found but bt_save is not, the break leaves id equal to R.id.bt_save.
    missingId: {
      id = R.id.bt_restore;
      TextView btRestore = (TextView) rootView.findViewById(id);
      if (btRestore == null) {
        break missingId;
      }

      id = R.id.bt_save;
      TextView btSave = (TextView) rootView.findViewById(id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = (TextView) rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = (TextView) rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = (EditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = (ImageView) rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.iv_height_add;
      ImageView ivHeightAdd = (ImageView) rootView.findViewById(id);
      if (ivHeightAdd == null) {
        break missingId;
      }

      id = R.id.iv_height_minus;
      ImageView ivHeightMinus = (ImageView) rootView.findViewById(id);
      if (ivHeightMinus == null) {
        break missingId;
      }

      id = R.id.iv_lr_add;
      ImageView ivLrAdd = (ImageView) rootView.findViewById(id);
      if (ivLrAdd == null) {
        break missingId;
      }

      id = R.id.iv_lr_minus;
      ImageView ivLrMinus = (ImageView) rootView.findViewById(id);
      if (ivLrMinus == null) {
        break missingId;
      }

      id = R.id.iv_ud_add;
      ImageView ivUdAdd = (ImageView) rootView.findViewById(id);
      if (ivUdAdd == null) {
        break missingId;
      }

      id = R.id.iv_ud_minus;
      ImageView ivUdMinus = (ImageView) rootView.findViewById(id);
      if (ivUdMinus == null) {
        break missingId;
      }

      id = R.id.iv_width_add;
      ImageView ivWidthAdd = (ImageView) rootView.findViewById(id);
      if (ivWidthAdd == null) {
        break missingId;
      }

      // The R.id reference must match the layout's double-underscore spelling, or this line will
      // not compile.
      id = R.id.iv__width_minus;
      ImageView ivWMinus = (ImageView) rootView.findViewById(id);
      if (ivWMinus == null) {
        break missingId;
      }

      // line1 through line5 are each checked, so the layout must define all five ids even though
      // only line1 is kept in a field.
      id = R.id.line1;
      RadioButton line1 = (RadioButton) rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      RadioButton line2 = (RadioButton) rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      RadioButton line3 = (RadioButton) rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      RadioButton line4 = (RadioButton) rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      RadioButton line5 = (RadioButton) rootView.findViewById(id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.ll_setter;
      LinearLayout llSetter = (LinearLayout) rootView.findViewById(id);
      if (llSetter == null) {
        break missingId;
      }

      id = R.id.rb_color1;
      RadioButton rbColor1 = (RadioButton) rootView.findViewById(id);
      if (rbColor1 == null) {
        break missingId;
      }

      id = R.id.rb_color2;
      RadioButton rbColor2 = (RadioButton) rootView.findViewById(id);
      if (rbColor2 == null) {
        break missingId;
      }

      id = R.id.rb_color3;
      RadioButton rbColor3 = (RadioButton) rootView.findViewById(id);
      if (rbColor3 == null) {
        break missingId;
      }

      id = R.id.rb_color4;
      RadioButton rbColor4 = (RadioButton) rootView.findViewById(id);
      if (rbColor4 == null) {
        break missingId;
      }

      id = R.id.rb_color5;
      RadioButton rbColor5 = (RadioButton) rootView.findViewById(id);
      if (rbColor5 == null) {
        break missingId;
      }

      id = R.id.rg_color;
      RadioGroup rgColor = (RadioGroup) rootView.findViewById(id);
      if (rgColor == null) {
        break missingId;
      }

      id = R.id.rg_lines;
      RadioGroup rgLines = (RadioGroup) rootView.findViewById(id);
      if (rgLines == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout vgSearch = (LinearLayout) rootView.findViewById(id);
      if (vgSearch == null) {
        break missingId;
      }

      id = R.id.seek_height;
      AppCompatSeekBar seekHeight = (AppCompatSeekBar) rootView.findViewById(id);
      if (seekHeight == null) {
        break missingId;
      }

      id = R.id.seek_left;
      AppCompatSeekBar seekLeft = (AppCompatSeekBar) rootView.findViewById(id);
      if (seekLeft == null) {
        break missingId;
      }

      id = R.id.seek_top;
      AppCompatSeekBar seekTop = (AppCompatSeekBar) rootView.findViewById(id);
      if (seekTop == null) {
        break missingId;
      }

      id = R.id.seek_width;
      AppCompatSeekBar seekWidth = (AppCompatSeekBar) rootView.findViewById(id);
      if (seekWidth == null) {
        break missingId;
      }

      id = R.id.vg_empty;
      LinearLayout vgEmpty = (LinearLayout) rootView.findViewById(id);
      if (vgEmpty == null) {
        break missingId;
      }

      // The root is cast here, before the view_drag lookup. A root that is not a LinearLayout
      // therefore fails with ClassCastException rather than the missing-view error.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.view_drag;
      View viewDrag = rootView.findViewById(id);
      if (viewDrag == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the root is passed twice: as
      // rootView and as rootLayout.
      return new ViewGallaRexLineBinding((LinearLayout) rootView, btRestore, btSave, confirmBtn,
          delete, etName, icBack, ivHeightAdd, ivHeightMinus, ivLrAdd, ivLrMinus, ivUdAdd,
          ivUdMinus, ivWidthAdd, ivWMinus, line1, line2, line3, line4, line5, llSetter, rbColor1,
          rbColor2, rbColor3, rbColor4, rbColor5, rgColor, rgLines, vgSearch, seekHeight, seekLeft,
          seekTop, seekWidth, vgEmpty, rootView1, viewDrag);
    }
    // This is reached only after a null lookup. getResourceName gives the full name, for example
    // "com.sollelin.auxiliarytools:id/seek_top".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a layout without a required view must catch
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
