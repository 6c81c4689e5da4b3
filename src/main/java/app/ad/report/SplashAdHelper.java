/*
 * Shows one splash ad per showSplashAd call. It tries the TTAdSdk (CSJ) splash or the GDT SplashAD
 * first, chosen by AppPref.sdkType, and falls back at most once to the other on failure. A
 * six-second main-looper watchdog and the ad callbacks all end by posting a sticky Timestamped
 * event: 0 for the main page or 1 for a page, picked by the caller's form value. Each ad stage is
 * reported through BuriedPointUtils under an adUuid drawn fresh for each showing, so showSplashAd
 * must run before any callback calls getAdUuid.
 */
package app.ad.report;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.mineza.sollelin.data.BuriedPoint.AdBean;
import com.mineza.sollelin.utils.Assertion;
import com.mineza.sollelin.utils.BuriedPointUtils;
import com.mineza.sollelin.utils.SdkConstant;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.UUID;

import app.data.AppPref;
import app.model.Timestamped;
import app.util.GameUtils;
import app.util.PackageUtils;
import app.util.Log2;

public class SplashAdHelper {
    public static volatile SplashAdHelper instance = null;

    public static SplashAdHelper getInstance() {
        if (instance == null) {
            synchronized (SplashAdHelper.class) {
                if (instance == null) {
                    instance = new SplashAdHelper();
                }
            }
        }
        return instance;
    }
    /**
     * The GDT ad of the current showing, used by onADLoaded to display it and by onADPresent to
     * report its ecpm.
     */
    public SplashAD splashAD;
    /**
     * Regenerated on each showSplashAd, so every report from one showing shares the same key.
     */
    public String adUuid;

