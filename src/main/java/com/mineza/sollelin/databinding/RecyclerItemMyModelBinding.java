/*
 * Wraps one saved click-group row: a LinearLayout holding the name text, a CheckBox switch and
 * three TextView buttons. inflate builds the row with the parent's layout params and passes it to
 * bind. bind checks all five ids in order and either builds the binding or throws
 * NullPointerException, naming the first id that is missing.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;

/**
 * One saved click group in MyModelAdapter: its name, the on/off switch and the edit, rename and
 * delete buttons.
 */
public final class RecyclerItemMyModelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  /**
   * The switch is a CheckBox, so its on/off state is read and set through the checked state it
   * inherits from CompoundButton.
   */
  @NonNull
  public final CheckBox btnSwitch;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnRename;

  @NonNull
  public final TextView btnDelete;

  public RecyclerItemMyModelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull CheckBox btnSwitch, @NonNull TextView btnEdit, @NonNull TextView btnRename,
      @NonNull TextView btnDelete) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.btnSwitch = btnSwitch;
    this.btnEdit = btnEdit;
    this.btnRename = btnRename;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemMyModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the row to parent at once and needs a non-null parent. A
    // RecyclerView attaches item views itself, and a row that already has a parent cannot be added
    // again.
    View root = inflater.inflate(R.layout.recycler_item_my_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemMyModelBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before the lookup, so a break leaves id on the first missing view. For
    // example, if btn_rename is absent after tv_name, btn_switch and btn_edit were found, the
    // message names id/btn_rename.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      CheckBox btnSwitch = rootView.findViewById(id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_rename;
      TextView btnRename = rootView.findViewById(id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      return new RecyclerItemMyModelBinding((LinearLayout) rootView, tvName, btnSwitch, btnEdit,
          btnRename, btnDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
