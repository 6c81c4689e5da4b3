/*
 * Each of the five callbacks dismisses the dialog first, so the spinner closes however the request
 * ends. Only success or an empty reply goes on to onCancelSuccess; a server refusal toasts its
 * message, and HTTP or transport errors just close the dialog.
 */
package app.main.core.callback.account;

import android.app.Dialog;

import com.mineza.sollelin.avtivity.user.AccountCancellationActivity;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;

/**
 * Reply to the account cancellation: the loading dialog closes; a cancelled account logs out,
 * a refusal shows the server's message.
 */
public class LogoffHandler implements HttpRequestResultHandler<Void> {
    public final AccountCancellationActivity activity;
    public final Dialog dialog;

    public LogoffHandler(AccountCancellationActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String msg, Void data) {
        dialog.dismiss();
        activity.onCancelSuccess();
    }

    @Override
    public void onNull() {
        // A reply without data counts as a completed cancellation, the same as onSuccess.
        dialog.dismiss();
        activity.onCancelSuccess();
    }

    @Override
    public void onFail(int code, String msg, String body) {
        dialog.dismiss();
        activity.showToast(msg);
    }

    @Override
    public void onHttpError(int httpCode, String message) {
        dialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        dialog.dismiss();
    }
}
