/*
 * Forwards a reward dialog confirmation to the injected RewardDialogListener and reports success.
 * When no listener was injected, the chain fails and onConfirm is not called.
 */
package com.bytedance.sdk.openadsdk.core.bridge.action;

import com.bytedance.sdk.component.chain.base.ChainCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.dialog.RewardDialogListener;

import java.util.Map;

@com.bytedance.sdk.component.chain.annotation.AutoRegister
public class RewardDialogConfirmHandler implements com.bytedance.sdk.component.chain.base.handler.ChainHandler {

    @com.bytedance.sdk.component.chain.annotation.Inject(key = "reward_dialog_callback")
    public RewardDialogListener rewardDialogCallback;

    @Override
    public boolean handle(Map<String, Object> paramsMap, Map<String, Object> result, ChainCallback chain) {
        if (rewardDialogCallback == null) {
            chain.onFail(result);
            return true;
        }

        // onConfirm runs before the chain is told of success.
        rewardDialogCallback.onConfirm();
        chain.onSuccess(result);
        return true;
    }
}
