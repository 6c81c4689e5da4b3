/*
 * Runs a view interaction for an ad once material meta and context are present. It builds an
 * InteractionAction from the meta, context, event tag and dpaTag, then attaches the view, an
 * optional interaction type and the chain data. It executes the action through an
 * ActionChainHandler wrapped around an ActionResultHandler. The execute result chooses onSuccess
 * or onFail on the chain, both with the same result map.
 */
package com.bytedance.sdk.openadsdk.core.bridge.action;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.component.chain.base.ChainCallback;
import com.bytedance.sdk.openadsdk.core.bridge.action.executor.impl.ActionChainHandler;
import com.bytedance.sdk.openadsdk.core.bridge.action.executor.impl.ActionResultHandler;
import com.bytedance.sdk.openadsdk.core.bridge.action.executor.impl.InteractionAction;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;

import java.util.HashMap;
import java.util.Map;

@com.bytedance.sdk.component.chain.annotation.AutoRegister
public class ViewInteractionHandler implements com.bytedance.sdk.component.chain.base.handler.ChainHandler {

    @com.bytedance.sdk.component.chain.annotation.Inject(key = "material_meta")
    public MaterialMeta materialMeta;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "context")
    public Context context;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "view")
    public View view;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "event_tag")
    public String eventTag;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "dpa_tag")
    public String dpaTag;
    // -1 表示未指定互动类型
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "live_saas_interaction_type")
    public int liveSaasInteractionType = -1;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "handle_chain_data")
    public Map<String,Object> handleChainData;

    @Override
    public boolean handle(Map<String, Object> handler, final Map<String, Object> result, ChainCallback chain) {
        if (!checkReady()) {
            chain.onFail(result);
            return true;
        }

        InteractionAction action = new InteractionAction(materialMeta, context, eventTag, dpaTag);
        // The sentinel -1 leaves setInteractionType uncalled; any other injected value, including
        // 0, is set on the action.
        if (liveSaasInteractionType != -1) {
            action.setInteractionType(liveSaasInteractionType);
        }
        action.setView(view);
        action.setHandleChainData(handleChainData);

        // Both wrappers receive this handler's chain and result map, and execute is given a fresh
        // empty parameter map rather than the incoming one.
        if (new ActionChainHandler(new ActionResultHandler(action, materialMeta, chain, result, eventTag), context, materialMeta, eventTag, result, chain).execute(new HashMap<String, Object>())) {
            chain.onSuccess(result);
        } else {
            chain.onFail(result);
        }
        return false;
    }

    /**
     * Only material meta and context are required. The view, tags and chain data may be null and
     * are passed to the action as they are.
     */
    private boolean checkReady() {
        if (materialMeta == null) {
            return false;
        }

        if (context == null) {
            return false;
        }
        return true;
    }

}
