/*
 * Sends notifications and one query from this process to a state provider URI through
 * ContentResolver.call, each with its own method name and Bundle. Every provider call is wrapped
 * so exceptions are dropped: the senders then have no effect, and fetchPublicHeader returns an
 * empty string.
 */
package app.vpn.client;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.io.Serializable;

import app.net.util.SharedState;

public class VpnStateClient {

    public static final Uri stateUri = Uri.parse("content://com.mineza.acc.VpnStateProvider");

    public static void postEvent(@NonNull  Context context,@SuppressWarnings("NullableProblems") Serializable event) {
        ContentResolver resolver = context.getContentResolver();
        try {
            Bundle params = new Bundle();
            // The event must be Serializable to travel in the Bundle; a null event is stored
            // as-is.
            params.putSerializable("event", event);
            resolver.call(stateUri, "postEvent", null, params);
        } catch (Exception ignore) {
        }
    }

    public static void exitActivity(@NonNull Context context) {
        ContentResolver resolver = context.getContentResolver();
        try {
            Bundle params = new Bundle();
            resolver.call(stateUri, "exitAccActivity", null, params);
        } catch (Exception ignore) {
        }
    }

    public static void notifyVpnStopped(Context context, String accToken) {
        ContentResolver resolver = context.getContentResolver();
        try {
            Bundle params = new Bundle();
            params.putString("acc_token", accToken);
            // SharedState.currentAddress is read at call time and sent under expired_token
            // alongside the given token.
            params.putString("expired_token", SharedState.currentAddress);
            resolver.call(stateUri, "sendVpnStopped", null, params);
        } catch (Exception ignore) {
        }
    }

    public static String fetchPublicHeader(Context context) {
        ContentResolver resolver = context.getContentResolver();
        try {
            Bundle params = new Bundle();
            Bundle bundle = resolver.call(stateUri, "getPublicHeader", null, params);
            if (bundle == null) {
                return "";
            }
            // A Bundle without publicHeader yields null here, unlike the empty string returned for
            // a null Bundle or an exception.
            return bundle.getString("publicHeader");
        } catch (Exception ignore) {
        }
        return "";
    }
}
