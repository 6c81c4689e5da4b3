/*
 * Wraps one permission row, built from the view_permission_line layout, in an object holding an
 * icon, a name, a description and a status view. inflate creates the row detached from the parent,
 * optionally attaches it, then bind resolves the four children by id; a missing child ends in a
 * NullPointerException naming its resource.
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

import com.mineza.sollelin.R;

public final class ViewPermissionLineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView permissionIcon;

  @NonNull
  public final TextView permissionName;

  @NonNull
  public final TextView permissionDescription;

  @NonNull
  public final TextView permissionStatus;

  public ViewPermissionLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView permissionIcon, @NonNull TextView permissionName,
      @NonNull TextView permissionDescription, @NonNull TextView permissionStatus) {
    this.rootView = rootView;
    this.permissionIcon = permissionIcon;
    this.permissionName = permissionName;
    this.permissionDescription = permissionDescription;
    this.permissionStatus = permissionStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPermissionLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_permission_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPermissionLineBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, name, description, status; id is reassigned before each so a break leaves
    // it on the failing id, e.g. a layout without permission_status passes three checks, breaks at
    // the fourth and reports that name.
    missingId: {
      id = R.id.permission_icon;
      ImageView permissionIcon = rootView.findViewById(id);
      if (permissionIcon == null) {
        break missingId;
      }

      id = R.id.permission_name;
      TextView permissionName = rootView.findViewById(id);
      if (permissionName == null) {
        break missingId;
      }

      id = R.id.permission_description;
      TextView permissionDescription = rootView.findViewById(id);
      if (permissionDescription == null) {
        break missingId;
      }

      id = R.id.permission_status;
      TextView permissionStatus = rootView.findViewById(id);
      if (permissionStatus == null) {
        break missingId;
      }

      // The cast requires the root of the given view to be a ConstraintLayout, matching the
      // rootView field type.
      return new ViewPermissionLineBinding((ConstraintLayout) rootView, permissionIcon,
          permissionName, permissionDescription, permissionStatus);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
