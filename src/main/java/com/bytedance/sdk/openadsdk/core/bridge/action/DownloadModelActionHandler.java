/*
 * Starts a download for an ad using a supplied download model and controller. A missing context is
 * replaced by the application context, the injected inputs are validated, and the download URL is
 * recovered from app info when it is empty. A DownloadModelAction is then built with the URL,
 * controller and model. The injected flags, status listener, compliance setting, landing-page
 * convert action and wrapped download config are copied onto the action before PipActionStarter
 * runs it with the picture-in-picture controller. The starter's boolean result picks onSuccess or
 * onFail on the chain.
 */
package com.bytedance.sdk.openadsdk.core.bridge.action;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.DownloadUrlParser;
import com.bytedance.sdk.openadsdk.core.bridge.action.executor.AdActionBase;
import com.bytedance.sdk.openadsdk.core.bridge.action.executor.impl.ActionBase;
import com.bytedance.sdk.openadsdk.core.bridge.action.executor.impl.DownloadModelAction;
import com.bytedance.sdk.openadsdk.core.bridge.action.executor.pip.PipActionStarter;
import com.bytedance.sdk.openadsdk.core.model.DownloadConfWrapper;
import com.bytedance.sdk.openadsdk.core.model.DownloadUrlResult;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;
import com.bytedance.sdk.openadsdk.core.video.pip.VideoPipController;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.downloadad.api.download.AdDownloadController;

import java.util.Map;

import org.json.JSONObject;

/**
 * 应用下载，Oppo应用市场下载
 */
@com.bytedance.sdk.component.chain.annotation.AutoRegister
public class DownloadModelActionHandler implements com.bytedance.sdk.component.chain.base.handler.ChainHandler {

    @com.bytedance.sdk.component.chain.annotation.Inject(key = "material_meta")
    public MaterialMeta materialMeta;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "context")
    public Context context;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "event_tag")
    public String eventTag;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "pip_controller")
    public VideoPipController pipController;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "convert_from_landing_page")
    public volatile boolean convertFromLandingPage = false;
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
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "download_popup_manager")
    public com.bytedance.sdk.openadsdk.core.download.dialog.popup.DownloadPopupManager downloadPopupManager;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "download_controller")
    public AdDownloadController downloadController;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "download_model")
    public DownloadModel downloadModel;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "download_conf")
    public JSONObject downloadConf;
    @com.bytedance.sdk.component.chain.annotation.Inject(key = "app_info")
    public JSONObject appInfo;

    @Override
    public boolean handle(Map<String, Object> paramsMap, Map<String, Object> result, com.bytedance.sdk.component.chain.base.ChainCallback chain) {
        // With this fallback, the context check in checkDownloadReady fails only when
        // AppContextHolder also yields null.
        if (context == null) {
            context = AppContextHolder.getContext();
        }
        // Validation may replace downloadUrl, so it runs before the URL goes into the action
        // constructor.
        if (!checkDownloadReady()) {
            chain.onFail(result);
            return true;
        }
        // chainType is read from the result map and accompanies the auto-download flag, rather
        // than coming from an injected field.
        int chainType = com.bytedance.sdk.openadsdk.core.bridge.action.executor.impl.ActionBase.getChainType(result);
        // The controller and model go straight into the constructor, which is why
        // checkDownloadReady requires both to be non-null.
        ActionBase action = new DownloadModelAction(materialMeta, context, eventTag, downloadPopupManager, downloadUrl, downloadController, downloadModel);
        action.setClickButton(isClickButton);
        action.setAutoDownload(openOppoMarketAutoDownload, chainType);
        action.setDownloadStatusListener(downloadStatusListener);
        action.setConvertFromLandingPage(convertFromLandingPage);
        action.setNeedCheckCompliance(needCheckCompliance);
        action.setDialogToLandingPageConvert(dialogToLandingPageConvert);
        // download_conf is wrapped even when it is null.
        action.setDownloadConf(new DownloadConfWrapper(downloadConf));
        // Only the starter's boolean result matters here, and the same result map goes to
        // onSuccess or onFail.
        if (new  PipActionStarter(action, pipController).start(result)) {
            chain.onSuccess(result);
        } else {
            chain.onFail(result);
        }
        return true;
    }

    /**
     * The first missing input returns false, in this order: material meta, context, download URL,
     * event tag, popup manager, download controller, download model. For example, a null
     * downloadUrl passes when appInfo parses to a non-empty URL, and the field then holds that
     * URL. A parse result of null or an empty URL fails the check.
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
                // The parsed URL replaces the field, so the constructor in handle receives it.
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
        if (downloadController == null) {
            return false;
        }
        if (downloadModel == null) {
            return false;
        }
        return true;
    }
}
