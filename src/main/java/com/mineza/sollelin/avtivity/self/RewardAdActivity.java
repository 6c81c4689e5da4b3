/*
 * Runs one rewarded-video attempt on a full screen. onCreate picks a pair of slot ids from the
 * "type" extra. After a one-second delay it loads from one of two ad SDKs, chosen by
 * AppPref.sdkType, and retries and may switch to the other SDK after repeated failures. Playback
 * callbacks record a provisional outcome in rewardResult, and then a final one in the static
 * rewardState, which holds "wait" until the run ends as "success" or "error". Most load, show,
 * click, completion, close and error events are reported through reportBuriedPoint, using one
 * shared adBean that is overwritten before each report.
 */
package com.mineza.sollelin.avtivity.self;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.mineza.sollelin.R;
import com.mineza.sollelin.bean.AdBean;
import com.mineza.sollelin.data.BuriedPoint.BuriedPointBean;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import com.mineza.sollelin.manager.AdPool;
import com.mineza.sollelin.config.AppConfig;
import com.mineza.sollelin.utils.SdkConstant;
import app.data.AppPref;
import com.mineza.sollelin.network.utils.ApiHeaders;
import app.util.PackageUtils;
import app.util.GsonHelper;
import app.util.CryptoUtils;
import com.mineza.sollelin.utils.http.HttpRequest;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Blocks the back key and finishes itself at the end of a run, and most ending paths also post
 * "refresh:Msg" on EventBus for other screens.
 */
