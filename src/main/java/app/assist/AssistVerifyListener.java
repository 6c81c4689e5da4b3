/*
 * Confirm-dialog listener that sends the user to UserVerificationActivity. Both buttons dismiss
 * the dialog, and only confirm then starts the verification screen from the stored activity.
 */
package app.assist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mineza.sollelin.ui.activity.my.UserVerificationActivity;

import app.ui.dialog2.ConfirmDialog;

public class AssistVerifyListener implements ConfirmDialog.ConfirmListener {
    public final ConfirmDialog dialog;
    public final Activity activity;

    public AssistVerifyListener(Activity a, ConfirmDialog dialog) {
        this.activity = a;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(View view) {
        this.dialog.dismiss();
    }

    @Override
    public void onConfirm(View view) {
        // The dialog is dismissed before the new activity starts, so it does not stay attached
        // behind the verification screen.
        this.dialog.dismiss();
        this.activity.startActivity(new Intent(this.activity, UserVerificationActivity.class));
    }
}
