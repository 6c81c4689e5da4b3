/*
 * Shows one rewarded video ad for an in-app entry point and hands the outcome back to the caller.
 * A caller starts the activity with a RewardAdType, and onCreate maps it to a pair of ad slot ids.
 * loadAdWithDelay then picks one of two ad SDKs from AppPref.sdkType: type 1 on Android N or later
 * loads through requestTtRewardVideo, and every other case loads through fetchGdtRewardAd. Each
 * SDK path counts its requests, retries up to three, may switch to the other SDK, and reports each
 * ad event through one shared AdBean. The flows end in finishWithResult, which returns a
 * RewardAdResult both as the activity result and on the EventBus; when a reward was granted,
 * onDestroy later commits it through AppPref.
 */
package com.mineza.sollelin.ui.rewardAd;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.mineza.sollelin.R;
import com.mineza.sollelin.data.BuriedPoint.AdBean;
import com.mineza.sollelin.ui.BaseActivity;
import com.mineza.sollelin.utils.Assertion;
import com.mineza.sollelin.utils.BuriedPointUtils;
import com.mineza.sollelin.utils.SdkConstant;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.data.AppPref;
import app.util.GameUtils;
import app.util.PackageUtils;
import app.util.ThreadPools;
import app.util.ToastUtils2;
import app.logging.Logger;
import app.ad.report.EcpmReporter;

/**
 * Holds the state of one ad session in public fields: flags set by SDK callbacks, per-SDK retry
 * counters and transaction ids, and the current ad's uuid. The SDK listeners are anonymous inner
 * classes that read and write these fields directly.
 */
public class RewardAdActivity extends BaseActivity {
    public RewardAdType rewardType; // 入口标识
    public String adCodeId; // 入口标识对应的广告位uid
    public String gdtAdCodeId; // 入口标识对应的广告位uid
    /**
     * A new object is built on each GDT attempt in fetchGdtRewardAd. onADLoad reads it to check
     * validity and show it, and onReward passes it to EcpmReporter.
     */
    public RewardVideoAD gdtRewardVideoAd;
    public boolean adLoaded = false; // 广告是否已加载
    public boolean shown = false; // 广告是否被展示
    public boolean rewarded = false; // 是否获得了奖励
    public boolean skipped = false; // 是否跳过了广告
    // 穿山甲广告交易id, 在获取到奖励时分配
    public String transId = "";
    // 优量汇广告交易id, 在获取到奖励时分配
    public String gdtTransId = "";
    /**
     * One bean is reused for every report. Each event overwrites sdk type, ad type, event code,
     * slot, mediation value and uuid before calling reportAdBean. errorMsg is set only by some
     * events, and the others leave it as it was.
     */
    public final AdBean adBean = new AdBean();
    /**
     * Counts TT load requests. requestTtRewardVideo raises it, and only onCreate resets it. With
     * the checks against 3, requests one and two fail and retry; the third sets the count to 3, 3
     * < 3 is false, and the flow switches or finishes.
     */
    public int rewardRetryCount = 0;
    /**
     * Counts GDT requests in the same way and is raised in fetchGdtRewardAd. It starts at 0, and
     * onCreate does not reset it.
     */
    public int gdtRetryCount = 0;

    /**
     * Holds the latest loaded TT ad. It is cleared before each TT request and set in
     * onRewardVideoAdLoad, and event reports read its ecpm through GameUtils.getRewardEcpm.
     */
    public TTRewardVideoAd ttRewardVideoAd = null;
    /**
     * Ties together all reports of one load attempt. A new value is made in loadAdWithDelay, or in
     * requestTtRewardVideo and fetchGdtRewardAd when they are passed true, so each retry or SDK
     * switch reports under its own id.
     */
    public String adUuid = null;

    /**
     * 获取RewardAdActivity的Intent
     *
     * @param rewardType 广告类型
     * @return Intent
     */
    public static Intent createIntent(Context context, RewardAdType rewardType) {
        Intent intent = new Intent(context, RewardAdActivity.class);
        // The intent is built before the context is checked. A non-Activity context throws here,
        // so start called with such a context never reaches startActivity.
        if (!(context instanceof Activity)) {
            throw new RuntimeException("context 必须是 activity");
        }
        // RewardAdType is an enum, so it travels as a Serializable extra, and onCreate reads it
        // back with getSerializableExtra under the same key.
        intent.putExtra("reward_type", rewardType);
        return intent;
    }

