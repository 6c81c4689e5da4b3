/*
 * Runs the launch screen: initView sends two launch analytics reports and requests the
 * downloadable-game list, then either shows the agreement dialog on first run or goes straight to
 * loading the remote config. loadConfig copies the response into shared static holders (Config,
 * AppConfig.initSdkConfig, AppPref.buriedConfigList) and a preference file. When showAd is true,
 * it then initializes the SDK and either shows the splash ad or opens MainActivity. Any failure
 * callback falls back to SdkManager's local config and loadConfigAndShowAd. On first run, the
 * dialog's agree button rather than the config response opens MainActivity. The two report methods
 * run before loadConfig, so their id-4 switch is read from whatever AppPref.buriedConfigList held
 * before this screen's config request.
 */
package com.mineza.sollelin.avtivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.mineza.sollelin.R;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.bean.AdBean;
import com.mineza.sollelin.data.BuriedPoint.BuriedPointBean;
import com.mineza.sollelin.data.ConfigsBean;
import com.mineza.sollelin.data.SupportDownloadBean;
import com.mineza.sollelin.data.BuriedPoint.SwitchBean;
import com.mineza.sollelin.databinding.LayoutSplashBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.mineza.sollelin.viewModel.SplashViewModel;
import com.qq.gdt.action.GDTAction;

