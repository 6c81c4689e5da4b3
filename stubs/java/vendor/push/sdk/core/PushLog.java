// Stand-in for the vendor push SDK's core (vendor.push.sdk.core): no registry serves it; its log, written to logcat.
package vendor.push.sdk.core;

import android.util.Log;

public final class PushLog {
    public static void log(String message) {
        Log.d("PushLog", message);
    }
}
