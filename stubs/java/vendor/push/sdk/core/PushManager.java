// Stand-in for the vendor push SDK's core (vendor.push.sdk.core): no registry serves it; holds the one message callback.
package vendor.push.sdk.core;

public final class PushManager {
    public static final PushManager INSTANCE = new PushManager();

    private volatile PushMessageCallback callback;

    /** The registered callback, or null while none is. */
    public PushMessageCallback getCallback() {
        return callback;
    }

    public void setCallback(PushMessageCallback callback) {
        this.callback = callback;
    }
}