public class RewardAdActivity extends AppCompatActivity {
    /**
     * Both slot ids are set only when the "type" extra is "1", "2" or "3"; otherwise they stay
     * null.
     */
    public String csjSlotId;
    public String gdtSlotId;
    public String rewardType;
    /**
     * Latest RewardVideoAD created by loadGdtAd; each attempt replaces it, and its listener reads
     * it back in onADLoad and onReward.
     */
    public RewardVideoAD gdtRewardAd;
    public String logTag = "###";
    //激励视频广告执行结果 wait success error
    public static String rewardState = "wait";
    /**
     * Per-instance provisional outcome set by the completion and reward callbacks; the close
     * callbacks copy it into rewardState.
     */
    public String rewardResult;
    /**
     * Reused for every report: each report overwrites sdkType, adType, full and adSpace, while
     * errorMsg is set only on failures and never cleared, so later reports still carry the last
     * error message.
     */
    public AdBean adBean = new AdBean();
    /**
     * Counts loadCsjAd calls; onError and onVideoError retry while it is below 3, so values 1 and
     * 2 retry and 3 gives up.
     */
    public int loadCount = 0;
    /**
     * Counts loadGdtAd calls for the life of this instance and is not reset in onCreate, so it
     * also includes fallback calls made after loadCsjAd fails.
     */
    public int gdtLoadCount = 0;
    /**
     * Main-looper handler for the delayed load; onDestroy clears it so a pending load does not
     * start after the activity is gone.
     */
    private final Handler loadHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_ad);
        loadCount = 0;
        // Needed because rewardState is static and would otherwise still hold the result of the
        // previous run.
        rewardState = "wait";
        rewardResult = "wait";

        // Any value other than "1", "2" or "3", or a missing extra, leaves csjSlotId and gdtSlotId
        // null while loading still goes ahead.
        rewardType = getIntent().getStringExtra("type");
        if ("1".equals(rewardType)) {
            csjSlotId = SdkConstant.adSlotOne;
            gdtSlotId = SdkConstant.adSlotFive;
        } else if ("2".equals(rewardType)) {
            csjSlotId = SdkConstant.adSlotTwo;
            gdtSlotId = SdkConstant.adSlotSix;
        } else if ("3".equals(rewardType)) {
            csjSlotId = SdkConstant.adSlotThree;
            gdtSlotId = SdkConstant.adSlotSeven;
        }
        // Only videoAd == 0 ends the run at once as an error; 1, any other value, or a missing
        // config all start the delayed load.
        if (AppConfig.initSdkConfig.getConfig() != null) {
            int videoAd = AppConfig.initSdkConfig.getConfig().getVideoAd();
            if(videoAd == 1){
                loadAdDelayed();
            }else if (videoAd == 0){
                //视频广告关闭时不加载
                finishWithError();
            }else{
                loadAdDelayed();
            }
        } else {
            loadAdDelayed();
        }
    }


    /**
     * Requests one rewarded video for csjSlotId through TTAdSdk; the ad is shown only from
     * onRewardVideoCached(ad), once the material is local, while onRewardVideoAdLoad only reports.
     */
    public final void loadCsjAd() {
        // Incremented before the request, so the error callback already sees this attempt counted:
        // the first failure sees 1.
        loadCount++;
        //step1:创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // Asks for muted playback at volume 0 and passes a fixed extra string for each named
        // network.
        MediationAdSlot mediationAdSlot = new MediationAdSlot.Builder()
                //静音
                .setMuted(true)
                .setVolume(0f)
                .setExtraObject("pangle", "pangle media_extra")
                .setExtraObject("gdt", "gdt custom data")
                .setExtraObject("ks", "ks custom data")
                .build();
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                //广告代码位ID
                .setCodeId(csjSlotId)
                //激励视频广告服务器验证参数
                .setUserID(HttpRequest.getUserId())
                //期望图片的宽高
                .setImageAcceptedSize(PackageUtils.getScreenWidth(this), PackageUtils.getScreenHeight(this))
                //竖屏
                .setOrientation(TTAdConstant.VERTICAL)
                .setAdLoadType(TTAdLoadType.PRELOAD)//预加载
                .setMediationAdSlot(mediationAdSlot)//自定义的聚合配置信息
                .build();
        //请求广告，调用激励视频广告异步请求接口
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String message) {
                Log.e(logTag, "激励广告加载失败 onError message: " + message + "  i: " + i);
                // Example: attempts 1 and 2 fail and retry through loadAdDelayed after 1000 ms;
                // the third failure, with loadCount 3, reports and falls through. A retry reads
                // AppPref.sdkType again, so it may go to either SDK.
                if (loadCount < 3) {
                    Toast.makeText(RewardAdActivity.this, "广告加载失败，正在重试", Toast.LENGTH_LONG).show();
                    loadAdDelayed();
                }
                else {
                    Toast.makeText(RewardAdActivity.this, "广告加载失败，请稍后再试", Toast.LENGTH_LONG).show();
                    adBean.setSdkType(1);
                    adBean.setAdType(2);
                    adBean.setErrorMsg(message);
                    adBean.setFull(2);
                    adBean.setAdSpace(csjSlotId);
                    reportBuriedPoint(RewardAdActivity.this, adBean);
                    // With sdkType 1 this SDK was tried first, so it falls back to loadGdtAd; with
                    // any other sdkType this SDK was reached as the fallback from loadGdtAd, so
                    // the run ends as an error.
                    if (AppPref.sdkType.get() == 1) {
                        loadGdtAd(gdtSlotId);
                    } else {
                        rewardState = "error";
                        rewardResult = "error";
                        Log.e("###", "onADLoad2 refresh");
                        EventBus.getDefault().post("refresh:Msg");
                        finish();
                    }
                }
            }

            //视频加载成功回调
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // A successful load is reported with full 1, but nothing is shown here; showing
                // waits for the cached callback.
                Log.e(logTag, "激励广告加载完成 onRewardVideoAdLoad ");
                adBean.setSdkType(1);
                adBean.setAdType(2);
                adBean.setFull(1);
                adBean.setAdSpace(csjSlotId);
                reportBuriedPoint(RewardAdActivity.this, adBean);
            }

            //视频广告本地加载成功回调
            @Override
            public void onRewardVideoCached() {
                // This overload takes no ad and only logs; the overload below that takes the ad
                // shows it.
                Log.e(logTag, "激励广告加载完成 onRewardVideoCached ");
            }

            //视频广告本地加载成功回调
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.e(logTag, "激励广告广告视频本地加载完成的回调 onRewardVideoAdLoad ");
                //视频广告素材加载到本地之后展示广告
                showCsjRewardVideo(ad);
            }
        });
    }


    //在展示广告前判断当前ad是否可用
    public final void showCsjRewardVideo(final TTRewardVideoAd ad) {
        // Ends the run as "error" without showing.
        if (ad == null) {
            finishWithError();
            return;
        }
        // The readiness check goes through the mediation manager; an ad that is not ready ends the
        // run as an error and is not retried.
        if (!ad.getMediationManager().isReady()) {
            //广告未就绪时不展示
            finishWithError();
            return;
        }


        //设置广告互动监听回调
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                // Showing reports full 3 and leaves rewardResult and rewardState unchanged.
                Log.e("###", "激励广告播放 onRewardedAdShow ");
                adBean.setSdkType(1);
                adBean.setAdType(2);
                adBean.setFull(3);
                adBean.setAdSpace(csjSlotId);
                reportBuriedPoint(RewardAdActivity.this, adBean);
            }

            @Override
            public void onAdVideoBarClick() {
                adBean.setSdkType(1);
                adBean.setAdType(2);
                adBean.setFull(5);
                adBean.setAdSpace(csjSlotId);
                reportBuriedPoint(RewardAdActivity.this, adBean);
            }

            @Override
            public void onAdClose() {
                // Turns rewardResult into the final rewardState: "success" only if onVideoComplete
                // or a valid onRewardArrived set it earlier. It then finishes without posting
                // refresh.
                Log.e("###", "激励广告关闭广告 onAdClose ");
                Log.e("穿山甲", "关闭广告  " + rewardResult);
                if ("success".equals(rewardResult)) {
                    rewardState = "success";
                } else {
                    rewardState = "error";
                }
                adBean.setSdkType(1);
                adBean.setAdType(2);
                adBean.setFull(6);
                adBean.setAdSpace(csjSlotId);
                reportBuriedPoint(RewardAdActivity.this, adBean);
                finish();
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                Log.e("###", "激励广告放完毕 onVideoComplete ");
                // Finishing playback alone counts as success, even before onRewardArrived runs.
                rewardResult = "success";
                adBean.setSdkType(1);
                adBean.setAdType(2);
                adBean.setFull(7);
                adBean.setAdSpace(csjSlotId);
                reportBuriedPoint(RewardAdActivity.this, adBean);
            }

            @Override
            public void onVideoError() {
                Log.e("###", "激励广告播放失败 onVideoError ");
                // Uses the same three-attempt limit as load errors, but past the limit it goes to
                // loadGdtAd whatever sdkType is, and the error report below is sent in both
                // branches.
                if (loadCount < 3) {
                    Toast.makeText(RewardAdActivity.this, "广告播放失败，正在重试", Toast.LENGTH_LONG).show();
                    loadAdDelayed();
                }
                else {
                    Toast.makeText(RewardAdActivity.this, "广告播放失败，请稍后再试", Toast.LENGTH_LONG).show();
                    loadGdtAd(gdtSlotId);
                }
                adBean.setSdkType(1);
                adBean.setAdType(2);
                adBean.setFull(8);
                adBean.setAdSpace(csjSlotId);
                reportBuriedPoint(RewardAdActivity.this, adBean);
            }

            //奖励验证回调
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            }

            //视频广告奖励回调
            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // Reads extraInfo without a null check, so the bundle must be non-null here.
                boolean isGromoreServerSideVerify = extraInfo.getBoolean("isGroMoreServerSideVerify");
                Log.e("###", "激励广告播放成功 onRewardArrived extraInfo: " + extraInfo);
                Log.e("###", "激励广告播放成功 onRewardArrived isRewardValid: " + isRewardValid);
                Log.e("###", "激励广告播放成功 onRewardArrived isGromoreServerSideVerify: " + isGromoreServerSideVerify);
                Integer reason = extraInfo.getInt("reason");
                if (reason != null) {
                    Log.e(logTag, "onRewardArrived，开发者服务器回传的reason，开发者不传时为空");
                }
                // get() returns null for a missing key, so the error log runs only when the bundle
                // carries errorCode.
                Integer errorCode = (Integer) extraInfo.get("errorCode");
                if (errorCode != null) {
                    String errorMsg = (String) extraInfo.get("errorMsg");
                    Log.e(logTag, "onRewardArrived, gromore服务端验证异常时的错误信息，未发生异常时为0或20000：errorCode:" + errorCode + ", errMsg: " + errorMsg);
                }
                Log.e(logTag, "rewardItem, 开发者通过AdSlot传入的extra信息，会透传给媒体的服务器。开发者不传时为空，extra:" + (String) extraInfo.get("gromoreExtra"));
                Log.e(logTag, "rewardItem, gromore服务端验证产生的transId，一次广告播放会产生的唯一的transid: " + (String) extraInfo.get("transId"));
                Log.e("穿山甲", "成功");
                // Only a valid reward marks success and removes the ad from AdPool; otherwise the
                // result becomes "error".
                if (isRewardValid) {
                    rewardResult = "success";
                    AdPool.getInstance().removeRewardAd(ad.getMediationManager(), RewardAdActivity.this);
                } else {
                    rewardResult = "error";
                }


                // The refresh event is posted 1.5 s later from a background thread, while finish()
                // below runs at once.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1500);
                            EventBus.getDefault().post("refresh:Msg");
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                adBean.setSdkType(1);
                adBean.setAdType(2);
                adBean.setFull(11);
                adBean.setAdSpace(csjSlotId);
                reportBuriedPoint(RewardAdActivity.this, adBean);
                // This callback finishes without assigning rewardState; on this SDK the success
                // paths leave that to onAdClose.
                finish();
            }

            @Override
            public void onSkippedVideo() {
                Log.e("###", "激励广告跳过 onSkippedVideo ");
                Log.e("穿山甲", "跳过");
                adBean.setSdkType(1);
                adBean.setAdType(2);
                // A skip reports full 0 and leaves rewardResult unchanged, so a later close ends
                // as error unless completion had already set success.
                adBean.setFull(0);
                adBean.setAdSpace(csjSlotId);
                reportBuriedPoint(RewardAdActivity.this, adBean);
            }
        });
        //展示广告
        ad.showRewardVideoAd(this);

    }

    @Override
    public void onDestroy() {
        loadHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Shared exit for disabled video ads and unusable ads from the first SDK: it marks both
     * results "error", posts refresh at once, then finishes.
     */
    private void finishWithError() {
        rewardState = "error";
        rewardResult = "error";
        EventBus.getDefault().post("refresh:Msg");
        finish();
    }

    /**
     * Creates a new RewardVideoAD for codeId and loads it; the listener retries by calling
     * loadGdtAd again with no delay, unlike the 1000 ms wait in loadAdDelayed.
     */
    public final void loadGdtAd(String codeId) {
        //创建激励视频广告实例
        Log.e(logTag, "fetchRewardAD: " + codeId);
        // Counted before loading, so the listener's gdtLoadCount < 3 check allows a retry after
        // calls 1 and 2; the third failure sees 3 and stops.
        gdtLoadCount++;
        RewardVideoADListener listener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // Reads the field that loadGdtAd assigned before loadAD; if it is null, the
                // activity finishes without setting rewardState or posting refresh.
                if (gdtRewardAd != null) {
                    //广告展示检验
                    if (!gdtRewardAd.isValid()) {
                        Log.e(logTag, "getSplashAD().isValid(): " + gdtRewardAd.isValid());
                        adBean.setSdkType(2);
                        adBean.setAdType(2);
                        adBean.setFull(2);
                        adBean.setAdSpace(gdtSlotId);
                        reportBuriedPoint(RewardAdActivity.this, adBean);
                        if (gdtLoadCount < 3) {
                            loadGdtAd(codeId);
                        } else {
                            // Once retries run out: with sdkType 1 this SDK was the fallback from
                            // loadCsjAd, so the run ends as error; otherwise loadCsjAd is tried.
                            if (AppPref.sdkType.get() == 1) {
                                rewardState = "error";
                                rewardResult = "error";
                                Log.e("###", "onADLoad2 refresh");
                                EventBus.getDefault().post("refresh:Msg");
                                finish();
                            } else {
                                loadCsjAd();
                            }
                        }

                    } else {
                        adBean.setSdkType(2);
                        adBean.setAdType(2);
                        adBean.setFull(1);
                        adBean.setAdSpace(gdtSlotId);
                        reportBuriedPoint(RewardAdActivity.this, adBean);
                        // Shown straight from onADLoad; the onVideoCached callback only logs.
                        gdtRewardAd.showAD();
                    }
                } else {
                    finish();
                    Log.e(logTag, "rewardAD == null ");
                }
            }

            @Override
            public void onVideoCached() {
                Log.e(logTag, "GDTRewardAd onVideoCached ");
            }

            @Override
            public void onADShow() {
                Log.e(logTag, "GDTRewardAd onADShow ");
            }

            @Override
            public void onADExpose() {
                Log.e(logTag, "GDTRewardAd onADExpose ");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Log.e(logTag, "GDTRewardAd onReward ");
                // The reward sets success and reports full 3, the same value the other SDK uses in
                // onAdShow; the ad is then removed from AdPool under codeId.
                rewardResult = "success";
                adBean.setSdkType(2);
                adBean.setAdType(2);
                adBean.setFull(3);
                adBean.setAdSpace(gdtSlotId);
                reportBuriedPoint(RewardAdActivity.this, adBean);
                AdPool.getInstance().removeRewardAd(gdtRewardAd, codeId, "reward", RewardAdActivity.this);
            }

            @Override
            public void onADClick() {
                Log.e(logTag, "GDTRewardAd onADClick ");
                adBean.setSdkType(2);
                adBean.setAdType(2);
                adBean.setFull(5);
                adBean.setAdSpace(gdtSlotId);
                reportBuriedPoint(RewardAdActivity.this, adBean);
            }

            @Override
            public void onVideoComplete() {
                Log.e(logTag, "GDTRewardAd onVideoComplete ");
                // As on the other SDK, finishing playback alone sets success, whether or not
                // onReward also runs.
                rewardResult = "success";
                adBean.setSdkType(2);
                adBean.setAdType(2);
                adBean.setFull(7);
                adBean.setAdSpace(gdtSlotId);
                reportBuriedPoint(RewardAdActivity.this, adBean);
            }

            @Override
            public void onADClose() {
                Log.e(logTag, "GDTRewardAd onADClose ");
                adBean.setSdkType(2);
                adBean.setAdType(2);
                adBean.setFull(6);
                adBean.setAdSpace(gdtSlotId);
                reportBuriedPoint(RewardAdActivity.this, adBean);
                // Unlike the other SDK's close, this one maps rewardResult to rewardState and also
                // schedules the delayed refresh before finishing.
                if ("success".equals(rewardResult)) {
                    rewardState = "success";
                } else {
                    rewardState = "error";
                }
                new Thread(() -> {
                    try {
                        Thread.sleep(1500);
                        EventBus.getDefault().post("refresh:Msg");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }).start();
                finish();
            }

            @Override
            public void onError(AdError adError) {
                Log.e(logTag, "GDTRewardAd adError: " + adError.getErrorCode() + "  " + adError.getErrorMsg());
                adBean.setSdkType(2);
                adBean.setAdType(2);
                adBean.setFull(8);
                adBean.setAdSpace(gdtSlotId);
                adBean.setErrorMsg(adError.getErrorMsg());
                reportBuriedPoint(RewardAdActivity.this, adBean);
                // Follows the same retry-then-fallback rule as the invalid-ad branch in onADLoad,
                // after reporting full 8 with the SDK's error message.
                if (gdtLoadCount < 3) {
                    loadGdtAd(codeId);
                } else {
                    if (AppPref.sdkType.get() == 1) {
                        rewardState = "error";
                        rewardResult = "error";
                        Log.e("###", "onError6 refresh");
                        EventBus.getDefault().post("refresh:Msg");
                        finish();
                    } else {
                        loadCsjAd();
                    }
                }

            }
        };
        // Assigned to the field before loadAD so the listener callbacks can reach this instance.
        gdtRewardAd = new RewardVideoAD(this, codeId, listener, true);
        //加载广告
        ServerSideVerificationOptions SSVOptions = new ServerSideVerificationOptions.Builder().setUserId(HttpRequest.getUserId()).build();
        gdtRewardAd.setServerSideVerificationOptions(SSVOptions);
        gdtRewardAd.loadAD();

    }

    /**
     * Entry point for the first load and for retries after loadCsjAd fails: after 1000 ms on the
     * main looper it reports full 12, then starts loadCsjAd when AppPref.sdkType is 1 and
     * loadGdtAd for any other value.
     */
    public final void loadAdDelayed() {
        Log.e("###", "loadAd2 videoType: " + csjSlotId);
        Log.e("###", "loadAd2 Config.sdkType: " + AppPref.sdkType.get());
        //1秒后加载广告
        loadHandler.postDelayed(() -> {
            if (AppPref.sdkType.get() == 1) {
                adBean.setSdkType(1);
                adBean.setAdType(2);
                adBean.setFull(12);
                adBean.setAdSpace(csjSlotId);
                reportBuriedPoint(RewardAdActivity.this, adBean);
                loadCsjAd();
            } else {
                adBean.setSdkType(2);
                adBean.setAdType(2);
                adBean.setFull(12);
                adBean.setAdSpace(gdtSlotId);
                reportBuriedPoint(RewardAdActivity.this, adBean);
                loadGdtAd(gdtSlotId);
            }
        }, 1000);

    }


    /**
     * Because super is not called, the back key cannot close the screen in the middle of a run.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }


    /**
     * 上报广告埋点
     */
    public final void reportBuriedPoint(Activity ctx, AdBean adBean) {
        //查看改功能模块是否打开
        boolean featureValve = true;
        // Uses the first config entry with id 11 and decides by its valve converted with
        // Boolean.valueOf; if no entry has that id, reporting stays on.
        for (int i = 0; i < AppPref.buriedConfigList.get().size(); i++) {
            if (AppPref.buriedConfigList.get().get(i).getId() == 11) {
                featureValve = Boolean.valueOf(AppPref.buriedConfigList.get().get(i).getValve());
                break;
            }
        }
        if (!featureValve) {
            return;
        }


        // Every handler callback is empty, so a failed report has no effect on the ad flow.
        HttpRequest<BuriedPointBean> request = new HttpRequest<>(ctx, UrlName.JsonApiBuriedPoint, new HttpRequestResultHandler<BuriedPointBean>() {
            @Override
            public void onSuccess(String message, BuriedPointBean result) {
            }

            @Override
            public void onError(Throwable ex) {
            }

            @Override
            public void onFail(int resultCode, String resultDescribe, String message) {
            }

            @Override
            public void onHttpError(int code, String message) {
            }

            @Override
            public void onNull() {
            }
        }, BuriedPointBean.class, true);
        // serverID "11" is the same id that the valve lookup above checks.
        request.addParam("serverID", "11");
        // adBean is turned into JSON here, before the request runs, so later changes to the shared
        // bean do not alter this report; the JSON goes through CryptoUtils.aesEncryptEcb together
        // with the device id from ApiHeaders.
        request.addParam("data", CryptoUtils.aesEncryptEcb(GsonHelper.toJson(adBean), ApiHeaders.getDeviceId()));
        request.execute();
    }


}
