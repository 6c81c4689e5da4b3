/*
 * Runs a mini-app conversion for an ad after checking its inputs, then reports the outcome through
 * the callback. handle fails at once when the material meta, context or wc_miniapp_info JSON is
 * null. Otherwise it parses that JSON and builds a MiniAppConvertAction with the landing-page
 * flag, event tag, source and the same response and callback. It then binds the material meta and
 * runs the action. The result of execute picks onSuccess or onFailure, and handle returns true
 * either way.
 */
package com.bytedance.sdk.openadsdk.core.bridge.action;

import android.content.Context;

import com.bytedance.sdk.component.flow.annotation.FlowComponent;
import com.bytedance.sdk.component.flow.annotation.FlowParam;
import com.bytedance.sdk.component.flow.core.ActionCallback;
import com.bytedance.sdk.openadsdk.core.bridge.action.common.convert.MiniAppConvertAction;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;
import com.bytedance.sdk.openadsdk.core.model.MiniAppInfoParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@FlowComponent
public class MiniAppConvertHandler implements com.bytedance.sdk.component.flow.core.handler.ActionHandler {
    @FlowParam(name = "event_tag")
    public String eventTag;

    @FlowParam(name = "convert_from_landing_page")
    public boolean convertFromLandingPage;

    @FlowParam(name = "material_meta")
    public MaterialMeta materialMeta;

    @FlowParam(name = "context")
    public Context context;

    @FlowParam(name = "wc_miniapp_info")
    public JSONObject wcMiniappInfo;

    @FlowParam(name = "source")
    public int source;

    @Override
    public boolean handle(
        Map<String, Object> request, Map<String, Object> response,
        ActionCallback callback) {
        // On failure the action is never built, so no parsing happens on a missing input.
        if (!hasRequiredFields()) {
            callback.onFailure(response);
        } else {
            MiniAppInfoParser miniAppInfoParser = MiniAppInfoParser.parse(wcMiniappInfo);
            MiniAppConvertAction miniAppAction = new MiniAppConvertAction(miniAppInfoParser, context,
                    convertFromLandingPage, eventTag, response, callback, source
            );
            miniAppAction.bindMaterialMeta(materialMeta);
            // execute receives a fresh empty map rather than response, although the response and
            // callback were already handed to the constructor.
            boolean success = miniAppAction.execute(new HashMap<>());
            if (success) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
        return true;
    }

    /**
     * Checks material meta, then context, then the mini-app JSON; source and eventTag are not
     * checked, so a zero source or null tag passes.
     */
    private boolean hasRequiredFields() {
        if (materialMeta == null) {
            return false;
        }
        if (context == null) {
            return false;
        }
        return wcMiniappInfo != null;
    }
}
