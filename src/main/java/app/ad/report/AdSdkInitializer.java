/*
 * Starts the two ad SDKs the app uses, TTAdSdk with mediation and GDTAdSdk, from a per-SDK switch
 * list stored in AppPref.initSdkBean, through one shared instance. startInit stores the
 * switched-on sdkType in AppPref and then starts each SDK. Each SDK's start callback sets its own
 * initialized flag, and on failure calls its init method again until a shared attempt counter
 * reaches 3. Only the TTAdSdk path reports back, through initCallback. When no switch list is
 * stored, a sticky main-page event is posted instead, so startup can go on without ads.
 */
package app.ad.report;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.mineza.sollelin.data.ConfigsBean;
import com.mineza.sollelin.utils.SdkConstant;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.ArrayList;
import java.util.List;

import app.data.AppPref;
import app.model.Timestamped;
import app.util.GameUtils;
import app.util.Log2;

public class AdSdkInitializer {
    /**
     * Double-checked locking: volatile makes the fully constructed instance visible to threads
     * that read it outside the synchronized block.
     */
    public static volatile AdSdkInitializer instance = null;

    public static AdSdkInitializer getInstance() {
        if (instance == null) {
            synchronized (AdSdkInitializer.class) {
                if (instance == null) {
                    instance = new AdSdkInitializer();
                }
            }
        }
        return instance;
    }

    public interface InitCallback {
        void onInitFinished();
    }

    /**
     * Read inside the asynchronous TTAdSdk.start callback, so it must be assigned before that
     * callback fires; it is invoked on success and again after the last failed attempt.
     */
    public InitCallback initCallback;
    public boolean csjInitialized = false;
    private boolean gdtInitialized = false;
    /**
     * Attempt counters, incremented at the start of each init attempt and not reset anywhere in
     * this class, so they count attempts across every startInit call.
     */
    public int csjRetryCount = 0;
    public int gdtRetryCount = 0;
    public boolean initStarted;
    /**
     * Controls whether sendOpenMainEventIfNeeded posts; startInit overwrites it on every call.
     */
    public boolean openMainOnInit = true;

