/*
 * Registers a wrapping popup listener for the ad id, opens the app-management screen through
 * TTDelegateActivity, and reports success to the chain at once without waiting for the user's
 * choice. When the popup later reports deny, confirm or cancel, the wrapper calls the injected
 * listener and then starts a new chain request tagged with the matching event name. The anonymous
 * listener captures this handler, so the injected fields are read when those callbacks fire, not
 * when handle runs.
 */
package com.bytedance.sdk.openadsdk.core.bridge.action;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;
import com.bytedance.sdk.openadsdk.core.registration.RegistrationPopupManager;
import com.bytedance.sdk.openadsdk.core.registration.RegistrationPopupManager.PopupListener;

import java.util.HashMap;
import java.util.Map;

@com.bytedance.sdk.component.chain.annotation.AutoRegister
public class AppManageDialogHandler implements com.bytedance.sdk.component.chain.base.handler.ChainHandler {

    @com.bytedance.sdk.component.chain.annotation.Inject(key = "material_meta")
    public MaterialMeta materialMeta;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "context")
    public Context context;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "confirm_event")
    public String confirmEvent;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "registration_popup_listener")
    public PopupListener registrationPopupListener;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "ad_id")
    public String adId;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "cancel_event")
    public String cancelEvent;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "deny_event")
    public String denyEvent;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "app_manage_model")
    public String appManageModel;

    @Override
    public boolean handle(Map<String, Object> map, Map<String, Object> map1, com.bytedance.sdk.component.chain.base.ChainCallback chain) {
        // Registering before starting the screen puts the listener in place under adId before the
        // screen can report a choice.
        RegistrationPopupManager.registerPopupListener(adId, createPopupListener());
        TTDelegateActivity.startAppManage(context, adId, appManageModel, materialMeta);
        // The user's later choice does not change this chain's outcome; it only triggers the
        // follow-up event chains.
        chain.onSuccess(map1);
        return true;
    }

    /**
     * Each callback does nothing at all when no listener was injected, so no event is sent either;
     * otherwise it calls the listener first, then sends its event.
     */
    private PopupListener createPopupListener() {
        return new PopupListener() {
            @Override
            public void onDeny() {
                if (registrationPopupListener == null) {
                    return;
                }
                registrationPopupListener.onDeny();
                sendEvent(denyEvent);
            }

            @Override
            public void onConfirm() {
                if (registrationPopupListener == null) {
                    return;
                }
                registrationPopupListener.onConfirm();
                sendEvent(confirmEvent);
            }

            @Override
            public void onCancel() {
                if (registrationPopupListener == null) {
                    return;
                }
                registrationPopupListener.onCancel();
                sendEvent(cancelEvent);
            }
        };
    }


    /**
     * Returns without sending when there is no material meta or the tag is null or empty, so a
     * null denyEvent makes a deny produce only the listener call. The new request reuses the
     * meta's chain config and passes the meta and context under the same keys these fields are
     * injected from.
     */
    private void sendEvent(String tag) {
        if (materialMeta == null || TextUtils.isEmpty(tag)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("material_meta", materialMeta);
        params.put("context", context);
        new com.bytedance.sdk.component.chain.base.request.ChainRequest(tag).setChainConfig(materialMeta.getChainConfig()).setParams(params).build().start();
    }
}
