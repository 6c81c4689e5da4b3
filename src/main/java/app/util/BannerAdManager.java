/*
 * Preloads banner express ads from the ad SDK and hands them out, keeping a small stock per slot.
 * loadBanner starts the SDK, and only after a successful start does preloadBanner check its gates
 * and call fetchBannerAd, which sends a request through a per-slot listener. Three static maps
 * keyed by slot id are shared: the loaded ads waiting in a list, the cached listener, and a count
 * of requests still pending. Each request raises the count, and its listener lowers it again on
 * success or error and stores the first returned ad. getBannerAd then removes stored ads
 * oldest-first.
 */
package app.util;

import android.app.Activity;
import android.graphics.Point;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mineza.sollelin.data.EAdSdk;
import com.mineza.sollelin.data.EBannerAdPosition;
import com.mineza.sollelin.utils.SdkConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SizeUtils;
import app.ad.report.AdSdkInitializer;
import app.ad.report.ExpressAdLoadListener;
import app.data.AppPref;
import app.logging.Logger;

public class BannerAdManager {

    /**
     * KEY {@link SdkConstant#getBannerSlotId(EAdSdk, EBannerAdPosition)}
     * VALUE 广告集合
     */
    public static final Map<String, List<TTNativeExpressAd>> nativeAdCache = new HashMap<>();

    /**
     * One listener per slot id, reused by every request on that slot; see createBannerListener.
     */
    public static final Map<String, TTAdNative.NativeExpressAdListener> listenerCache = new HashMap<>();
    /**
     * Requests sent but not yet answered, per slot id. fetchBannerAd uses this count to limit
     * concurrent loads, and both counter methods keep it at zero or above.
     */
    public static final Map<String, Integer> loadCountMap = new HashMap<>();

    public static void onAdLoadFinished(String slotId) {
        decrementLoadCount(slotId);
    }

    public static Map<String, List<TTNativeExpressAd>> getNativeAdCache() {
        return nativeAdCache;
    }

    /**
     * Synchronized on the class, like incrementLoadCount, so two updates to a slot's count cannot
     * interleave. A missing entry counts as 0, and the result is clamped at 0, so an extra finish
     * call still leaves 0.
     */
    public static synchronized void decrementLoadCount(String slotId) {
        int count = GameUtils.getOrMakeMap(loadCountMap, slotId, () -> 0);
        loadCountMap.put(slotId, Math.max(0, count - 1));
    }

    public static Object getBannerAd(EBannerAdPosition scene) {
        return pollAd(SdkConstant.getBannerSlotId(EAdSdk.Csj, scene));
    }

    /**
     * Removes and returns the oldest cached ad for the slot. Returns null when the slot has no
     * list or an empty list. Because the ad leaves the cache, each ad is handed out once.
     */
    public static TTNativeExpressAd pollAd(String slotId) {
        List<TTNativeExpressAd> ttNativeExpressAds = nativeAdCache.get(slotId);
        if (GameUtils.isEmptyCollection(ttNativeExpressAds)) {
            return null;
        }
        return ttNativeExpressAds.remove(0);
    }

    public static synchronized void incrementLoadCount(String slotId) {
        int count = GameUtils.getOrMakeMap(loadCountMap, slotId, () -> 0);
        loadCountMap.put(slotId, Math.max(0, count + 1));
    }

    /**
     * 初始化csj广告平台SDK
     */
    public static void initSdkIfAllowed(Activity activity, Runnable callback) {
        // When GameUtils.isAndroidNOrLater() is false, neither the SDK init nor the callback runs.
        if (GameUtils.isAndroidNOrLater()) {
            initSdk(activity, callback);
        }
    }

    /**
     * 初始化Sdk
     */
    public static void initSdk(Activity activity, Runnable callback) {
        GameUtils.noOp();
        String appName = AppUtils.getAppName();
        TTAdSdk.init(
                activity,
                new TTAdConfig.Builder()
                        .appId(SdkConstant.adSourceCode)
                        .appName(appName)
                        .supportMultiProcess(false)
                        .useMediation(true)
                        .customController(AdSdkInitializer.createCustomController())
                        .build()
        );
        // The callback runs only from success and fail does nothing, so a failed start never
        // reaches preloadBanner.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                callback.run();
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
    }

