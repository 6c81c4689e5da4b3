/*
 * Logs each message at debug level under the tag "Toast", then hands a short-duration toast to
 * GameUtils.runOnMainThread. The toast always uses the app context rather than an activity.
 */
package app.util;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.mineza.sollelin.App;

import app.logging.Logger;

public class ToastUtils2 {
    private static final String TAG = "Toast";

    /**
     * The message is formatted with args from the string resource first, so the log and the toast
     * show the same text.
     */
    public static void showResToast(@StringRes int id, Object... args) {
        String message = App.appContext.getString(id, args);
        Logger.debug(TAG, "Toast(" + message + ")");
        GameUtils.runOnMainThread(() -> Toast.makeText(App.appContext, message, Toast.LENGTH_SHORT).show());
    }

    public static void showToast(String message) {
        Logger.debug(TAG, "Toast(" + message + ")");
        GameUtils.runOnMainThread(() -> Toast.makeText(App.appContext, message, Toast.LENGTH_SHORT).show());
    }

    public static void clearToast(String msg) {
    }
}