    public static void start(Context context, RewardAdType rewardType){
        Intent intent = RewardAdActivity.createIntent(context, rewardType);
        context.startActivity(intent);
    }

    /**
     * The result code is always RESULT_OK. Success or failure is carried inside the RewardAdResult
     * under the "Result" extra, so callers must inspect that object rather than the code.
     */
    private void setResult(RewardAdResult result) {
        Intent intent = new Intent();
        intent.putExtra("Result", result);
        super.setResult(RESULT_OK, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPortrait();
        setContentView(R.layout.activity_request_reward_ad);
        rewardRetryCount = 0;
        Intent intent = getIntent();
        // A missing intent or a missing reward_type ends at once with an Unknown result. Its
        // second field is -1, where the SDK paths use 1 and 2, and all its flags are false.
        if (intent == null) {
            ToastUtils2.showToast("无法展示激励广告, 参数不存在");
            finishWithResult(new RewardAdResult(RewardAdType.Unknown, -1, "", false, false, false, ""));
            return;
        }
        RewardAdType reward = (RewardAdType) intent.getSerializableExtra("reward_type");
        if (reward == null) {
            ToastUtils2.showToast("无法展示激励广告，未知的广告位置");
            finishWithResult(new RewardAdResult(RewardAdType.Unknown, -1, "", false, false, false, ""));
            return;
        }
        rewardType = reward;
        // Each entry point pairs one TT slot with one GDT slot from SdkConstant. Both ids are kept
        // because the flow can switch SDKs partway through a session.
        switch (reward) {
            case PersonalCenter: // 个人中心
                adCodeId = SdkConstant.adSlotOne;
                gdtAdCodeId = SdkConstant.adSlotFive;
                break;
            case Acceleration: // 加速页
                adCodeId = SdkConstant.adSlotTwo;
                gdtAdCodeId = SdkConstant.adSlotSix;
                break;
            case Integral: // 积分
                adCodeId = SdkConstant.adSlotThree;
                gdtAdCodeId = SdkConstant.adSlotSeven;
                break;
            default:
                Assertion.reportException(new IllegalArgumentException("未处理的激励广告位置: " + reward));
                finishWithResult(new RewardAdResult(RewardAdType.Unknown, -1, "", false, false, false, ""));
                break;
        }
        // Loading starts only after the one-second delay in loadAdWithDelay, once the layout is
        // set.
        loadAdWithDelay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reward is committed 1.5 seconds after the activity is destroyed, on the scheduler
        // thread. Only Integral and PersonalCenter commit; Acceleration does nothing here. The
        // task reads rewardType and the transaction id of the SDK that reported last (gdt's for
        // sdk type 2, else TT's) from the destroyed activity.
        if (rewarded) {
            Logger.debug("RewardAdActivity", "成功获取到激励奖励");
            String rewardTransId = adBean.getSdkType() == 2 ? gdtTransId : transId;
            // 延迟1.5秒后处理奖励结果
            ThreadPools.scheduler.schedule(() -> {
                RewardAdType type = this.rewardType;
                if (type == RewardAdType.Integral) {
                    AppPref.commitRewardAd(rewardTransId, "激励视频广告被关闭");
                } else if (type == RewardAdType.PersonalCenter) {
                    AppPref.commitRewardAndRefreshSelf(rewardTransId, "激励视频广告被关闭");
                }
            }, 1500, TimeUnit.MILLISECONDS);
        } else {
            Logger.debug("RewardAdActivity", "没有获取到激励奖励");
        }
    }

    @Override
    public void finish() {
        // A new exception is built on each finish, so its stack trace records which path ended the
        // activity.
        Logger.error(new RuntimeException("RewardAdActivity finish"));
        super.finish();
    }

    /**
     * Left empty so the back key cannot close the activity. It ends only through callbacks and
     * error paths that call finishWithResult.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Posts the SDK choice to the main looper one second later, so each retry started from a
     * listener also waits a second. sdkType is read when the task runs, not when it is posted.
     * Both branches make a fresh adUuid and report the request event before loading. The TT
     * request is passed false so that it keeps this uuid.
     */
    public final void loadAdWithDelay() {
        Logger.error("loadAd2 videoType: " + adCodeId);
        Logger.error("loadAd2 Config.sdkType: " + AppPref.sdkType.get());

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            if ((AppPref.sdkType.get() == 1) && GameUtils.isAndroidNOrLater()) {
                ttRewardVideoAd = null;
                adUuid = java.util.UUID.randomUUID().toString();

                adBean.setSdkType(1);
                adBean.setAdType(2);
                adBean.setFull(12);
                adBean.setAdSpace(adCodeId);
                adBean.setMediationRit(GameUtils.getRewardEcpm(ttRewardVideoAd));
                adBean.setAdUuid(getAdUuid());
                reportAdBean(RewardAdActivity.this, adBean);
                requestTtRewardVideo(false);
            } else {
                adUuid = java.util.UUID.randomUUID().toString();
                adBean.setSdkType(2);
                adBean.setAdType(2);
                adBean.setFull(12);
                adBean.setAdSpace(gdtAdCodeId);
                adBean.setMediationRit(gdtAdCodeId);
                adBean.setAdUuid(getAdUuid());
                reportAdBean(RewardAdActivity.this, adBean);
                fetchGdtRewardAd(false, gdtAdCodeId);
            }
        }, 1000);
    }

    /**
     * Every path that sends a request sets adUuid first, so reports made from SDK listeners find
     * it non-null.
     */
    public final String getAdUuid() {
        Assertion.ensureNotNull(adUuid);
        return adUuid;
    }

    public final void reportAdBean(Activity activity, AdBean adBean) {
        logBuriedPoint(adBean);
    }


    /**
     * All event reporting ends here. onAdClose and onADClose also call this method directly with a
     * separate AdBean, which leaves the shared bean's fields untouched.
     */
    public final void logBuriedPoint(AdBean data) {
        Logger.debug("埋点", "即将埋点: " + data);
        BuriedPointUtils.getInstance().reportAd(data);
    }

    /**
     * Sets the activity result, posts the same RewardAdResult on the default EventBus, then
     * finishes. EventBus subscribers therefore receive the outcome as well as the activity's
     * caller. The reward itself is committed later, in onDestroy.
     */
    public final void finishWithResult(RewardAdResult result) {
        setResult(result);
        EventBus.getDefault().post(result);
        finish();
    }


    /**
     * Called from onRewardVideoCached once the TT video is stored locally. It clears shown and
     * rewarded, then attaches the interaction listener and shows the ad. When the ad is null or
     * its mediation manager is not ready, it follows the load-error ladder instead: reload while
     * under 3 TT requests, then GDT if sdkType is 1, otherwise call AppPref.refreshSelfInfo and
     * finish with the current flags.
     */
    public final void showTtRewardVideo(TTRewardVideoAd rewardVideoAd) {
        shown = false;
        rewarded = false;
        if (rewardVideoAd != null) {
            Logger.error("ttRewardVideoAd != null");
            if (rewardVideoAd.getMediationManager().isReady()) {
                Logger.error("getMediationManager().isReady()");

                // The listener is attached before showRewardVideoAd is called, so it is in place
                // for the show callbacks.
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        shown = true;
                        Logger.error("激励广告播放 onRewardedAdShow ");
                        adBean.setSdkType(1);
                        adBean.setAdType(2);
                        adBean.setFull(3);
                        adBean.setAdSpace(adCodeId);
                        adBean.setMediationRit(GameUtils.getRewardEcpm(ttRewardVideoAd));
                        adBean.setAdUuid(getAdUuid());
                        reportAdBean(RewardAdActivity.this, adBean);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        adBean.setSdkType(1);
                        adBean.setAdType(2);
                        adBean.setFull(5);
                        adBean.setAdSpace(adCodeId);
                        adBean.setMediationRit(GameUtils.getRewardEcpm(ttRewardVideoAd));
                        adBean.setAdUuid(getAdUuid());
                        reportAdBean(RewardAdActivity.this, adBean);
                    }

                    @Override
                    public void onAdClose() {
                        Logger.error("激励广告关闭广告 onAdClose ");
                        // A close with no skip and no reward gets an extra code-14 report on its
                        // own AdBean before the shared bean reports the close.
                        if (!skipped && !rewarded) {
                            logBuriedPoint(new AdBean(1, 2, adCodeId, 14, null, GameUtils.getRewardEcpm(ttRewardVideoAd), getAdUuid()));
                        }
                        adBean.setSdkType(1);
                        adBean.setAdType(2);
                        adBean.setFull(6);
                        adBean.setAdSpace(adCodeId);
                        adBean.setMediationRit(GameUtils.getRewardEcpm(ttRewardVideoAd));
                        adBean.setAdUuid(getAdUuid());
                        reportAdBean(RewardAdActivity.this, adBean);
                        // The result uses the field values at close time. If onRewardArrived has
                        // already finished the activity, rewarded and transId hold the values it
                        // stored.
                        finishWithResult(new RewardAdResult(rewardType, 1, adCodeId, adLoaded, shown, rewarded, transId));
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.error("激励广告放完毕 onVideoComplete ");
                        adBean.setSdkType(1);
                        adBean.setAdType(2);
                        adBean.setFull(7);
                        adBean.setAdSpace(adCodeId);
                        adBean.setMediationRit(GameUtils.getRewardEcpm(ttRewardVideoAd));
                        adBean.setAdUuid(getAdUuid());
                        reportAdBean(RewardAdActivity.this, adBean);
                    }

                    @Override
                    public void onVideoError() {
                        Logger.error("激励广告播放失败 onVideoError ");
                        // Unlike the load and readiness paths, a playback error after three
                        // requests switches to GDT without checking sdkType.
                        if (rewardRetryCount < 3) {
                            ToastUtils2.showToast("广告播放失败，正在重试");
                            loadAdWithDelay();
                        } else {
                            ToastUtils2.showToast("广告播放失败，请稍后再试");
                            fetchRewardAd(gdtAdCodeId);
                        }
                        adBean.setSdkType(1);
                        adBean.setAdType(2);
                        adBean.setFull(8);
                        adBean.setAdSpace(adCodeId);
                        adBean.setMediationRit(GameUtils.getRewardEcpm(ttRewardVideoAd));
                        adBean.setAdUuid(getAdUuid());
                        reportAdBean(RewardAdActivity.this, adBean);
                    }

                    // The rewardType parameter hides the activity field, which is why the result
                    // below names RewardAdActivity.this.rewardType.
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, @Nullable Bundle extraInfo) {

                        Logger.error("激励广告播放成功 onRewardArrived extraInfo: " + extraInfo);

                        Logger.error("激励广告播放成功 onRewardArrived isRewardValid: " + isRewardValid);

                        if (extraInfo != null) {
                            Logger.error("激励广告播放成功 onRewardArrived isGromoreServerSideVerify: " + extraInfo.getBoolean("isGroMoreServerSideVerify"));
                        }
                        Integer errorCode = null;
                        // 检查服务器回调情况
                        if (extraInfo != null) {
                            // errorCode is read from the bundle as an Integer, and its value only
                            // feeds the log.
                            errorCode = (Integer) extraInfo.get("errorCode");
                            if (errorCode != null) {
                                String errMsg = (String) extraInfo.get("errorMsg");
                                Logger.error("onRewardArrived, gromore服务端验证异常时的错误信息，未发生异常时为0或20000：" +
                                        "errorCode:" + errorCode +
                                        ", errMsg: " + errMsg);
                            }
                        }

                        // 广告相关信息
                        if (extraInfo != null) {
                            Logger.error("rewardItem, 开发者通过AdSlot传入的extra信息，会透传给媒体的服务器。开发者不传时为空，extra:" + (String) extraInfo.get("gromoreExtra"));
                            Logger.error("rewardItem, gromore服务端验证产生的transId，一次广告播放会产生的唯一的transid: " + (String) extraInfo.get("transId"));
                        }


                        if (extraInfo != null) {
                            // transId changes only when extraInfo is present. With a null bundle
                            // it keeps its earlier value, initially empty, and that value goes
                            // into the result and into onDestroy's commit.
                            transId = (String) extraInfo.get("transId");
                        }
                        Logger.error("穿山甲  成功");
                        // rewarded follows isRewardValid. An invalid reward still finishes the
                        // activity below, but onDestroy will not commit anything for it.
                        rewarded = isRewardValid;

                        if (isRewardValid) {
                            ToastUtils2.clearToast("获取激励奖励(穿山甲)");
                            // The mediation show goes to EcpmReporter only for a valid reward.
                            EcpmReporter.getInstance().reportMediationShow(rewardVideoAd.getMediationManager(), RewardAdActivity.this);

                            adBean.setSdkType(1);
                            adBean.setAdType(2);
                            adBean.setFull(11);
                            adBean.setAdSpace(adCodeId);
                            adBean.setMediationRit(GameUtils.getRewardEcpm(ttRewardVideoAd));
                            adBean.setAdUuid(getAdUuid());
                            reportAdBean(RewardAdActivity.this, adBean);
                        } else {
                            adBean.setSdkType(1);
                            adBean.setAdType(2);
                            adBean.setFull(13);
                            adBean.setAdSpace(adCodeId);
                            adBean.setMediationRit(GameUtils.getRewardEcpm(ttRewardVideoAd));
                            adBean.setAdUuid(getAdUuid());
                            reportAdBean(RewardAdActivity.this, adBean);
                        }
                        // The activity finishes as soon as the reward callback arrives, without
                        // waiting for onAdClose.
                        finishWithResult(new RewardAdResult(RewardAdActivity.this.rewardType, 1, RewardAdActivity.this.adCodeId, RewardAdActivity.this.adLoaded, RewardAdActivity.this.shown, RewardAdActivity.this.rewarded, RewardAdActivity.this.transId));
                    }

                    // Reward handling is done in onRewardArrived, and this callback does nothing.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount,
                                               String rewardName, int errorCode, String error) {
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.error("激励广告跳过 onSkippedVideo ");
                        Logger.error("穿山甲 跳过 ");
                        // skipped is never reset, so after one skip no later close in this
                        // activity makes the code-14 report.
                        skipped = true;

                        adBean.setSdkType(1);
                        adBean.setAdType(2);
                        adBean.setFull(0); // 跳过
                        adBean.setAdSpace(adCodeId);
                        adBean.setMediationRit(GameUtils.getRewardEcpm(ttRewardVideoAd));
                        adBean.setAdUuid(getAdUuid());
                        reportAdBean(RewardAdActivity.this, adBean);
                    }
                });
                rewardVideoAd.showRewardVideoAd(RewardAdActivity.this);
            } else {
                Logger.error("getMediationManager() is NOT Ready()");
                if (rewardRetryCount < 3) {
                    loadAdWithDelay();
                } else if (AppPref.sdkType.get() == 1) {
                    fetchRewardAd(gdtAdCodeId);
                } else {
                    AppPref.refreshSelfInfo("看激励广告出现问题");
                    finishWithResult(new RewardAdResult(rewardType, 1, adCodeId, adLoaded, shown, rewarded, transId));
                }
            }
        } else {
            Logger.error("ttRewardVideoAd == null");
            if (rewardRetryCount < 3) {
                loadAdWithDelay();
            } else if ((AppPref.sdkType.get() == 1)) {
                fetchRewardAd(gdtAdCodeId);
            } else {
                AppPref.refreshSelfInfo("看激励广告出现问题");
                finishWithResult(new RewardAdResult(rewardType, 1, adCodeId, adLoaded, shown, rewarded, transId));
            }
        }
    }

    /**
     * Entry point from the GDT fallback. It passes true so that the TT attempt gets its own
     * adUuid.
     */
    public final void loadTtRewardVideo() {
        requestTtRewardVideo(true);
    }

    /**
     * Starts one TT load: it raises rewardRetryCount, clears the flags and the previous ad, builds
     * the slot and sends the request. Passing true makes a fresh adUuid; loadAdWithDelay passes
     * false because it has just made one. The ad is shown from onRewardVideoCached, not from the
     * load callback.
     */
    public final void requestTtRewardVideo(boolean bool) {
        GameUtils.noOp();
        rewardRetryCount++;
        adLoaded = false;
        shown = false;
        rewarded = false;
        // 加载失败后切换到优量汇或结束
        Runnable retrySwitchSdk = () -> {
            if ((AppPref.sdkType.get() == 1)) {
                fetchRewardAd(gdtAdCodeId);
            } else {
                AppPref.refreshSelfInfo("看激励广告出现问题");
                finishWithResult(new RewardAdResult(rewardType, 1, adCodeId, adLoaded, shown, rewarded, transId));
            }
        };
        ttRewardVideoAd = null;
        if (bool) {
            adUuid = java.util.UUID.randomUUID().toString();
        }
        //step2:创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);

        //step3:创建广告请求参数AdSlot
        MediationAdSlot mediationAdSlot = new MediationAdSlot.Builder()
                .setMuted(true) // 设置广告是否静音
                .setVolume(0f)  // 设置广告音量
                .setExtraObject("pangle", "pangle media_extra") // 设置穿山甲渠道的媒体透传信息
                .setExtraObject("gdt", "gdt custom data") // 设置广点通渠道的媒体透传信息
                .setExtraObject("ks", "ks custom data") // 设置快手渠道的媒体透传信息
                .build();
        // Sends the user id from AppPref with the request and offers the screen size as the
        // accepted image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCodeId)
                .setUserID(AppPref.uid.get())
                // 期望的广告尺寸
                .setImageAcceptedSize(PackageUtils.getScreenWidth(this), PackageUtils.getScreenHeight(this))
                //是否是竖版广告
                .setOrientation(TTAdConstant.VERTICAL)
                // 预加载
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setMediationAdSlot(mediationAdSlot)
                .build();

        //step4:请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String message) {
                Logger.error("激励广告加载失败 onError message: " + message + "  i: " + i);
                // For example, at counts 1 and 2 a retry toast is shown and loadAdWithDelay
                // reloads one second later. At count 3 the failure is reported with the SDK
                // message as errorMsg, and retrySwitchSdk decides what follows.
                if (rewardRetryCount < 3) {
                    ToastUtils2.showToast("广告加载失败，正在重试");
                    loadAdWithDelay();
                } else {
                    ToastUtils2.showToast("广告加载失败，请稍后再试");
                    adBean.setSdkType(1);
                    adBean.setAdType(2);
                    adBean.setErrorMsg(message);
                    adBean.setFull(2);
                    adBean.setAdSpace(adCodeId);
                    adBean.setMediationRit(GameUtils.getRewardEcpm(ttRewardVideoAd));
                    adBean.setAdUuid(getAdUuid());
                    reportAdBean(RewardAdActivity.this, adBean);
                    retrySwitchSdk.run();
                }

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                Logger.error("激励广告加载完成 onRewardVideoAdLoad ");

                // Stored so that later event reports can read its ecpm.
                ttRewardVideoAd = rewardVideoAd;

                adBean.setSdkType(1);
                adBean.setAdType(2);
                adBean.setFull(1);
                adBean.setAdSpace(adCodeId);
                adBean.setMediationRit(GameUtils.getRewardEcpm(rewardVideoAd));
                adBean.setAdUuid(getAdUuid());
                reportAdBean(RewardAdActivity.this, adBean);
                adLoaded = true;
                RewardAdType ad = rewardType;
                // The reward timer for this entry point restarts on a successful load, not on show
                // or reward.
                AppPref.getRewardAdTimer(ad).restart();
            }

            // Only the overload that receives the ad triggers showing; this one just logs.
            @Override
            public void onRewardVideoCached() {
                Logger.error("激励广告加载完成 onRewardVideoCached ");
            }

            /**
             * 激励广告视频本地加载完成的回调
             */
            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                Logger.error("激励广告广告视频本地加载完成的回调 onRewardVideoAdLoad ");

                showTtRewardVideo(rewardVideoAd);
            }
        });
    }

    /**
     * Retry and fallback entry point for GDT. It passes true so that each attempt gets a new
     * adUuid.
     */
    public final void fetchRewardAd(String adCodeId) {
        fetchGdtRewardAd(true, adCodeId);
    }

    /**
     * Starts one GDT attempt with the given slot id. The adCodeId parameter hides the field of the
     * same name, so inside the listener adCodeId means this GDT slot, and both the retries and the
     * EcpmReporter call use it. Each call raises gdtRetryCount, clears the flags, and builds,
     * configures and loads a new RewardVideoAD.
     */
    public final void fetchGdtRewardAd(boolean bool, String adCodeId) {
        Logger.error("fetchRewardAD: " + adCodeId);
        gdtRetryCount++;
        adLoaded = false;
        shown = false;
        rewarded = false;

        // Runs after the third GDT error. It switches to TT when sdkType is 2 on Android N or
        // later; otherwise it calls refreshSelfInfo and finishes with rewarded forced to false.
        Runnable retrySwitchSdk = () -> {
            if (AppPref.sdkType.get() == 2 && GameUtils.isAndroidNOrLater()) {
                loadTtRewardVideo();
            } else {
                rewarded = false;
                AppPref.refreshSelfInfo("广告加载或展示过程中出错");
                finishWithResult(new RewardAdResult(rewardType, 2, gdtAdCodeId, adLoaded, shown, rewarded, gdtTransId));
            }
        };
        if (bool) {
            adUuid = java.util.UUID.randomUUID().toString();
        }

        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // A loaded, valid ad is shown immediately. Unlike the TT path, there is no
                // separate cached step before showing.
                if (gdtRewardVideoAd != null && gdtRewardVideoAd.isValid()) {
                    adLoaded = true;
                    AppPref.getRewardAdTimer(rewardType).restart();
                    adBean.setSdkType(2);
                    adBean.setAdType(2);
                    adBean.setFull(1);
                    adBean.setAdSpace(gdtAdCodeId);
                    adBean.setMediationRit(gdtAdCodeId);
                    adBean.setAdUuid(getAdUuid());
                    reportAdBean(RewardAdActivity.this, adBean);
                    gdtRewardVideoAd.showAD();
                } else if (gdtRewardVideoAd != null) {
                    Logger.error("getSplashAD().isValid(): " + gdtRewardVideoAd.isValid());

                    adBean.setSdkType(2);
                    adBean.setAdType(2);
                    adBean.setFull(2);
                    adBean.setAdSpace(gdtAdCodeId);
                    adBean.setMediationRit(gdtAdCodeId);
                    adBean.setAdUuid(getAdUuid());
                    reportAdBean(RewardAdActivity.this, adBean);

                    if (gdtRetryCount < 3) {
                        fetchRewardAd(adCodeId);
                    } else if (AppPref.sdkType.get() == 2 && GameUtils.isAndroidNOrLater()) {
                        loadTtRewardVideo();
                    } else {
                        AppPref.refreshSelfInfo("看激励广告出现问题");
                        finishWithResult(new RewardAdResult(rewardType, 2, gdtAdCodeId, adLoaded, shown, rewarded, gdtTransId));
                    }
                } else {
                    // With no ad object, the activity finishes at once without a retry.
                    finishWithResult(new RewardAdResult(rewardType, 2, gdtAdCodeId, adLoaded, shown, rewarded, gdtTransId));
                }
            }

            @Override
            public void onVideoCached() {
                Logger.error("GDTRewardAd onVideoCached ");
            }

            @Override
            public void onADShow() {
                Logger.error("GDTRewardAd onADShow  ");
                shown = true;

                adBean.setSdkType(2);
                adBean.setAdType(2);
                adBean.setFull(3);
                adBean.setAdSpace(gdtAdCodeId);
                adBean.setMediationRit(gdtAdCodeId);
                adBean.setAdUuid(getAdUuid());
                reportAdBean(RewardAdActivity.this, adBean);
            }

            @Override
            public void onADExpose() {
                Logger.error("GDTRewardAd onADExpose  ");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Logger.error("GDTRewardAd onReward  map：" + map);
                Logger.error("GDTRewardAd onReward  map transId：" + map.get("transId"));

                // rewarded is set to true without any validity flag to check, and, as on the TT
                // path, the activity finishes immediately.
                rewarded = true;
                ToastUtils2.clearToast("获取激励奖励(优量汇)");
                adBean.setSdkType(2);
                adBean.setAdType(2);
                adBean.setFull(11);
                // The transaction id is sent in this report's errorMsg field, so it stays on the
                // shared bean until a later event sets another errorMsg.
                adBean.setErrorMsg(String.valueOf(map.get("transId")));
                adBean.setAdSpace(gdtAdCodeId);
                adBean.setMediationRit(gdtAdCodeId);
                adBean.setAdUuid(getAdUuid());
                reportAdBean(RewardAdActivity.this, adBean);
                // 优量汇激励上报
                EcpmReporter.getInstance().reportRewardVideo(gdtRewardVideoAd, adCodeId, "reward", RewardAdActivity.this);
                // When the map has no transId, gdtTransId keeps its earlier value, which is
                // initially empty.
                if (map.get("transId") != null) {
                    gdtTransId = (String) map.get("transId");
                }
                finishWithResult(new RewardAdResult(rewardType, 2, gdtAdCodeId, adLoaded, shown, rewarded, gdtTransId));
            }

            @Override
            public void onVideoComplete() {
                Logger.error("GDTRewardAd onVideoComplete  ");
                adBean.setSdkType(2);
                adBean.setAdType(2);
                adBean.setFull(7);
                adBean.setAdSpace(gdtAdCodeId);
                adBean.setMediationRit(gdtAdCodeId);
                adBean.setAdUuid(getAdUuid());
                reportAdBean(RewardAdActivity.this, adBean);
            }

            @Override
            public void onADClick() {
                Logger.error("GDTRewardAd onADClick  ");
                adBean.setSdkType(2);
                adBean.setAdType(2);
                adBean.setFull(5);
                adBean.setAdSpace(gdtAdCodeId);
                adBean.setMediationRit(gdtAdCodeId);
                adBean.setAdUuid(getAdUuid());
                reportAdBean(RewardAdActivity.this, adBean);
            }

            @Override
            public void onADClose() {
                Logger.error("GDTRewardAd onADClose  ");
                // Makes the same extra code-14 report as the TT close when the ad was neither
                // skipped nor rewarded.
                if (!skipped && !rewarded) {
                    logBuriedPoint(new AdBean(1, 2, gdtAdCodeId, 14, null, gdtAdCodeId, getAdUuid()));
                }
                adBean.setSdkType(2);
                adBean.setAdType(2);
                adBean.setFull(6);
                adBean.setAdSpace(gdtAdCodeId);
                adBean.setMediationRit(gdtAdCodeId);
                adBean.setAdUuid(getAdUuid());
                reportAdBean(RewardAdActivity.this, adBean);
                finishWithResult(new RewardAdResult(rewardType, 2, gdtAdCodeId, adLoaded, shown, rewarded, gdtTransId));
            }

            @Override
            public void onError(AdError adError) {
                Logger.error("GDTRewardAd adError: " + adError.getErrorCode() + "  " + adError.getErrorMsg());

                adBean.setSdkType(2);
                adBean.setAdType(2);
                adBean.setFull(8);
                adBean.setAdSpace(gdtAdCodeId);
                adBean.setErrorMsg(adError.getErrorMsg());
                adBean.setMediationRit(gdtAdCodeId);
                adBean.setAdUuid(getAdUuid());
                reportAdBean(RewardAdActivity.this, adBean);
                // Each GDT error reports code 8 with the SDK message, then retries while
                // gdtRetryCount is under 3. For example, errors on attempts 1 and 2 refetch, and
                // the third runs retrySwitchSdk.
                if (gdtRetryCount < 3) {
                    fetchRewardAd(adCodeId);
                } else {
                    retrySwitchSdk.run();
                }
            }
        };


        // Each attempt replaces gdtRewardVideoAd before loading, so onADLoad checks the ad that
        // was just requested.
        gdtRewardVideoAd = new RewardVideoAD(this, adCodeId, rewardVideoADListener, true);
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(AppPref.uid.get())
                .build();
        // The user id is attached for server-side verification before the ad is loaded.
        gdtRewardVideoAd.setServerSideVerificationOptions(options);
        gdtRewardVideoAd.loadAD();
    }
}
