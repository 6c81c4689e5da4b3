/*
 * Receives push broadcasts and looks up the process-wide callback held by PushManager.INSTANCE.
 * When a callback is present, it hands the intent to dispatchMessage, which reads the message,
 * error and registration extras and calls the callback method matching the message type. Every
 * step is logged through PushLog. A broadcast arriving with no callback, or carrying an unknown
 * type, is dropped.
 */
package com.solmevia.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import vendor.push.sdk.core.PushLog;
import vendor.push.sdk.core.PushManager;
import vendor.push.sdk.core.PushMessageCallback;

public final class PushReceiver extends BroadcastReceiver {

    public final void dispatchMessage(Intent intent, PushMessageCallback callback) {
        // A missing type extra defaults to 0, which matches no case, so the message is ignored.
        int messageType = intent.getIntExtra("key_message_type", 0);
        String messageId = intent.getStringExtra("key_message_id");
        String messageExtra = intent.getStringExtra("key_app_data");

        // A missing error code defaults to 0, which types 31 and 32 treat as success.
        int errorCode = intent.getIntExtra("key_error_code", 0);
        String errorMsg = intent.getStringExtra("key_error_msg");
        PushLog.log("handleMessage, messageType: " + messageType + ", messageId: " + messageId
                + ", errorCode: " + errorCode + ", errorMsg: " + errorMsg);

        switch (messageType) {
            case 1:
                PushLog.log("onReceivePassThroughMessage: " + messageId);
                callback.onReceivePassThroughMessage(messageId, messageExtra);
                break;
            case 10:
                PushLog.log("onNotificationMessageArrived: " + messageId);
                callback.onNotificationMessageArrived(messageId, messageExtra);
                break;
            // Types 21, 22, 23 and 11 all go to the click callback, with the type code forwarded
            // as the first argument so the callback can tell them apart.
            case 21:
                PushLog.log("onNotificationMessageClicked 1: " + messageId);
                callback.onNotificationMessageClicked(21, messageId, messageExtra);
                break;
            case 22:
                PushLog.log("onNotificationMessageClicked 2: " + messageId);
                callback.onNotificationMessageClicked(22, messageId, messageExtra);
                break;
            case 23:
                PushLog.log("onNotificationMessageClicked 3: " + messageId);
                callback.onNotificationMessageClicked(23, messageId, messageExtra);
                break;
            case 11:
                PushLog.log("onNotificationMessageClicked 0: " + messageId);
                callback.onNotificationMessageClicked(11, messageId, messageExtra);
                break;
            case 12:
                PushLog.log("onNotificationMessageCancel: " + messageId);
                callback.onNotificationMessageCancel(messageId, messageExtra);
                break;
            case 31:
                // A success code with a missing or empty registration id is still reported as a
                // register error with code 0, and the message may be null.
                if (errorCode == 0) {
                    String rId = intent.getStringExtra("key_rid");
                    if (TextUtils.isEmpty(rId)) {
                        PushLog.log("onRegisterError: " + rId);
                        callback.onRegisterError(0, errorMsg);
                    } else {
                        PushLog.log("onRegister: " + rId);
                        callback.onRegister(rId);
                    }
                } else {
                    PushLog.log("onRegisterError: " + errorCode + ", " + errorMsg);
                    callback.onRegisterError(errorCode, errorMsg);
                }
                break;
            case 32:
                // Unlike type 31, the id is passed on without an emptiness check, so onUnRegister
                // may receive null.
                if (errorCode == 0) {
                    String rId = intent.getStringExtra("key_rid");
                    PushLog.log("onUnRegister: " + rId);
                    callback.onUnRegister(rId);
                } else {
                    // Failures are routed to onUnRegisterError with the code and message from the
                    // intent.
                    PushLog.log("onRegisterError: " + errorCode + ", " + errorMsg);
                    callback.onUnRegisterError(errorCode, errorMsg);
                }
                break;
            // Any other type is silently ignored after the initial log line.
            default:
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The callback is fetched on every broadcast, so a callback registered later applies to
        // subsequent messages.
        PushMessageCallback callback = PushManager.INSTANCE.getCallback();

        PushLog.log("onReceive: " + intent + ", " + callback);

        // Without a callback the message is lost, since nothing is queued for later delivery.
        if (null == callback) {
            return;
        }

        dispatchMessage(intent, callback);
    }
}