    public static TTAdNative.NativeExpressAdListener createBannerListener(final String slotId) {
        // Returns the slot's cached listener when one exists, so repeated loads on a slot share
        // one instance. fetchBannerAd overwrites its UUID before each request.
        TTAdNative.NativeExpressAdListener listener = listenerCache.get(slotId);
        if (listener != null) {
            return listener;
        }
        final String readableSlot = SdkConstant.sanitizeSlotId(slotId);
        ExpressAdLoadListener
                jsListener = new ExpressAdLoadListener(slotId, 4) {
            @Override
            public void onError(int i, String s) {
                super.onError(i, s);
                // Both outcomes call onAdLoadFinished. Without it the slot's pending count would
                // stay raised and fetchBannerAd could refuse further loads.
                onAdLoadFinished(slotId);
                Logger.debug("TTBannerAd", "[\u9884\u52a0\u8f7d] " + readableSlot + " banner load failed: errCode: " + i + ", errMsg: " + s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                super.onNativeExpressAdLoad(list);
                Logger.debug("TTBannerAd", "[\u9884\u52a0\u8f7d] " + readableSlot + " banner load success " + !GameUtils.isEmptyCollection(list));
                onAdLoadFinished(slotId);
                // Only the first ad of the returned list is kept; an empty or null list stores
                // nothing.
                TTNativeExpressAd ad = GameUtils.firstOrNull(list);
                if (ad != null) {
                    List<TTNativeExpressAd> ads = GameUtils.getOrMakeMap(BannerAdManager.getNativeAdCache(), slotId, ArrayList::new);
                    ads.add(ad);
                }
            }
        };
        listenerCache.put(slotId, jsListener);
        return jsListener;
    }

    public static void loadBanner(final Activity activity, final EBannerAdPosition scene) {
        initSdkIfAllowed(activity, () -> preloadBanner(activity, scene));
    }

    /**
     * 预加载Banner广告
     *
     * @param activity activity
     * @param scene    广告位类型
     */
    public static void preloadBanner(final Activity activity, final EBannerAdPosition scene) {
        // Three gates, each a silent return: the stored sdkType must be 1,
        // GameUtils.isAndroidNOrLater() must hold, and the banner must be enabled for this scene.
        if (AppPref.sdkType.get().intValue() != 1) {
            return;
        }
        if (!GameUtils.isAndroidNOrLater()) {
            return;
        }
        if (!SdkConstant.isBannerEnabled(EAdSdk.Csj, scene)) {
            return;
        }
        String slotId = SdkConstant.getBannerSlotId(EAdSdk.Csj, scene);
        fetchBannerAd(activity, slotId);
    }

    public static void fetchBannerAd(Activity activity, String slotId) {
        List<TTNativeExpressAd> nativeExpressAds = GameUtils.getOrMakeMap(nativeAdCache, slotId, ArrayList::new);
        Integer count = GameUtils.getOrMakeMap(loadCountMap, slotId, () -> 0);
        // Skips when 2 or more ads are cached or 2 or more requests are pending; for an int, count
        // > 1 is the same as count >= 2. Example: one cached ad and one pending request give size
        // 1 and count 1, so another ad is requested and count becomes 2.
        if (nativeExpressAds.size() >= 2 || (!nativeExpressAds.isEmpty() && count > 1) || count >= 2) {
            Logger.debug("TTBannerAd", SdkConstant.sanitizeSlotId(slotId)
                    + " \u5df2\u7ecf\u7f13\u5b58\u4e86\u8db3\u591f\u591a\u7684\u5e7f\u544a "
                    + nativeExpressAds + ", " + count
                    + " \u4e0d\u518d\u81ea\u52a8\u7f13\u5b58");
            return;
        }
        TTAdNative.NativeExpressAdListener listener = createBannerListener(slotId);
        final String readableSlot = SdkConstant.sanitizeSlotId(slotId);
        Logger.debug("TTBannerAd", "[\u9884\u52a0\u8f7d] " + readableSlot + " \u5f00\u59cb\u52a0\u8f7d\u5e7f\u544a.");
        // The count is raised before the request goes out, so even a quick callback finds an
        // increment to undo.
        incrementLoadCount(slotId);
        // Slot sizes are in dp and are converted to pixels for the expected template size. A slot
        // with no entry uses the default size.
        Point adSize = SdkConstant.slotSizes.get(slotId);
        if (adSize == null) {
            adSize = SdkConstant.defaultSlotSize;
        }
        //创建广告位
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setImageAcceptedSize(SizeUtils.dp2px(adSize.x), SizeUtils.dp2px(adSize.y)) //期望模板广告view的size
                .build();
        final TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        // Each request stamps a fresh UUID on the shared listener.
        if (listener instanceof ExpressAdLoadListener) {
            ((ExpressAdLoadListener) listener).setUuid(UUID.randomUUID().toString());
        }

        Logger.debug("TTBannerAd", "[\u9884\u52a0\u8f7d] " + readableSlot + " \u8bf7\u6c42\u4e00\u4e2a\u65b0\u7684\u5e7f\u544a");
        ttAdNative.loadBannerExpressAd(adSlot, listener);
    }
}
