/*
 * Shows a dislike dialog for an ad, trying three sources in a fixed order, and reports success to
 * the callback.
 */
package com.bytedance.sdk.openadsdk.core.bridge.action;

import android.app.Dialog;
import android.content.Context;

import com.bytedance.sdk.component.flow.annotation.FlowComponent;
import com.bytedance.sdk.component.flow.annotation.FlowParam;
import com.bytedance.sdk.component.flow.core.ActionCallback;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.core.dislike.ui.DislikeDialog;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;

import java.util.Map;

@FlowComponent
public class DislikeDialogHandler implements com.bytedance.sdk.component.flow.core.handler.ActionHandler {

    @FlowParam(name = "context")
    public Context context;

    @FlowParam(name = "material_meta")
    public MaterialMeta materialMeta;

    @FlowParam(name = "ad_dislike")
    public DislikeDialog adDislike;

    @FlowParam(name = "outer_dislike")
    public Dialog outerDislike;

    @Override
    public boolean handle(
            Map<String, Object> request,
            Map<String, Object> response,
            ActionCallback callback) {
        // Prefer the dialog supplied by the host, then the ad's own dialog, then the default activity
        if (outerDislike != null) {
            outerDislike.show();
            callback.onSuccess(response);
        } else if (adDislike != null) {
            adDislike.showDialog();
            callback.onSuccess(response);
        } else {
            // Reached only when both injected dialogs are null; context and materialMeta are
            // passed on without a null check.
            TTDelegateActivity.showDislike(context, materialMeta);
            callback.onSuccess(response);
        }
        // Every branch calls onSuccess, so the callback cannot tell which of the three dialogs was
        // used.
        return true;
    }
}
