/*
 * Lets the user edit a name and passes the result to renameCallback. newInstance stores the
 * current name in the fragment arguments, and onViewCreated puts it into the edit field and wires
 * the buttons; cancel only dismisses.
 */
package com.mineza.sollelin.ui.view.alter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.mineza.sollelin.databinding.DialogClicksRenameBinding;
import com.mineza.sollelin.ui.view.alter.base.BaseDialog;

public class ClicksRenameDialog extends BaseDialog {

    public DialogClicksRenameBinding binding;
    /**
     * No-op default; as a plain field it is not restored when the system recreates the dialog.
     */
    public Consumer<String> renameCallback = name -> {};

    public static ClicksRenameDialog newInstance(String name) {
        Bundle bundle = new Bundle();
        // Fragment arguments survive recreation, unlike renameCallback, so the prefilled name is
        // kept.
        bundle.putString("name", name);
        ClicksRenameDialog dialog = new ClicksRenameDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogClicksRenameBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void setRenameCallback(Consumer<String> renameCallback) {
        this.renameCallback = renameCallback;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String name = arguments.getString("name", "");
            if (name != null) {
                binding.etName.setText(name);
            }
        }
        binding.btnCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.btnConfirm.setOnClickListener(v -> {
            String name = binding.etName.getText().toString();
            // Names are cut to their first 6 UTF-16 chars, so "abcdefgh" becomes "abcdef"; shorter
            // or empty input passes on unchanged.
            if (name.length() > 6) {
                name = name.substring(0, 6);
            }
            renameCallback.accept(name);
            dismissAllowingStateLoss();
        });
    }
}
