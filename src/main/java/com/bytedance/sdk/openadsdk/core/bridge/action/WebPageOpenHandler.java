/*
 * Asks TTDelegateActivity to open a web page with the injected url and title, then reports success
 * to the callback.
 */
package com.bytedance.sdk.openadsdk.core.bridge.action;

import android.content.Context;

import com.bytedance.sdk.component.flow.annotation.FlowComponent;
import com.bytedance.sdk.component.flow.annotation.FlowParam;
import com.bytedance.sdk.component.flow.core.ActionCallback;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

import java.util.Map;

@FlowComponent
public class WebPageOpenHandler implements com.bytedance.sdk.component.flow.core.handler.ActionHandler {
    @FlowParam(name = "url")
    public String url;

    @FlowParam(name = "title")
    public String title;

    @FlowParam(name = "context")
    public Context context;

    @Override
    public boolean handle(
        Map<String, Object> request,
        Map<String, Object> response,
        ActionCallback callback) {
        // url, title and context are passed without checks, and onSuccess follows with no result
        // from openWebPage.
        TTDelegateActivity.openWebPage(context, url, title);
        callback.onSuccess(response);

        // Always true, matching the other handlers; the outcome is carried only by the callback.
        return true;
    }
}