    /**
     * Watchdog on the main looper. A message with what 1 carries form in arg1 and the Context in
     * obj, and it navigates only if no callback removed it within six seconds.
     */
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // arg1 0 leads to the main-page event; any other form value leads to the page event.
            if (msg.what == 1) {
                Log.e("###", "超过6秒计时时间，主动关闭广告跳到主页");
                if (msg.arg1 == 0) {
                    sendOpenMainEvent((Context) msg.obj);
                } else {
                    sendOpenPageEvent((Context) msg.obj);
                }
            }
        }
    };
    /**
     * Assigned only when a CSJ splash loads, and reset at each showSplashAd, so onSplashLoadFail
     * reads null instead of an ad from an earlier showing.
     */
    public CSJSplashAd csjSplashAd;

    public void showSplashAd(final Context activity, FrameLayout mContainer, int form) {
        Log.e("###", "loadAndShowSPlashAD ");
        adUuid = UUID.randomUUID().toString();
        csjSplashAd = null;
        // The watchdog is armed before any load starts, so a load that never calls back still ends
        // in navigation.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.arg1 = form;
        msg.obj = activity;
        timeoutHandler.sendMessageDelayed(msg, 6 * 1000);


        //穿山甲配置时先走穿山甲，否则先走优量汇
        if (AppPref.sdkType.get() == 1 && GameUtils.isAndroidNOrLater()) {
            loadCsjSplashAd(activity, mContainer, form);

        } else {

            loadYlhSplashAd(activity, mContainer, form);

        }
    }

    /**
     * adUuid is assigned only in showSplashAd, so this must not be reached before that call.
     */
    public final String getAdUuid() {
        Assertion.ensureNotNull(adUuid);
        return adUuid;
    }

    public final void loadCsjSplashAd(final Context activity, FrameLayout mContainer, int form) {

        Log.e("###", "fetchCSJSPlashAD ");

        Log.e("###", "loadAndShowSPlashAD  PANGLE_SPLASH_AD_CODE_ID: " + SdkConstant.adSlotFour);

        GameUtils.noOp();

        // Fallback for a CSJ failure. With sdkType 1, CSJ was the first choice, so GDT is tried
        // next. Otherwise CSJ was already the fallback, so the flow ends by clearing the watchdog
        // and posting navigation.
        Runnable onAdFailedRunnalbe = () -> {
            if (AppPref.sdkType.get() == 1) {//穿山甲配置
                //走优量汇获取
                loadYlhSplashAd(activity, mContainer, form);

            } else {
                timeoutHandler.removeCallbacksAndMessages(null);

                if (form == 0) {
                    sendOpenMainEvent(activity);
                } else {
                    sendOpenPageEvent(activity);
                }
            }

            return;
        };

        // A false flag skips the CSJ request and takes the failure path at once, without sending a
        // load-failure report.
        if (!SdkConstant.interstitialEnabled) {
            Log2.logWithTag("SplashAd", "服务端已关闭穿山甲 Splash 广告.");
            onAdFailedRunnalbe.run();
            return;
        }


        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Load timeout passed to loadSplashAd; the six-second watchdog stays armed behind it.
        final int time = 3000;
        // Mediation options: preload the splash, unmuted at full volume.
        MediationAdSlot adSlot = new MediationAdSlot.Builder().setSplashPreLoad(true)
                .setMuted(false)
                .setVolume(1f)
                .build();
        // The requested image size is the full screen width and height.
        AdSlot adslot = new AdSlot.Builder()
                .setCodeId(SdkConstant.adSlotFour)
                .setImageAcceptedSize(PackageUtils.getScreenWidth(activity), PackageUtils.getScreenHeight(activity))
                .setMediationAdSlot(adSlot)
                .build();

        TTAdNative.CSJSplashAdListener listener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(final CSJSplashAd splashAd) {
                Log.e("###", "开屏广告加载成功-开始展示 onSplashAdLoad");
                // Stored in the field, reported as loaded, and only then attached to the
                // container.
                csjSplashAd = splashAd;

                // Report fields used throughout: sdkType 1 marks CSJ and 2 marks GDT, adType 1
                // marks a splash, and full marks the stage: 1 loaded, 2 load failed, 3 shown, 5
                // clicked, 0 or 6 closed, 10 show timeout.
                AdBean adBean0 = new AdBean();
                adBean0.setSdkType(1);
                adBean0.setAdType(1);
                adBean0.setFull(1);
                adBean0.setAdSpace(SdkConstant.adSlotFour);
                adBean0.setAdUuid(getAdUuid());
                adBean0.setMediationRit(GameUtils.getSplashEcpm(splashAd));
                BuriedPointUtils.getInstance().reportAd(adBean0);


                attachCsjSplashAd(splashAd, activity, mContainer, form);

            }

            @Override
            public void onSplashLoadFail(CSJAdError adError) {
                Log.e("###", "开屏广告加载错误 onError  code: " + adError.getCode() + " message: " + adError.getMsg());

                AdBean adBean0 = new AdBean();
                adBean0.setSdkType(1);
                adBean0.setAdType(1);
                adBean0.setErrorMsg(adError.getMsg());
                adBean0.setFull(2);
                adBean0.setAdSpace(SdkConstant.adSlotFour);
                adBean0.setAdUuid(getAdUuid());
                // Reads the field, which showSplashAd reset to null for this showing.
                adBean0.setMediationRit(GameUtils.getSplashEcpm(csjSplashAd));
                BuriedPointUtils.getInstance().reportAd(adBean0);

                onAdFailedRunnalbe.run();
                return;
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {

            }
        };

        // The load is asynchronous; the listener above either attaches the ad or takes the
        // fallback.
        ttAdNative.loadSplashAd(adslot, listener, time);


    }

    public final void loadYlhSplashAd(final Context activity, FrameLayout mContainer, int form) {

        Log.e("###", "fetchYLHSPlashAD ");


        // Mirror of the CSJ fallback. With sdkType 2 on Android N or later GDT was first, so CSJ
        // is tried next. In every other case the flow ends here, so the two fallbacks can never
        // chain more than two attempts.
        Runnable onAdFailedRunnalbe = () -> {
            if (AppPref.sdkType.get() == 2 && GameUtils.isAndroidNOrLater()) {//优量汇配置

                //走穿山甲获取
                loadCsjSplashAd(activity, mContainer, form);
            } else {

                //广告请求失败走默认逻辑
                timeoutHandler.removeCallbacksAndMessages(null);

                if (form == 0) {
                    sendOpenMainEvent(activity);
                } else {
                    sendOpenPageEvent(activity);
                }
            }

            return;
        };

        // A false flag skips GDT as if it had failed, again without a failure report.
        if (!SdkConstant.rewardEnabled) {
            onAdFailedRunnalbe.run();
            return;
        }

        SplashADListener listener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                Log.e("###", "loadAndShowSPlashAD onADDismissed ");

                // Dismissal ends the showing; the watchdog is cleared first so it cannot post a
                // second navigation later.
                timeoutHandler.removeCallbacksAndMessages(null);

                AdBean adBean2 = new AdBean();
                adBean2.setSdkType(2);
                adBean2.setAdType(1);
                adBean2.setFull(6);
                adBean2.setAdSpace(SdkConstant.adSlotEight);
                adBean2.setAdUuid(getAdUuid());
                adBean2.setMediationRit(SdkConstant.adSlotEight);
                BuriedPointUtils.getInstance().reportAd(adBean2);


                if (form == 0) {
                    sendOpenMainEvent(activity);
                } else {
                    sendOpenPageEvent(activity);
                }


            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e("###", "SPlashActivity onNoAD :" + adError.getErrorMsg() + "  " + adError.getErrorCode());


                // The failure is reported with full 2 before the fallback runs, so a showing that
                // falls back to CSJ logs both attempts under the same adUuid.
                AdBean adBean0 = new AdBean();
                adBean0.setSdkType(2);
                adBean0.setAdType(1);
                adBean0.setErrorMsg(adError.getErrorMsg());
                adBean0.setFull(2);
                adBean0.setAdSpace(SdkConstant.adSlotEight);
                adBean0.setAdUuid(getAdUuid());
                adBean0.setMediationRit(SdkConstant.adSlotEight);
                BuriedPointUtils.getInstance().reportAd(adBean0);


                onAdFailedRunnalbe.run();
            }

            @Override
            public void onADPresent() {
                Log.e("###", "loadAndShowSPlashAD onADPresent ");
                // Presentation stops the watchdog but does not navigate; navigation waits for
                // dismissal or a click.
                timeoutHandler.removeCallbacksAndMessages(null);


                AdBean adBean0 = new AdBean();
                adBean0.setSdkType(2);
                adBean0.setAdType(1);
                adBean0.setFull(3);
                adBean0.setAdSpace(SdkConstant.adSlotEight);
                adBean0.setAdUuid(getAdUuid());
                adBean0.setMediationRit(SdkConstant.adSlotEight);
                BuriedPointUtils.getInstance().reportAd(adBean0);


                // Reports the presented ad's ecpm under the splash label, using the SplashAD kept
                // in the field.
                if (splashAD != null)
                    EcpmReporter.getInstance().reportSplash(splashAD, SdkConstant.adSlotEight, "splash", activity);


            }

            @Override
            public void onADClicked() {
                Log.e("###", "loadAndShowSPlashAD onADClicked ");

                // A click navigates at once, without waiting for the ad to be dismissed.
                timeoutHandler.removeCallbacksAndMessages(null);


                AdBean adBean1 = new AdBean();
                adBean1.setSdkType(2);
                adBean1.setAdType(1);
                adBean1.setFull(5);
                adBean1.setAdSpace(SdkConstant.adSlotEight);
                adBean1.setAdUuid(getAdUuid());
                adBean1.setMediationRit(SdkConstant.adSlotEight);
                BuriedPointUtils.getInstance().reportAd(adBean1);

                if (form == 0) {
                    sendOpenMainEvent(activity);
                } else {
                    sendOpenPageEvent(activity);
                }


            }

            /**
             * 倒计时回调
             */
            @Override
            public void onADTick(long millisUntilFinished) {
                Log.e("###", "loadAndShowSPlashAD onADTick : " + millisUntilFinished);
            }

            /**
             * 广告曝光回调
             */
            @Override
            public void onADExposure() {
                Log.e("###", "loadAndShowSPlashAD onADExposure ");
            }

            /**
             * 广告加载成功回调
             */
            @Override
            public void onADLoaded(long expireTimestamp) {
                Log.e("###", "loadAndShowSPlashAD  onADLoaded： " + expireTimestamp);
                if (splashAD != null)
                    splashAD.showAd(mContainer);


                AdBean adBean0 = new AdBean();
                adBean0.setSdkType(2);
                adBean0.setAdType(1);
                adBean0.setFull(1);
                adBean0.setAdSpace(SdkConstant.adSlotEight);
                adBean0.setAdUuid(getAdUuid());
                adBean0.setMediationRit(SdkConstant.adSlotEight);
                BuriedPointUtils.getInstance().reportAd(adBean0);


            }
        };
        // Fetch timeout for SplashAD, the same value as the CSJ load timeout.
        final int time = 3000;
        // Kept in a field so onADPresent can report its ecpm. fetchAdOnly loads the ad and
        // onADLoaded presents it into mContainer.
        splashAD = new SplashAD(activity, SdkConstant.adSlotEight, listener, time);
        splashAD.fetchAdOnly();

    }


    /**
     * 发送打开主页面事件
     */
    public final void sendOpenMainEvent(Context activity) {
        Log2.logWithTag("CSJ", "发送打开主页面Event");
        // Sticky, so a main-page subscriber registered after this post still receives
        // Timestamped(0).
        EventBus.getDefault().postSticky(new Timestamped(0));
    }

    /**
     * 发送打开Page事件
     */
    public final void sendOpenPageEvent(Context activity) {
        Log2.logWithTag("CSJ", "发送打开Page Event");
        // Timestamped(1) is the page counterpart of the main event; form 0 from showSplashAd
        // selects the main event, and any other value selects this one.
        EventBus.getDefault().postSticky(new Timestamped(1));
    }


    /**
     * Sets the CSJ interaction listener and then adds the splash view to mContainer; a null ad
     * skips both and posts navigation at once.
     */
    public final void attachCsjSplashAd(final CSJSplashAd ttSplashAd, final Context activity, FrameLayout mContainer, int form) {
        if (ttSplashAd != null) {
            Log.e("###", "ttSplashAd != null ");
            // 设置SplashView的交互监听器
            ttSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                // Helper methods on the anonymous listener rather than SDK overrides;
                // onSplashAdClose dispatches to them.
                public final void closeAd(CSJSplashAd ad) {
                    timeoutHandler.removeCallbacksAndMessages(null);

                    AdBean adBean0 = new AdBean();
                    adBean0.setSdkType(1);
                    adBean0.setAdType(1);
                    adBean0.setFull(0);
                    adBean0.setAdSpace(SdkConstant.adSlotFour);
                    adBean0.setAdUuid(getAdUuid());
                    adBean0.setMediationRit(GameUtils.getSplashEcpm(ad));
                    BuriedPointUtils.getInstance().reportAd(adBean0);

                    if (form == 0) {
                        sendOpenMainEvent(activity);
                    } else {
                        sendOpenPageEvent(activity);
                    }

                }

                // A show timeout is reported with full 10 and then navigates just as a normal
                // close does.
                public final void closeOnTimeout(CSJSplashAd ad) {
                    Log.e("###", "开屏广告超时 onTimeout: " + form);

                    timeoutHandler.removeCallbacksAndMessages(null);

                    AdBean adBean3 = new AdBean();
                    adBean3.setSdkType(1);
                    adBean3.setAdType(1);
                    adBean3.setFull(10);
                    adBean3.setAdSpace(SdkConstant.adSlotFour);
                    adBean3.setAdUuid(getAdUuid());
                    adBean3.setMediationRit(GameUtils.getSplashEcpm(ad));
                    BuriedPointUtils.getInstance().reportAd(adBean3);

                    if (form == 0) {
                        sendOpenMainEvent(activity);
                    } else {
                        sendOpenPageEvent(activity);
                    }

                }

                @Override
                public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                    // Close types other than 1 and 2 match no branch, so no report is sent, the
                    // watchdog is not cleared and no navigation is posted.
                    if (closeType == 1) {//关闭
                        closeAd(ad);

                    } else if (closeType == 2) {//展示超时
                        closeOnTimeout(ad);
                    }
                }

                @Override
                public void onSplashAdShow(CSJSplashAd ad) {//开屏广告展示后的回调
                    // Showing stops the watchdog; navigation waits for a close, a show timeout or
                    // a click.
                    timeoutHandler.removeCallbacksAndMessages(null);


                    AdBean adBean0 = new AdBean();
                    adBean0.setSdkType(1);
                    adBean0.setAdType(1);
                    adBean0.setFull(3);
                    adBean0.setAdSpace(SdkConstant.adSlotFour);
                    adBean0.setAdUuid(getAdUuid());
                    adBean0.setMediationRit(GameUtils.getSplashEcpm(ad));
                    BuriedPointUtils.getInstance().reportAd(adBean0);


                    // The shown ad's ecpm is reported through its mediation manager, in addition
                    // to the stage report above.
                    EcpmReporter.getInstance().reportMediationShow(ttSplashAd.getMediationManager(), activity);

                }

                @Override
                public void onSplashAdClick(CSJSplashAd ad) {//开屏广告点击回调

                    timeoutHandler.removeCallbacksAndMessages(null);


                    AdBean adBean0 = new AdBean();
                    adBean0.setSdkType(1);
                    adBean0.setAdType(1);
                    adBean0.setFull(5);
                    adBean0.setAdSpace(SdkConstant.adSlotFour);
                    adBean0.setAdUuid(getAdUuid());
                    adBean0.setMediationRit(GameUtils.getSplashEcpm(ad));
                    BuriedPointUtils.getInstance().reportAd(adBean0);

                    if (form == 0) {
                        sendOpenMainEvent(activity);
                    } else {
                        sendOpenPageEvent(activity);
                    }

                }
            });
            mContainer.addView(ttSplashAd.getSplashView());
        } else {
            Log.e("###", "ttSplashAd == null ");

            if (form == 0) {
                sendOpenMainEvent(activity);
            } else {
                sendOpenPageEvent(activity);
            }
        }
    }
}
