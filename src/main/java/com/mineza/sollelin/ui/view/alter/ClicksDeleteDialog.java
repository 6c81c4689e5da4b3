/*
 * Asks the user to confirm a delete: cancel only dismisses, and confirm runs onDeleteListener and
 * then dismisses.
 */
package com.mineza.sollelin.ui.view.alter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mineza.sollelin.databinding.DialogClicksDeleteBinding;
import com.mineza.sollelin.ui.view.alter.base.BaseDialog;

public class ClicksDeleteDialog extends BaseDialog {

    public DialogClicksDeleteBinding binding;
    /**
     * The no-op default lets confirm work before any listener is set; the listener lives only in
     * this instance, so a dialog recreated by the system falls back to the default.
     */
    public Runnable onDeleteListener = () -> {};
    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogClicksDeleteBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void setOnDeleteListener(Runnable onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvNo.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.ok.setOnClickListener(v -> {
            // The listener runs before the dismiss call.
            onDeleteListener.run();
            dismissAllowingStateLoss();
        });
    }
}
