/*
 * Shows one permission as a row: its name and description, plus either a granted icon or a
 * tappable view that asks for the grant. setPermission stores the permission and binds it at once.
 * Grant status is read only while bindPermission runs, so it must be called again to show a
 * change.
 */
package com.mineza.sollelin.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mineza.sollelin.databinding.ViewPermissionLineBinding;

import permission.Permission;

public class PermissionLine extends FrameLayout {

    public final ViewPermissionLineBinding binding;
    public Permission permission;

    public PermissionLine(@NonNull Context context) {
        this(context, null);
    }

    public PermissionLine(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PermissionLine(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = ViewPermissionLineBinding.inflate(inflater, this, true);
    }

    public void bindPermission() {
        // With no permission set, the row keeps whatever it last showed.
        if (permission == null) return;

        binding.permissionStatus.setText(permission.name);
        binding.permissionDescription.setText(permission.description);
        // INVISIBLE keeps each view's space reserved in both states.
        binding.permissionIcon.setVisibility(permission.isGranted(getContext()) ? VISIBLE : View.INVISIBLE);
        binding.permissionName.setVisibility(permission.isGranted(getContext()) ? View.INVISIBLE : VISIBLE);
        binding.permissionName.setOnClickListener(v -> {
            permission.requestGrant(getContext());
        });
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
        bindPermission();
    }
}
