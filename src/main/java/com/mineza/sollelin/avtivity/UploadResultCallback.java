package com.mineza.sollelin.avtivity;

import android.widget.Toast;

import com.mineza.sollelin.utils.http.HttpRequestResultHandler;

/**
 * Answer to the upload of the apps picked on the apply screen: the server's message is shown, and
 * the screen closes once the upload is accepted.
 */
public class UploadResultCallback implements HttpRequestResultHandler<Void> {
    public final ApplyAccelerateActivity activity;

    public UploadResultCallback(ApplyAccelerateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msg, Void data) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onNull() {
    }

    @Override
    public void onFail(int code, String msg, String body) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onHttpError(int httpCode, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
