package com.mineza.sollelin.avtivity.login;

import com.mineza.sollelin.utils.http.HttpRequestResultHandler;

/**
 * Answer to the verification-code request of the login screen: a toast says whether the code was
 * sent. The countdown runs independently of this answer.
 */
public class ValidateCodeResultHandler implements HttpRequestResultHandler<Void> {
    public final LoginActivity activity;

    public ValidateCodeResultHandler(LoginActivity activity) {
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
        activity.showToast(message);
    }

    @Override
    public void onError(Throwable e) {
        activity.showToast(e.getMessage());
    }
}
