package app.main.core.callback.account;

import com.mineza.sollelin.avtivity.user.AccountCancellationActivity;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;

/**
 * Reply to the cancellation screen's "get code" request: a sent code is toasted, a refusal shows
 * the server's message.
 */
public class CodeSentHandler implements HttpRequestResultHandler<Void> {
    public final AccountCancellationActivity activity;

    public CodeSentHandler(AccountCancellationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msg, Void data) {
        activity.showCodeSentToast();
    }

    @Override
    public void onNull() {
        activity.showCodeSentToast();
    }

    @Override
    public void onFail(int code, String msg, String body) {
        activity.showToast(msg);
    }

    @Override
    public void onHttpError(int httpCode, String message) {
    }

    @Override
    public void onError(Throwable e) {
    }
}
