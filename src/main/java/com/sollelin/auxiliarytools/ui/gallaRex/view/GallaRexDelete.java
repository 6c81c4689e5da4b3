/*
 * Shows a confirmation with a tip text and confirm and cancel buttons. Each button runs the
 * Runnable stored for it, or does nothing when none is set. The field is read at click time, so a
 * listener set after construction still takes effect.
 */
package com.sollelin.auxiliarytools.ui.gallaRex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.sollelin.auxiliarytools.databinding.ViewGallaRexDeleteBinding;

public class GallaRexDelete extends FrameLayout{
    public Runnable confirmListener,cancelListener;
    public final ViewGallaRexDeleteBinding binding;

    public GallaRexDelete(@NonNull Context context,String deleteTip) {
        super(context);
        binding = ViewGallaRexDeleteBinding.inflate(LayoutInflater.from(context),this,true);
        binding.deleteTextView.setText(deleteTip);

        binding.confirmButton.setOnClickListener(v -> confirm());
        binding.cancelButton.setOnClickListener(v -> cancel());
    }

    public final void cancel() {
        // A null listener makes the click do nothing.
        if (cancelListener != null) cancelListener.run();
    }

    public final void confirm() {
        if (confirmListener != null) confirmListener.run();
    }

    public void setOnCancelListener(Runnable listener) {
        this.cancelListener = listener;
    }

    public void setOnConfirmListener(Runnable listener) {
        this.confirmListener = listener;
    }
}
