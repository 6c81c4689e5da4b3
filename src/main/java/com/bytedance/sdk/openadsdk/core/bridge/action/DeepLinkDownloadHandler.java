/*
 * Builds a deep-link conversion whose fallback is an app download, runs it, and reports the
 * outcome through the callback. handle parses the app_info JSON into a download URL result and
 * wraps it in a DownloadAction bound to the same material meta and event tag. It then hands that
 * action to a DeepLinkAction along with the deep_link JSON and the remaining injected flags. Only
 * the annotated fields feed the actions; the request map is never read. The boolean from
 * DeepLinkAction.execute picks onSuccess or onFailure.
 */
package com.bytedance.sdk.openadsdk.core.bridge.action;

import android.content.Context;

import com.bytedance.sdk.component.flow.annotation.FlowComponent;
import com.bytedance.sdk.component.flow.annotation.FlowParam;
import com.bytedance.sdk.component.flow.core.ActionCallback;
import com.bytedance.sdk.openadsdk.core.DownloadUrlParser;
import com.bytedance.sdk.openadsdk.core.bridge.action.common.convert.DeepLinkAction;
import com.bytedance.sdk.openadsdk.core.bridge.action.common.convert.DownloadAction;
import com.bytedance.sdk.openadsdk.core.download.adapter.DownloadAdapter;
import com.bytedance.sdk.openadsdk.core.model.DeepLinkInfo;
import com.bytedance.sdk.openadsdk.core.model.DownloadUrlResult;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;
import com.bytedance.sdk.openadsdk.core.video.pip.VideoPipController;

import java.util.Map;

import org.json.JSONObject;

@FlowComponent
public class DeepLinkDownloadHandler implements com.bytedance.sdk.component.flow.core.handler.ActionHandler {

    @FlowParam(name = "app_info")
    public JSONObject appInfo;

    @FlowParam(name = "deep_link")
    public JSONObject deepLink;

    @FlowParam(name = "convert_from_landing_page")
    public boolean convertFromLandingPage;

    @FlowParam(name = "is_market_covert")
    public boolean isMarketConvert;

    @FlowParam(name = "convert_tag")
    public String convertTag;

    @FlowParam(name = "event_tag")
    public String eventTag;

    @FlowParam(name = "context")
    public Context context;

    @FlowParam(name = "material_meta")
    public MaterialMeta materialMeta;

    @FlowParam(name = "convert_from_downloader")
    public boolean convertFromDownloader;

    @FlowParam(name = "pip_controller")
    public VideoPipController pipController;

    @FlowParam(name = "download_adapter")
    public DownloadAdapter downloadAdapter;

    @Override
    public boolean handle(
        Map<String, Object> request,
        Map<String, Object> response,
        ActionCallback callback) {

        // appInfo is passed as it is, so what happens on a null or partial app_info depends on
        // DownloadUrlParser.parse.
        DownloadUrlResult downloadUrlResult = DownloadUrlParser.parse(appInfo);

        DownloadAction downloadAction = new DownloadAction(downloadUrlResult, context);
        downloadAction.setMaterialMeta(materialMeta);
        downloadAction.setEventTag(eventTag);

        // The download action serves as the fallback of the deep link
        DeepLinkAction deepLinkAction = new DeepLinkAction(
                downloadAction, materialMeta, eventTag, new DeepLinkInfo(deepLink),
                context);
        // Every setter runs before execute, so the action already holds the full configuration
        // when it runs.
        deepLinkAction.setConvertFromDownloader(convertFromDownloader);
        deepLinkAction.setConvertFromLandingPage(convertFromLandingPage);
        deepLinkAction.setMarketConvert(isMarketConvert);
        deepLinkAction.setDownloadAdapter(downloadAdapter);
        deepLinkAction.setConvertTag(convertTag);
        deepLinkAction.setPipController(pipController);

        // The same response map goes to execute and then to the callback, so anything execute puts
        // in it reaches the caller on either branch.
        if (deepLinkAction.execute(response)) {
            callback.onSuccess(response);
        } else {
            callback.onFailure(response);
        }
        // true is returned on both branches; success or failure is signalled only through the
        // callback.
        return true;
    }
}
