/*
 * Asks for the permissions a Controller needs. onCreateView sets the title and the close and
 * confirm buttons. onResume rebuilds one row per permission from its current grant state, so
 * coming back from a settings screen shows the new state. The confirm button checks
 * controller.isReady before it dismisses and calls the confirm listener. Both listeners are plain
 * fields filled by the setters.
 */
package com.mineza.sollelin.ui.view.alter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mineza.sollelin.databinding.AlertOverlayPermissionBinding;

import app.util.ToastUtils2;
import permission.Permission;
import service.control.Controller;

/**
 * Lists the permissions an overlay tool needs; tapping one opens its settings screen. The rows are
 * refreshed when the user comes back, and the confirm button only goes on once all are granted.
 */
public class AuxPermissionDialog extends DialogFragment {
    public final String title;
    public final Controller controller;
    public View.OnClickListener confirmListener;
    public DialogInterface.OnDismissListener dismissListener;
    public AlertOverlayPermissionBinding binding;

    public AuxPermissionDialog() {
        this(null, null);
    }

    public AuxPermissionDialog(String title, Controller controller) {
        this.title = title;
        this.controller = controller;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // recreated by the system without its tool: nothing to ask for
        if (controller == null) dismissAllowingStateLoss();
        binding = AlertOverlayPermissionBinding.inflate(inflater, container, false);
        binding.tvTitle.setText("使用" + title + "需要开启以下权限");
        binding.ivSuperlogo.setOnClickListener(v -> dismiss());
        binding.tvSubtitle.setText("确定");
        binding.tvSubtitle.setOnClickListener(v -> {
            // Confirm goes on only when the controller reports ready; otherwise a toast asks for
            // the permissions and the dialog stays open.
            if (!controller.isReady(requireContext())) {
                ToastUtils2.showToast("请先开启所需权限");
                return;
            }
            dismiss();
            if (confirmListener != null) confirmListener.onClick(v);
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (controller == null) return;
        // The old rows are cleared first, so each resume lists every permission once instead of
        // appending them again.
        binding.alertContainer.removeAllViews();
        for (Permission permission : controller.getPermissions()) {
            TextView row = new TextView(requireContext());
            boolean granted = permission.isGranted(requireContext());
            // The status goes in parentheses: "已开启" when granted, "去开启" otherwise, with the
            // description on a second line.
            row.setText(permission.name + (granted ? "（已开启）" : "（去开启）") + "\n" + permission.description);
            row.setPadding(0, 16, 0, 16);
            // Only ungranted rows can be tapped; the request leaves the dialog, and the next
            // onResume redraws the rows with the new state.
            if (!granted) row.setOnClickListener(v -> permission.requestGrant(requireContext()));
            binding.alertContainer.addView(row);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener runs after the fragment's own dismiss handling, for every way the dialog
        // closes, including the close icon and confirm.
        if (dismissListener != null) dismissListener.onDismiss(dialog);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }
}
