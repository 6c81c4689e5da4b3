package app.assist;

import android.content.Intent;
import android.view.View;

import com.mineza.sollelin.ui.activity.my.UserVerificationActivity;
import com.mineza.sollelin.ui.adapter.AssistAdapter;

import app.ui.dialog2.ConfirmDialog;

/**
 * Confirm handler that sends the user to identity verification.
 */
public class AssistVerifyListener implements ConfirmDialog.ConfirmListener {
    public final ConfirmDialog dialog;
    public final AssistAdapter adapter;

    public AssistVerifyListener(AssistAdapter a, ConfirmDialog dialog) {
        this.adapter = a;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(View view) {
        this.dialog.dismiss();
    }

    @Override
    public void onConfirm(View view) {
        // Dismissed before navigating, so the dialog does not stay over the new screen.
        this.dialog.dismiss();
        AssistAdapter.getActivity(this.adapter).startActivity(new Intent(AssistAdapter.getActivity(this.adapter), UserVerificationActivity.class));
    }
}
