// Stand-in for the vendor push SDK's core (vendor.push.sdk.core): no registry serves it; the callbacks PushReceiver hands messages to.
package vendor.push.sdk.core;

public interface PushMessageCallback {
    void onReceivePassThroughMessage(String messageId, String extra);

    void onNotificationMessageArrived(String messageId, String extra);

    void onNotificationMessageClicked(int type, String messageId, String extra);

    void onNotificationMessageCancel(String messageId, String extra);

    void onRegister(String registerId);

    void onRegisterError(int errorCode, String errorMsg);

    void onUnRegister(String registerId);

    void onUnRegisterError(int errorCode, String errorMsg);
}