import app.accelerator.core.ads.splash.SplashAdManager;
import app.accelerator.core.config.Config;
import app.data.AppPref;
import com.mineza.sollelin.config.AppConfig;
import com.mineza.sollelin.network.utils.ApiHeaders;
import app.accelerator.core.data.GlobalData;
import app.accelerator.core.dialog.AgreementDialog;
import com.mineza.sollelin.utils.ActivityStack;
import app.util.GsonHelper;
import app.accelerator.core.util.SdkManager;
import app.util.CryptoUtils;
import com.mineza.sollelin.utils.http.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends BaseActivity {
    public LayoutSplashBinding binding;
    /**
     * Shared by both report methods; each call overwrites its switch type before building the
     * request body.
     */
    public SwitchBean switchBean = new SwitchBean();
    public SplashViewModel viewModel;
    private AdBean adBean=new AdBean();
    @Override
    public void registerActivity() {
        // Paired with unregisterActivity so ActivityStack.activities holds this screen only
        // between the two calls.
        ActivityStack.activities.add(this);
    }
    @Override
    public void unregisterActivity() {
        ActivityStack.activities.remove(this);
    }
    @Override
    public View createView(Bundle savedInstanceState) {
        // initView reads this binding later, so createView must run first; the lifecycle owner
        // lets LiveData-backed bindings observe the view model.
        binding = LayoutSplashBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Scoped to this activity, so the same SplashViewModel instance is returned for as long as
        // the activity lives.
        viewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        binding.setViewModel(viewModel);

        binding.rootLayout.setBackgroundResource(R.drawable.default_splash);

        //埋点
        postBuriedPoint(SplashActivity.this,"启动应用");
        // The same type label goes to two endpoints: MobileApiBuriedPoint gets
        // switchBean.toString() and JsonApiBuriedPoint gets its Gson JSON, both encrypted.
        postJsonBuriedPoint(SplashActivity.this,"启动应用");

        /**
         *  获取模拟游戏列表
         */
        loadDownloadableList();

        // 启动广告/配置初始化
        SharedPreferences sp = getSharedPreferences("agreement", MODE_PRIVATE);
        // A missing flag reads as false, so a fresh install or cleared data shows the dialog.
        if (!sp.getBoolean("agreement", false)) {
            AgreementDialog dialog = new AgreementDialog(this);
            dialog.show();
            dialog.setOnDisagreeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disagreeing ends the whole process, not just this activity.
                    System.exit(0);
                }
            });
            dialog.setOnAgreeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On first run the SDK is initialized only here, after agreement, because
                    // loadConfig(false) below skips SDK init.
                    SdkManager.getInstance().initSdk(SplashActivity.this);
                    dialog.dismiss();
                    // Persisting the flag makes the next launch take the else branch and call
                    // loadConfig(true).
                    sp.edit().putBoolean("agreement", true).apply();
                    // Posts the plain String "agreement" on the default bus; any String subscriber
                    // receives it, including VipDetailsActivity.getEvent, which ignores it.
                    EventBus.getDefault().post("agreement");
                    startMainActivity();
                }
            });
            // With showAd false the config is still fetched and stored, but no SDK init, ad or
            // navigation happens; the agree button opens MainActivity instead.
            loadConfig(false);
        } else {
            // Returning users skip the dialog, and the config response decides between the splash
            // ad and MainActivity.
            loadConfig(true); // 加载配置
        }
    }

    /**
     * ----------------------------------------------------------------------------------
     * >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 获取模拟游戏列表 <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
     * ----------------------------------------------------------------------------------
     */
    public final void loadDownloadableList() {
        // Failure callbacks are empty, so on any error the GlobalData lists and maps keep whatever
        // they already held.
        new HttpRequest<SupportDownloadBean>(this, UrlName.MobileApiAilDownloadable, new HttpRequestResultHandler<SupportDownloadBean>() {
            @Override
            public void onSuccess(String message, SupportDownloadBean response) {
                List<SupportDownloadBean.UpdateBean> lists = response.getList();
                // addAll appends rather than replaces, and the loop walks the whole list,
                // including entries added earlier, so old entries are re-put too.
                GlobalData.downloadList.addAll(lists);
                for(int i=0;i<GlobalData.downloadList.size();i++){
                    // Both maps map to versionCode, one keyed by game id and one by package name.
                    // Later entries overwrite earlier ones: two entries with game id 7 and
                    // versions 3 then 5 leave 5 in the map.
                    GlobalData.gameIdVersionMap.put(GlobalData.downloadList.get(i).getGameId(),GlobalData.downloadList.get(i).getVersionCode());
                    GlobalData.packageVersionMap.put(GlobalData.downloadList.get(i).getPackageName(),GlobalData.downloadList.get(i).getVersionCode());
                }

            }

            @Override
            public void onFail(int code, String message, String detailmessage) {

            }
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNull() {

            }

            @Override
            public void onHttpError(int errorNo, String strMsg) {

            }
        }, SupportDownloadBean.class, true).execute();
    }









    /**
     * ----------------------------------------------------------------------------------
     * >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 打开首页 <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
     * ----------------------------------------------------------------------------------
     */
    public final void startMainActivity() {
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        // finish removes the splash from the back stack, so Back in MainActivity does not return
        // here.
        finish();
    }

    @Override
    public void initListener() {
    }


    /**
     * ----------------------------------------------------------------------------------
     * >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 加载配置 <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
     * ----------------------------------------------------------------------------------
     */
    public final void loadConfig(boolean showAd) {
        HttpRequest<ConfigsBean> configsBeanHttpRequest = new HttpRequest<ConfigsBean>(this, UrlName.MobileApiConfig, new HttpRequestResultHandler<ConfigsBean>() {
            @Override
            public void onSuccess(String message, ConfigsBean response) {
                // These static Config fields are overwritten on every successful response, whether
                // or not showAd is set.
                Config.gameVpn = response.getGameVpn();
                Config.testLink = response.getTestLink();
                Config.agencyUrl = response.getAgencyUrl();
                //设置vpn是否常驻
                SharedPreferences.Editor edit = getSharedPreferences("vpn_keep_alive",MODE_PRIVATE).edit();
                edit.putBoolean("vpnKeepAlive",response.isVpnKeepAlive());
                edit.apply();

                // Replaces the switch list that the report methods in this and other screens scan
                // by id.
                AppPref.buriedConfigList.set(response.getBuriedPointVo());
                List<ConfigsBean.InitSdkRespVoBean.InitConfigBean> initConfigBeanList = new ArrayList<>();
                // Copies the init config entries element by element into a new list before handing
                // it to AppConfig.initSdkConfig.
                for (int i = 0; i < response.getInitSdkRespVo().getInitConfig().size(); i++) {
                    initConfigBeanList.add(response.getInitSdkRespVo().getInitConfig().get(i));
                }
                AppConfig.initSdkConfig.setInitConfig(initConfigBeanList);
                AppConfig.initSdkConfig.setConfig(response.getInitSdkRespVo().getConfig());
                // Only the returning-user path reaches SDK init and the ad decision; on first run
                // the agree button already did SDK init.
                if (showAd) {
                    SdkManager.getInstance().initSdk(SplashActivity.this);
                    ConfigsBean.InitSdkRespVoBean.ConfigBean config = response.getInitSdkRespVo().getConfig();

                    // Only 0 skips the ad: 1 takes this branch, 0 waits then opens MainActivity,
                    // and any other value, e.g. 2, reaches the third branch and also shows the ad.
                    if (config.getOpenScreenAd() == 1 ) {
                        showSplashAd();
                    }else if (config.getOpenScreenAd() == 0 ){
                        try {
                            // Blocks the thread running this callback for one second before
                            // opening MainActivity.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        startMainActivity();
                    }else if (config.getOpenScreenAd() != 0 ){
                        showSplashAd();
                    }
                }

            }

            @Override
            public void onFail(int code, String message, String detailmessage) {
                // All four failure callbacks replace initSdkConfig with SdkManager's local config.
                // Only when showAd is true do they go on to SDK init and the ad; with showAd false
                // nothing further happens.
                AppConfig.initSdkConfig = SdkManager.getInstance().loadLocalConfig();
                if (showAd) {
                    loadConfigAndShowAd();
                }
            }

            @Override
            public void onError(Throwable e) {
                AppConfig.initSdkConfig = SdkManager.getInstance().loadLocalConfig();
                if (showAd) {
                    loadConfigAndShowAd();
                }
            }

            @Override
            public void onNull() {
                AppConfig.initSdkConfig = SdkManager.getInstance().loadLocalConfig();
                if (showAd) {
                    loadConfigAndShowAd();
                }
            }

            @Override
            public void onHttpError(int errorNo, String strMsg) {
                AppConfig.initSdkConfig = SdkManager.getInstance().loadLocalConfig();
                if (showAd) {
                    loadConfigAndShowAd();
                }
            }
        }, ConfigsBean.class, true);

        // Device brand and model from android.os.Build are sent as request parameters with the
        // config request.
        Map<String, String> params = new HashMap<>();

        params.put("deviceBrand", Build.BRAND);
        params.put("deviceModel", Build.MODEL);

        configsBeanHttpRequest.addParams(params);
        configsBeanHttpRequest.execute();

    }

    /**
     * Fallback path using whatever config is held in AppConfig.initSdkConfig. Every openScreenAd
     * value here, including 0, ends in showSplashAd, unlike loadConfig's success path.
     */
    public final void loadConfigAndShowAd() {
        SdkManager.getInstance().initSdk(this);

        ConfigsBean.InitSdkRespVoBean.ConfigBean config = AppConfig.initSdkConfig.getConfig();
        if (config.getOpenScreenAd() == 1) {
            showSplashAd();
        } else if (config.getOpenScreenAd() == 0) {
            showSplashAd();
        } else if (config.getOpenScreenAd() != 0) {
            showSplashAd();
        }
    }

    public final void showSplashAd() {
        try {
            // Waits 2000 ms on the calling thread before handing the splashContainer view to
            // SplashAdManager.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.e("###", "openScreenAd2  Config.sdkType: " + Config.sdkType);
        SplashAdManager.getInstance().showSplashAd(this, binding.splashContainer, 0);

    }








    /**
     * ----------------------------------------------------------------------------------
     * >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 埋点 <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
     * ----------------------------------------------------------------------------------
     */
    public final void postBuriedPoint(Activity context, String type) {
        // The switch defaults to on: if the list is empty or has no entry with id 4, the report is
        // still sent. Boolean.valueOf gives true only for "true" in any case, and false for
        // anything else, including null.
        boolean arg = true;
        for (int i = 0; i < AppPref.buriedConfigList.get().size(); i++) {
            if (AppPref.buriedConfigList.get().get(i).getId() == 4) {
                arg = Boolean.valueOf(AppPref.buriedConfigList.get().get(i).getValve());
                break;
            }
        }
        if (arg) {
            switchBean.setSwitchType(type);

            HttpRequest<BuriedPointBean> buriedPointBeanHttpRequest = new HttpRequest<BuriedPointBean>(context, UrlName.MobileApiBuriedPoint, new HttpRequestResultHandler<BuriedPointBean>() {
                @Override
                public void onSuccess(String message, BuriedPointBean response) {
                }

                @Override
                public void onFail(int code, String message, String detailmessage) {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNull() {

                }

                @Override
                public void onHttpError(int errorNo, String strMsg) {

                }
            }, BuriedPointBean.class, true);
            // serverID matches the switch id 4 checked above.
            buriedPointBeanHttpRequest.addParam("serverID", "4");
            // The payload is switchBean.toString(), encrypted with CryptoUtils.aesEncryptEcb using
            // ApiHeaders.getDeviceId() as the key argument.
            buriedPointBeanHttpRequest.addParam("data", CryptoUtils.aesEncryptEcb(switchBean.toString(), ApiHeaders.getDeviceId()));
            buriedPointBeanHttpRequest.execute();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on launch; the literal-first equals also handles a null
        // channelId.
        if("11".equals(GlobalData.channelId)){
            GDTAction.logAction("START_APP");
        }
    }

    /**
     * Uses the same id-4 gate and payload bean as postBuriedPoint; it differs only in endpoint and
     * in sending Gson JSON instead of toString text.
     */
    public final void postJsonBuriedPoint(Activity context, String type) {
        boolean arg = true;
        for (int i = 0; i < AppPref.buriedConfigList.get().size(); i++) {
            if (AppPref.buriedConfigList.get().get(i).getId() == 4) {
                arg = Boolean.valueOf(AppPref.buriedConfigList.get().get(i).getValve());
                break;
            }
        }
        if (arg) {
            switchBean.setSwitchType(type);
            HttpRequest<BuriedPointBean> buriedPointBeanHttpRequest = new HttpRequest<BuriedPointBean>(context, UrlName.JsonApiBuriedPoint, new HttpRequestResultHandler<BuriedPointBean>() {
                @Override
                public void onSuccess(String message, BuriedPointBean response) {
                }

                @Override
                public void onFail(int code, String message, String detailmessage) {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNull() {

                }

                @Override
                public void onHttpError(int errorNo, String strMsg) {

                }
            }, BuriedPointBean.class, true);
            buriedPointBeanHttpRequest.addParam("serverID", "4");
            buriedPointBeanHttpRequest.addParam("data", CryptoUtils.aesEncryptEcb(GsonHelper.toJson(switchBean), ApiHeaders.getDeviceId()));
            buriedPointBeanHttpRequest.execute();
        }
    }
}
