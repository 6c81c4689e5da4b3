/*
 * Shows a tips string in a plain AlertDialog with a single button. newInstance stores the text in
 * the fragment arguments, so the dialog can read it again after the fragment is recreated.
 */
package com.mineza.sollelin.ui.view.alter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A page's notice text (from /tools/no-login/tips) in a one-button dialog.
 */
public class PageNotifyDialog extends DialogFragment {
    public static PageNotifyDialog newInstance(String tips) {
        Bundle args = new Bundle();
        args.putString("tips", tips);
        PageNotifyDialog dialog = new PageNotifyDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The positive button has a null listener, so tapping it only closes the dialog.
        return new AlertDialog.Builder(requireContext()).setTitle("温馨提示")
                .setMessage(requireArguments().getString("tips")).setPositiveButton("知道了", null).create();
    }
}
