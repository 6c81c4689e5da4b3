/*
 * Configures a DownloadPopupManager from the injected flags and starts a download through it,
 * reporting the result via the callback. createDownloadAction picks the start strategy from the
 * two conversion flags, and that strategy is set on the manager before any check runs. handle
 * fails early when checkBeforeDownload returns false. Otherwise it calls startDownload with the
 * app manage model, event tag, URL and listener, then reports success. handle returns true on both
 * paths.
 */
package com.bytedance.sdk.openadsdk.core.bridge.action;

import android.content.Context;

import com.bytedance.sdk.component.flow.annotation.FlowComponent;
import com.bytedance.sdk.component.flow.annotation.FlowParam;
import com.bytedance.sdk.component.flow.core.ActionCallback;
import com.bytedance.sdk.openadsdk.core.download.dialog.listener.DownloadDialogListener;
import com.bytedance.sdk.openadsdk.core.download.dialog.listener.StartDownloadListener;
import com.bytedance.sdk.openadsdk.core.download.dialog.strategy.AppMarketDownloadStrategy;
import com.bytedance.sdk.openadsdk.core.download.dialog.strategy.DefaultDownloadStrategy;
import com.bytedance.sdk.openadsdk.core.download.dialog.strategy.DownloadPopupManager;
import com.bytedance.sdk.openadsdk.core.download.dialog.strategy.DownloadStartStrategy;
import com.bytedance.sdk.openadsdk.core.download.dialog.strategy.LandingPageDownloadStrategy;
import com.bytedance.sdk.openadsdk.core.model.AppManageModel;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;

import java.util.Map;

@FlowComponent
public class DownloadStartHandler implements com.bytedance.sdk.component.flow.core.handler.ActionHandler {

    @FlowParam(name = "material_meta")
    public MaterialMeta materialMeta;

    @FlowParam(name = "context")
    public Context context;

    @FlowParam(name = "is_app_market_convert")
    public boolean isAppMarketConvert;

    @FlowParam(name = "convert_from_landing_page")
    public boolean convertFromLandingPage;

    @FlowParam(name = "event_tag")
    public String eventTag;

    @FlowParam(name = "app_manage_model")
    public AppManageModel appManageModel;

    @FlowParam(name = "start_download_listener")
    public StartDownloadListener startDownloadListener;

    @FlowParam(name = "is_direct_download")
    public boolean isDirectDownload;

    /**
     * Starts as true, unlike the other boolean fields here, which start as false.
     */
    @FlowParam(name = "is_show_download_dialog")
    public boolean isShowDownloadDialog = true;

    @FlowParam(name = "download_dialog_listener")
    public DownloadDialogListener downloadDialogListener;

    @FlowParam(name = "is_from_new_click_event")
    public boolean isFromNewClickEvent;

    @FlowParam(name = "dynamic_download_dialog_type")
    public int dynamicDialogType;

    @FlowParam(name = "download_url")
    public String downloadUrl;

    @Override
    public boolean handle(Map<String, Object> request, Map<String, Object> response,
            ActionCallback callback) {

        DownloadPopupManager popupManager = new DownloadPopupManager(context, materialMeta);
        popupManager.setDirectDownload(isDirectDownload);
        popupManager.setShowDownloadDialog(isShowDownloadDialog);
        popupManager.setDynamicDialogType(dynamicDialogType);
        popupManager.setFromNewClickEvent(isFromNewClickEvent);
        popupManager.setDownloadDialogListener(downloadDialogListener);
        popupManager.setStartStrategy(createDownloadAction());

        // When the check fails, startDownload is never called and the callback receives onFailure
        // instead.
        if (!popupManager.checkBeforeDownload(false)) {
            callback.onFailure(response);
            return true;
        }
        // onSuccess follows as soon as startDownload returns, without waiting on
        // startDownloadListener, so it means the start was issued.
        popupManager.startDownload(appManageModel, eventTag, downloadUrl, startDownloadListener);

        callback.onSuccess(response);
        return true;
    }

    // App market conversion takes precedence over a conversion from the landing page
    private DownloadStartStrategy createDownloadAction() {
        // Example: with isAppMarketConvert and convertFromLandingPage both true, this branch wins
        // and the landing-page strategy is never built.
        if (isAppMarketConvert) {
            return new AppMarketDownloadStrategy();
        }
        if (convertFromLandingPage) {
            return new LandingPageDownloadStrategy();
        }
        // Used only when both conversion flags are false.
        return new DefaultDownloadStrategy();
    }
}
