/*
 * Starts an app download for an ad. It validates the injected inputs, parsing the app info JSON
 * for a download URL when none was supplied, then builds an AppDownloadAction and copies the
 * injected flags, status listener, compliance setting, landing-page convert action and wrapped
 * download config onto it. PipActionStarter then runs the action with the picture-in-picture
 * controller, and its boolean result picks onSuccess or onFail, both given the same result map. A
 * missing required input fails the chain before any action is built.
 */
package com.bytedance.sdk.openadsdk.core.bridge.action;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.DownloadUrlParser;
import com.bytedance.sdk.openadsdk.core.bridge.action.executor.AdActionBase;
import com.bytedance.sdk.openadsdk.core.bridge.action.executor.impl.ActionBase;
import com.bytedance.sdk.openadsdk.core.bridge.action.executor.impl.AppDownloadAction;
import com.bytedance.sdk.openadsdk.core.bridge.action.executor.pip.PipActionStarter;
import com.bytedance.sdk.openadsdk.core.model.DownloadConfWrapper;
import com.bytedance.sdk.openadsdk.core.model.DownloadUrlResult;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;
import com.ss.android.download.api.download.DownloadStatusChangeListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * 应用下载
 */
@com.bytedance.sdk.component.chain.annotation.AutoRegister
public class DownloadActionHandler implements com.bytedance.sdk.component.chain.base.handler.ChainHandler {

    @com.bytedance.sdk.component.chain.annotation.Inject(key = "material_meta")
    public MaterialMeta materialMeta;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "context")
    public Context context;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "event_tag")
    public String eventTag;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "download_popup_manager")
    public com.bytedance.sdk.openadsdk.core.download.dialog.popup.DownloadPopupManager downloadPopupManager;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "app_info")
    public JSONObject appInfo;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "pip_controller")
    public com.bytedance.sdk.openadsdk.core.video.pip.VideoPipController pipController;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "convert_from_landing_page")
    public volatile boolean convertFromLandingPage = false;
    /**
     * Stays 0 when not injected and is passed to the action unchanged.
     */
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "need_check_compliance")
    public int needCheckCompliance = 0;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "dialog_to_landing_page_convert")
    public AdActionBase dialogToLandingPageConvert;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "is_click_button")
    public volatile boolean isClickButton;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "is_open_oppo_market_auto_download")
    public volatile boolean openOppoMarketAutoDownload;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "download_status_listener")
    public DownloadStatusChangeListener downloadStatusListener;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "download_url")
    public String downloadUrl;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "download_conf")
    public JSONObject downloadConf;

    @Override
    public boolean handle(Map<String, Object> handler, final Map<String, Object> result, com.bytedance.sdk.component.chain.base.ChainCallback chain) {
        // Validation can rewrite downloadUrl, so it must run before that URL is handed to the
        // action constructor.
        if (!checkDownloadReady()) {
            chain.onFail(result);
            return true;
        }

        // The chain type comes from the result map, not from an injected field, and is passed
        // together with the auto-download flag.
        int chainType = com.bytedance.sdk.openadsdk.core.bridge.action.executor.impl.ActionBase.getChainType(result);
        ActionBase action = new AppDownloadAction(materialMeta, context, eventTag, downloadPopupManager, downloadUrl);
        action.setClickButton(isClickButton);
        action.setAutoDownload(openOppoMarketAutoDownload, chainType);
        action.setDownloadStatusListener(downloadStatusListener);
        action.setConvertFromLandingPage(convertFromLandingPage);
        action.setNeedCheckCompliance(needCheckCompliance);
        action.setDialogToLandingPageConvert(dialogToLandingPageConvert);
        // The config is wrapped even when download_conf was not supplied.
        action.setDownloadConf(new DownloadConfWrapper(downloadConf));
        // Only the starter's boolean outcome is used here to choose between onSuccess and onFail.
        if (new  PipActionStarter(action, pipController).start(result)) {
            chain.onSuccess(result);
        } else {
            chain.onFail(result);
        }
        return true;
    }

    /**
     * Checks run in a fixed order, and the first missing input returns false: material meta,
     * context, download URL, event tag, then popup manager. For example, a null downloadUrl passes
     * if appInfo parses to a non-empty URL, and the field keeps that URL. If the parser returns
     * null or an empty URL, the check fails.
     */
    private boolean checkDownloadReady() {
        if (materialMeta == null) {
            return false;
        }
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(downloadUrl)) {
            DownloadUrlResult result = DownloadUrlParser.parse(appInfo);
            if (result != null) {
                // Overwriting the field means the action later receives the parsed URL.
                downloadUrl = result.getDownloadUrl();
            }
            if (TextUtils.isEmpty(downloadUrl)) {
                return false;
            }
        }

        if (TextUtils.isEmpty(eventTag)) {
            return false;
        }
        if (downloadPopupManager == null) {
            return false;
        }
        return true;
    }
}
