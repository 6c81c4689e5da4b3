/*
 * Handles the PermissionX result for the feedback screen. onResult routes to onDenied when nothing
 * was granted and to onGranted otherwise. onGranted opens the system image picker only if storage
 * or camera permission is among the granted ones.
 */
package app.feedback.permission;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.mineza.sollelin.ui.activity.my.qa.FeedbackActivity;

import java.util.List;

import app.util.ToastUtils2;
import com.permissionx.guolindev.callback.RequestCallback;

public class FeedbackPermissionCallback implements RequestCallback {
    public final FeedbackActivity activity;

    public FeedbackPermissionCallback(FeedbackActivity a) {
        this.activity = a;
    }

    /** PermissionX result: with nothing granted the request counts as denied. */
    @Override
    public void onResult(boolean allGranted, @NonNull List<String> granted, @NonNull List<String> denied) {
        // Request code 0 is passed on, but neither handler reads it.
        if (granted.isEmpty()) onDenied(0, denied); else onGranted(0, granted);
    }

    public void onDenied(int requestCode, @NonNull List<String> list) {
        ToastUtils2.showToast("权限被拒绝");
    }

    public void onGranted(int requestCode, @NonNull List<String> list) {
        boolean hasStorage = list.contains("android.permission.WRITE_EXTERNAL_STORAGE");
        boolean hasCamera = list.contains("android.permission.CAMERA");
        // For example, granted = [CAMERA] opens the picker, while a list holding only unrelated
        // permissions shows the denial toast.
        if (!hasStorage && !hasCamera) {
            ToastUtils2.showToast("权限被拒绝");
        } else {
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            // The picked image returns to FeedbackActivity through its activity result with
            // request code 2.
            activity.startActivityForResult(intent, 2);
        }
    }
}
