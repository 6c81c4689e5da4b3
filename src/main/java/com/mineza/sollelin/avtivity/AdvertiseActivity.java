/*
 * Shows a full-screen splash ad through TTAdSdk at startup and then moves on to MainActivity.
 * initData binds the view model and reads the screen size. It initializes the SDK with the app's
 * label, then asks for a splash ad sized to the screen with a 3500 ms timeout. A rendered ad is
 * placed in the binding's splash container. A load failure, a render failure, a failed ad download
 * or the ad closing all lead to skipToMain.
 */
package com.mineza.sollelin.avtivity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Display;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.mineza.sollelin.base.BaseActivity;
import com.mineza.sollelin.databinding.ActivityAdvertiseBinding;
import com.mineza.sollelin.viewModel.AdvertiseViewModel;

/**
 * 广告页
 */
public class AdvertiseActivity extends BaseActivity {

    public AdvertiseViewModel viewModel;
    public ActivityAdvertiseBinding binding;

    /**
     * The binding is given this Activity as its lifecycle owner, so LiveData used in the layout
     * updates while the Activity is active.
     */
    @Override
    public View getContentView(Bundle savedInstanceState) {
        binding = ActivityAdvertiseBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(this).get(AdvertiseViewModel.class);
        binding.setViewModel(viewModel);
        // Width and height in pixels are used below as the accepted image and express-view size
        // for the ad.
        Display d = getWindowManager().getDefaultDisplay();
        int width = d.getWidth();
        int height = d.getHeight();
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // If the label resource cannot be resolved, the exception skips SDK initialization,
            // but the ad request after the try block still runs.
            int labelRes = packageInfo.applicationInfo.labelRes;
            String appName = getResources().getString(labelRes);

            // Both init callbacks are empty, so the result of initialization has no effect on the
            // flow here.
            TTAdSdk.init(getApplicationContext(),
                    new TTAdConfig.Builder()
                            .appId("YOUR_APP_ID")
                            .useTextureView(true)
                            .appName(appName)
                            .titleBarTheme(1)
                            .allowShowNotify(false)
                            .debug(true)
                            .directDownloadNetworkType(4)
                            .supportMultiProcess(false)
                            .asyncInit(true)
                            .build(), new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                        }

                        @Override
                        public void fail(int code, String msg) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The final argument, 3500, is the load timeout in milliseconds. The listener is the only
        // path out of this screen, so each failure callback has to call skipToMain.
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(new AdSlot.Builder()
                .setCodeId("YOUR_CODE_ID")
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(width, height)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build(), new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {

            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                skipToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // The ad is shown only after it has rendered, inside the container view from the
                // layout.
                csjSplashAd.showSplashView(binding.splashContainer);


                csjSplashAd.setDownloadListener(new TTAppDownloadListener(){

                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long l, long l1, String s, String s1) {

                    }

                    @Override
                    public void onDownloadPaused(long l, long l1, String s, String s1) {

                    }

                    @Override
                    public void onDownloadFailed(long l, long l1, String s, String s1) {
                        // A failed download started from the ad ends the splash as well.
                        skipToMain();
                    }

                    @Override
                    public void onDownloadFinished(long l, String s, String s1) {

                    }

                    @Override
                    public void onInstalled(String s, String s1) {

                    }
                });
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {

                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        // Leaves the splash however the ad closed, since the close type is not
                        // checked.
                        skipToMain();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                skipToMain();
            }
        }, 3500);
    }

    /**
     * 跳转到主页
     */
    public final void skipToMain() {
        // finish() after starting MainActivity removes the splash from the back stack, so Back
        // does not return to it.
        Intent intent = new Intent();
        intent.setClass(AdvertiseActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void initObserver() {

    }

}
