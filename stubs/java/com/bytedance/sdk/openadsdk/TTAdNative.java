// Stand-in for the Pangle/GroMore (CSJ) ad SDK: no registry serves it and its ad service can't be had here. Splash, reward video and full-screen video loads give a PlaceholderAd; the other loads report "no ad".
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/** Every load answers on the main thread: splash, reward video and full-screen video with a placeholder ad, the others with the failure callback. */
public class TTAdNative {
    public static final int NO_AD = -1;
    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative() {
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface CSJSplashAdListener {
        default void onSplashLoadSuccess() {
        }

        default void onSplashLoadSuccess(CSJSplashAd ad) {
        }

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        default void onRewardVideoCached() {
        }

        default void onRewardVideoCached(TTRewardVideoAd ad) {
        }
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        default void onFullScreenVideoCached() {
        }

        default void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        }
    }

    static String noAd(AdSlot slot) {
        return "no ad for slot " + slot.codeId + ": the ad service is not available";
    }

    /**
     * The timeout is ignored and the load always succeeds on the next main-thread turn, whereas
     * the SDK fetches the ad from its service and calls onSplashLoadFail on an error or once
     * timeoutMillis passes.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMillis) {
        PlaceholderAd ad = new PlaceholderAd(slot, "splash");
        main.post(() -> {
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    /**
     * This load always fails here, whereas the SDK requests banner ads from its service and passes
     * them to onNativeExpressAdLoad.
     */
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        fail(slot, listener);
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        fail(slot, listener);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        PlaceholderAd ad = new PlaceholderAd(slot, "reward_video");
        main.post(() -> {
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        PlaceholderAd ad = new PlaceholderAd(slot, "fullscreen_video");
        main.post(() -> {
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    private void fail(AdSlot slot, ErrorListener listener) {
        main.post(() -> listener.onError(NO_AD, noAd(slot)));
    }
}