    /**
     * Every override returns the superclass value, so the SDK receives the base
     * TTCustomController's default answers for each privacy question; overriding one method here
     * changes only that data source.
     */
    public static TTCustomController createCustomController() {
        return new TTCustomController() {
            @Override
            public boolean alist() {
                return super.alist();
            }

            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return super.isCanUseAndroidId();
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }

            // Mediation privacy settings likewise pass through MediationPrivacyConfig's defaults
            // unchanged.
            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        return super.isLimitPersonalAds();
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return super.isProgrammaticRecommend();
                    }
                };
            }
        };
    }

    /**
     * Builds the same shape that startInit reads: a one-entry list with sdkType 1 and sdkSwitch 1,
     * which would make startInit store sdkType 1 and start both SDKs.
     */
    public ConfigsBean.InitSdkRespVoBean buildInitSdkConfig() {
        ConfigsBean.InitSdkRespVoBean initSdkRespVo = new ConfigsBean.InitSdkRespVoBean();
        List<ConfigsBean.InitSdkRespVoBean.InitConfigBean> initConfig = new ArrayList<>();
        ConfigsBean.InitSdkRespVoBean.InitConfigBean initConfigBean = new ConfigsBean.InitSdkRespVoBean.InitConfigBean();
        initConfigBean.setSdkType(1);
        initConfigBean.setSdkSwitch(1);
        initConfig.add(initConfigBean);
        initSdkRespVo.setInitConfig(initConfig);
        return initSdkRespVo;
    }

    public final void sendOpenMainEventIfNeeded() {
        // Posts sticky Timestamped(0), the same event SplashAdHelper.sendOpenMainEvent sends;
        // sticky delivery lets a subscriber that registers later still receive it.
        if (openMainOnInit) {
            EventBus.getDefault().postSticky(new Timestamped(0));
        }
    }

    public void init(Activity activity) {
        startInit(activity, true);
    }

    public void startInit(Activity activity, boolean openMainOnInit) {
        this.openMainOnInit = openMainOnInit;
        initStarted = true;
        // A null bean or a null list means nothing was stored and leads to the main-page event; an
        // empty list skips the loop and posts nothing.
        ConfigsBean.InitSdkRespVoBean initSdkRespVo = AppPref.initSdkBean.get();
        List<ConfigsBean.InitSdkRespVoBean.InitConfigBean> initConfig = initSdkRespVo == null ? null : initSdkRespVo.getInitConfig();
        if (initConfig != null) {
            for (int i = 0; i < initConfig.size(); i++) {
                // Each entry with sdkSwitch 1 stores its sdkType and starts both SDKs, so with two
                // switched-on entries the later type stays in AppPref and each SDK gets two init
                // calls. Entries with any other switch value are ignored.
                if (initConfig.get(i).getSdkSwitch() == 1) {
                    AppPref.sdkType.set(initConfig.get(i).getSdkType());
                    Log2.logMessage("AdUtlis  初始化穿山甲与优量汇");
                    // TTAdSdk is started only on Android N or later; GDTAdSdk is started on every
                    // version.
                    if (GameUtils.isAndroidNOrLater()) {
                        getInstance().initCsjSdk(activity);
                    }
                    getInstance().initGdtSdk(activity);
                }

            }

        } else {
            sendOpenMainEventIfNeeded();
        }


    }

    public final void initGdtSdk(Activity activity) {
        // Counting before the attempt allows three tries in total: failures at counts 1 and 2
        // retry, and a failure at count 3 stops with gdtInitialized false.
        gdtRetryCount++;
        // initWithoutStart registers the key first; start then runs asynchronously and reports to
        // the listener below.
        GDTAdSdk.initWithoutStart(activity, SdkConstant.sdkKey);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartFailed(Exception e) {
                Log.e("###", "广点通广告拉去失败: " + e.toString() + " 次数: " + gdtRetryCount);
                if (gdtRetryCount < 3) {
                    initGdtSdk(activity);
                } else {
                    gdtInitialized = false;
                }
            }

            @Override
            public void onStartSuccess() {
                Log.e("###", "onStartSuccess回调后开始拉广点通广告 ");
                gdtInitialized = true;
            }
        });
    }

    public final void initCsjSdk(Activity activity) {

        GameUtils.noOp();
        try {
            Log.e("###", "AdUtlis 初始化SDK以及设置隐私合规信息 SdkConstant.PANGLE_APP_ID: " + SdkConstant.adSourceCode);
            csjRetryCount++;

            // The app name comes from the manifest label's string resource; any failure while
            // resolving it is caught below, which skips TTAdSdk setup and leaves initCallback
            // uncalled.
            int label = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), 0).applicationInfo.labelRes;
            String name = activity.getResources().getString(label);

            //穿山甲SDK初始化
            TTAdConfig config = new TTAdConfig.Builder()
                    .appId(SdkConstant.adSourceCode)
                    .appName(name)
                    .supportMultiProcess(false)

                    .useMediation(true)// 开启聚合功能

                    .customController(createCustomController())
                    .build();

            Log.e("###", "AdUtlisTTAdSdk.init ");
            // init must come before start; start then reports through the callback below.
            TTAdSdk.init(activity, config);

            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Log.e("###", "AdUtlis初始化穿山甲SDK  success");
                    csjInitialized = true;
                    if (initCallback != null) {
                        initCallback.onInitFinished();
                    }
                }

                @Override
                public void fail(int i, String s) {
                    Log.e("###", "AdUtlis 初始化穿山甲SDK  fail  msg: " + s);
                    // Retries until the counter reaches 3, using the same version check as
                    // startInit. After the last failure the callback still fires with
                    // csjInitialized false, so the caller learns that init has finished even
                    // though the SDK did not start.
                    if (csjRetryCount < 3 && GameUtils.isAndroidNOrLater()) {
                        initCsjSdk(activity);
                    } else {
                        csjInitialized = false;
                        if (initCallback != null) {
                            initCallback.onInitFinished();
                        }
                    }
                }
            });

        } catch (Exception e) {
            // The exception is logged and swallowed, so startInit's loop goes on to initGdtSdk.
            e.printStackTrace();
            Log.e("###", "AdUtlis e: " + e.getMessage());
        }

    }

    public boolean isInitStarted() {
        return initStarted;
    }


    /**
     * True only after TTAdSdk.start has reported success.
     */
    public boolean isCsjInitialized() {
        return csjInitialized;
    }
}
