/*
 * Shows a permission popup for an ad and relays the user's answer to an injected listener, then
 * reports a tracking event for that answer when one is named. handle registers the wrapper
 * listener under adId with RegistrationPopupManager before asking TTDelegateActivity to show the
 * popup, so the wrapper is there when an answer comes back. Each of the three answers forwards to
 * popupListener first and then fires its own event name. The callback gets onSuccess straight
 * after the show request.
 */
package com.bytedance.sdk.openadsdk.core.bridge.action;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.flow.annotation.FlowComponent;
import com.bytedance.sdk.component.flow.annotation.FlowParam;
import com.bytedance.sdk.component.flow.core.ActionCallback;
import com.bytedance.sdk.component.flow.core.event.EventRequest;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;
import com.bytedance.sdk.openadsdk.core.popup.RegistrationPopupManager;

import java.util.HashMap;
import java.util.Map;

@FlowComponent
public class PermissionPopupHandler implements com.bytedance.sdk.component.flow.core.handler.ActionHandler {

    @FlowParam(name = "material_meta")
    public MaterialMeta materialMeta;

    @FlowParam(name = "context")
    public Context context;

    @FlowParam(name = "ad_id")
    public String adId;

    @FlowParam(name = "app_manage_model")
    public String appManageModel;

    @FlowParam(name = "confirm_event")
    public String confirmEvent;

    @FlowParam(name = "cancel_event")
    public String cancelEvent;

    @FlowParam(name = "deny_event")
    public String denyEvent;

    @FlowParam(name = "permission_popup_listener")
    public RegistrationPopupManager.PopupListener popupListener;

    @Override
    public boolean handle(Map<String, Object> request, Map<String, Object> response,
            ActionCallback callback) {
        // The wrapper is registered under adId; a null adId is passed along unchecked.
        RegistrationPopupManager.registerPopupListener(adId, createPopupListener());
        TTDelegateActivity.showPermissionPopup(context, adId, appManageModel);
        // Reports only that the popup was requested; the answer reaches popupListener later,
        // through the wrapper.
        callback.onSuccess(response);
        return true;
    }

    // Forwards the popup result to the injected listener and reports the matching event
    private RegistrationPopupManager.PopupListener createPopupListener() {
        return new RegistrationPopupManager.PopupListener() {
            @Override
            public void onConfirm() {
                // No injected listener means the answer is ignored and its event is not sent
                // either.
                if (popupListener == null) {
                    return;
                }
                popupListener.onConfirm();
                // Firing after the listener means an exception from onConfirm prevents the confirm
                // event.
                fireEvent(confirmEvent);
            }

            @Override
            public void onDeny() {
                if (popupListener == null) {
                    return;
                }
                popupListener.onDeny();
                fireEvent(denyEvent);
            }

            @Override
            public void onCancel() {
                if (popupListener == null) {
                    return;
                }
                popupListener.onCancel();
                fireEvent(cancelEvent);
            }
        };
    }

    private void fireEvent(String eventName) {
        // Returns early when the material meta is missing or the event name is null or empty; e.g.
        // an empty cancel_event sends nothing on cancel.
        if (materialMeta == null || TextUtils.isEmpty(eventName)) {
            return;
        }
        // The params hold the material meta and context under the keys the flow uses for those
        // fields.
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("material_meta", materialMeta);
        eventData.put("context", context);

        // getTrackExtra is safe to call here only because the guard above returns on a null
        // material meta.
        new EventRequest(eventName)
                .setTrackExtra(materialMeta.getTrackExtra())
                .setParams(eventData)
                .build()
                .dispatch();
    }
}
