/*
 * A FrameLayout that shows one banner ad for the current EBannerAdPosition, fed either by the Csj
 * feed-ad SDK or by the Ylh native-express SDK. loadAd first tears down any previous ad, then
 * replays a cached Csj ad from BannerAdManager if there is one; otherwise it requests a new ad
 * from Csj (when AppPref.sdkType is 1, the device is Android N or later and the slot is enabled)
 * or from Ylh. The inner listener classes receive the results: they update the shared state field,
 * put the ad view into binding.adContainer and make the root visible. Every layout change of the
 * container runs refreshLayout, which clamps the requested size to this view and decides whether
 * the customBanner filler should show beside a short ad.
 */
package com.mineza.sollelin.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.mineza.sollelin.R;
import com.mineza.sollelin.data.BuriedPoint.AdBean;
import com.mineza.sollelin.data.EAdSdk;
import com.mineza.sollelin.data.EBannerAdPosition;
import com.mineza.sollelin.databinding.ViewBannerAdBinding;
import com.mineza.sollelin.utils.Assertion;
import com.mineza.sollelin.utils.BuriedPointUtils;
import com.mineza.sollelin.utils.SdkConstant;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.UUID;

import com.blankj.utilcode.util.SizeUtils;
import app.data.AppPref;
import app.util.BannerAdManager;
import app.util.GameUtils;
import app.game.core.util.SelfRenderViewHelper;
import app.ad.report.FeedAdInteractionListener;
import app.ad.report.FeedAdLoadListener;
import app.ad.report.FeedDislikeListener;
import app.ad.report.MediationRenderListener;
import app.ad.report.NativeExpressAdListener;
import app.logging.Logger;

public class BannerAd extends FrameLayout {
    private final Point ZERO_POINT = new Point(0, 0);
    public ViewBannerAdBinding binding;
    public EBannerAdPosition adPosition;
    /**
     * 用户提供的广告尺寸:宽度
     */
    public int adWidth;
    /**
     * 用户提供的广告尺寸:高度
     */
    public int adHeight;
    private final ViewGroup.LayoutParams wrapParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * This single instance is given to ad views when they are added, so checkCustomBanner can
     * compare by reference to see whether an ad view already uses it.
     */
    public final ViewGroup.LayoutParams matchParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    public Activity activity;
    public FeedAdLoadListener feedAdListener;
    public FeedAdInteractionListener nativeAdListener;
    public FeedDislikeListener dislikeCallback;
    public MediationRenderListener renderListener;
    public YlhAdListener ylhAdListener;
    public TTFeedAd feedAd;
    /**
     * Set only in YlhAdListener.onADLoaded; it is destroyed and cleared on reload, on close and in
     * destroyAd.
     */
    @Nullable
    public NativeExpressADView ylhAdView;
    public NativeExpressAD ylhAd;
    /**
     * Request counter for the Ylh path; it starts at -1, so the first loadYlhAd call produces
     * request 0.
     */
    public int ylhRequestId = -1;
    /**
     * Never null: the setter substitutes emptyRunnable for null. It runs only when an ad click
     * arrives while customBanner is visible.
     */
    public Runnable customAdClickListener = GameUtils.emptyRunnable;

    public BannerAd(@NonNull Context context) {
        this(context, null);
    }

    public BannerAd(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A fresh UUID per load, pushed into every listener and into reportAdEvent, so all events of
     * one request carry the same id.
     */
    public String adRequestId;

    public BannerAd(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewBannerAdBinding theBinding = ViewBannerAdBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = theBinding;
        // Resizing the ad container re-clamps the ad size and re-evaluates whether the custom
        // banner filler shows.
        theBinding.adContainer.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                refreshLayout();
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Index 1 is read as the width and index 0 as the height; an absent attribute yields -1,
        // which the loaders treat as unset.
        TypedArray typedAttr = context.obtainStyledAttributes(attrs, R.styleable.BannerAd, defStyleAttr, 0);
        adWidth = typedAttr.getDimensionPixelOffset(1, -1);
        adHeight = typedAttr.getDimensionPixelOffset(0, -1);
        typedAttr.recycle();
        // 增加一个空回调, 点击事件不会向下传递.
        binding.getRoot().setOnClickListener(view -> {});
        // The slot and ecpm are taken from whichever SDK holds the ad: a non-null feedAd means
        // Csj, otherwise Ylh with no ecpm. The report comes before destroy because getFeedEcpm
        // still reads feedAd. After that the view stays hidden in state Disliked.
        binding.closeButton.setOnClickListener(view -> {
            String slotId;
            String ecpm;
            if (feedAd != null) {
                slotId = SdkConstant.getBannerSlotId(EAdSdk.Csj, adPosition);
                ecpm = GameUtils.getFeedEcpm(feedAd);
            } else {
                slotId = SdkConstant.getBannerSlotId(EAdSdk.Ylh, adPosition);
                ecpm = null;
            }
            reportAdEvent(1, slotId, ecpm, 6);
            if (feedAd != null) {
                feedAd.destroy();
            }
            feedAd = null;
            if (ylhAdView != null) {
                ylhAdView.destroy();
            }
            ylhAdView = null;
            binding.adContainer.removeAllViews();
            binding.getRoot().setVisibility(INVISIBLE);
            state = State.Disliked;
        });
    }

    /**
     * Declaration order in State matters: isLoadingOrLater compares ordinals.
     */
    public State state = State.Init;

    /**
     * 外部使用的加载方法
     */
    public void loadAd() {
        // Any previous ad of either SDK is destroyed first, so that only one ad is held at a time.
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        if (ylhAdView != null) {
            ylhAdView.destroy();
            ylhAdView = null;
        }
        binding.adContainer.removeAllViews();
        // A cached Csj ad takes priority over any network request and returns early.
        Object cache = BannerAdManager.getBannerAd(adPosition);
        if (cache instanceof TTFeedAd) {
            TTFeedAd gCache = (TTFeedAd) cache;
            // Below Android N the cached ad is destroyed and nothing is shown for this call; there
            // is no fallback to Ylh.
            if (!GameUtils.isAndroidNOrLater()) {
                Assertion.reportException(new RuntimeException("在不支持穿山甲广告的手机上拿到了穿山甲的Cache. 这里不打算使用这个 Cache. 避免出现兼容性问题"));
                try {
                    gCache.destroy();
                } catch (Throwable t) {
                    // pass
                }
                return;
            }
            String slotId = SdkConstant.getBannerSlotId(EAdSdk.Csj, adPosition);
            if (slotId != null) {
                if (feedAdListener == null) {
                    initCsjListeners(slotId);
                }
            }
            // A new id is pushed into all four listeners, then the cached ad is fed through
            // onFeedAdLoad so it follows the same attach path as a freshly loaded ad.
            adRequestId= UUID.randomUUID().toString();
            feedAdListener.setUuid(adRequestId);
            nativeAdListener.setUuid(adRequestId);
            renderListener.setUuid(adRequestId);
            dislikeCallback.setUuid(adRequestId);
            Logger.debug("BannerAdView", "[BannerAd] " + adPosition + " 使用缓存(CSJ) " + adRequestId);
            feedAdListener.onFeedAdLoad(List.of(gCache));
            return;
        }
        // Csj is used only when all three conditions hold; otherwise Ylh is tried if its slot is
        // enabled, and if neither applies only a warning is logged.
        if (AppPref.sdkType.get() == 1 && GameUtils.isAndroidNOrLater() && SdkConstant.isBannerEnabled(EAdSdk.Csj, adPosition)) {
            loadCsjAd(SdkConstant.getBannerSlotId(EAdSdk.Csj, adPosition));
        } else if (SdkConstant.isBannerEnabled(EAdSdk.Ylh, adPosition)) {
            loadYlhAd(SdkConstant.getBannerSlotId(EAdSdk.Ylh, adPosition));
        } else {
            Logger.warn("BannerAdView", "[BannerAd] " + adPosition + " 广告关闭. supportCsj: " + (GameUtils.isAndroidNOrLater()) + "csj " + (SdkConstant.isBannerEnabled(EAdSdk.Csj, adPosition)) + ", ylh " + (SdkConstant.isBannerEnabled(EAdSdk.Ylh, adPosition)));
        }
    }

    public final void loadCsjAd(String bannerId) {
        GameUtils.noOp();
        if (bannerId == null) {
            Logger.error("BannerAdView", "[BannerAd] bannerId == null. 无法加载广告, 请调用 BannerAd#setBannerPosition 方法");
            state = State.Error;
            return;
        }
        if (feedAdListener == null) {
            initCsjListeners(bannerId);
        }
        // 代码清理
        feedAdListener.setFeedAd(null);
        nativeAdListener.setFeedAd(null);
        renderListener.setFeedAd(null);
        dislikeCallback.setFeedAd(null);
        // Each request gets its own id, and every listener learns it before the SDK can call back.
        adRequestId = UUID.randomUUID().toString();
        feedAdListener.setUuid(adRequestId);
        nativeAdListener.setUuid(adRequestId);
        renderListener.setUuid(adRequestId);
        dislikeCallback.setUuid(adRequestId);

        // State becomes Loading before the request, so isLoadingOrLater is true while the SDK
        // works.
        state = State.Loading;
        // 未设置尺寸时使用广告位的默认尺寸
        if (adWidth <= 0 || adHeight <= 0) {
            // The slot's default size goes through setAdSize, which also clamps it to this view if
            // it has already been laid out.
            setAdSize(SdkConstant.getBannerWidth(bannerId), SdkConstant.getBannerHeight(bannerId));
        }
        Logger.debug("BannerAdView", "[BannerAd] " + SdkConstant.sanitizeSlotId(bannerId) + "@(" + hashCode() + ") adSize:" + adHeight + ", viewSize:" + getHeight());
        Logger.debug("BannerAdView", "[BannerAd] " + SdkConstant.sanitizeSlotId(bannerId) + " 使用请求");
        AdSlot myFeedSlot = new AdSlot.Builder()
                .setCodeId(bannerId)
                .setImageAcceptedSize(adWidth, adHeight).build();
        // The SDK is given the Activity from getActivity, which is null when this view's context
        // is not an Activity.
        TTAdSdk.getAdManager().createAdNative(getActivity()).loadFeedAd(myFeedSlot, feedAdListener);
    }

    public final void loadYlhAd(String bannerId) {
        Logger.debug("BannerAdView", "[BannerAd] YLH " + SdkConstant.sanitizeSlotId(bannerId) + "@(" + hashCode() + ") 开始加载 " + bannerId);
        if (bannerId == null) {
            state = State.Error;
            return;
        }
        if (ylhAdListener == null) {
            initYlhListener(bannerId);
        }
        adRequestId = UUID.randomUUID().toString();
        ylhAdListener.setUuid(adRequestId);
        state = State.Loading;
        // 只处理最后一次请求
        int requestId = ylhRequestId = ylhRequestId + 1;
        post(() -> { //post 是为了使 height 生效
            if (requestId != ylhRequestId) {
                return;
            }
            // ADSize takes dp, so the laid-out pixel height is converted; the width is the SDK's
            // full-width constant.
            int height = SizeUtils.px2dp(getHeight());
            ylhAd = new NativeExpressAD(getContext(), new ADSize(ADSize.FULL_WIDTH, height), bannerId, ylhAdListener);
            // Video autoplay policy 0 with muted playback; loadAD(1) then asks for a single ad.
            ylhAd.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(0)
                    .setAutoPlayMuted(true)
                    .build());
            ylhAd.loadAD(1);
        });
    }

    /**
     * Called on every container layout change: first clamp the size, then decide on the filler
     * banner.
     */
    public final void refreshLayout() {
        clampAdSize();
        checkCustomBanner();
    }

    /**
     * 设置广告尺寸 px
     */
    public void setAdSize(int adWidth, int adHeight) {
        // getWidth: 获取实际宽度
        int myWidth = getWidth();
        int myHeight = getHeight();
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        // Before the first layout the size is kept unclamped; the next layout change clamps it
        // through refreshLayout.
        if (myWidth == 0 || myHeight == 0) {
            return;
        }
        clampAdSize();
    }

    /**
     * The Activity is taken lazily from the context and cached; it stays null if the context is
     * not an Activity.
     */
    public Activity getActivity() {
        if (activity == null) {
            Context context = getContext();
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        }
        return activity;
    }

    /**
     * Builds one report record from the event type, slot, ecpm and the current adRequestId; the
     * second argument is fixed at 4 and the fifth is an empty string.
     */
    public final void reportAdEvent(int type, String slotId, String ecpm, int eventType) {
        AdBean bean = new AdBean(type,
                4,
                slotId,
                eventType,
                "",
                ecpm, adRequestId);
        BuriedPointUtils.getInstance().reportAd(bean);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Logger.debug("BannerAdView", "[BannerAD] " + adPosition + " 测试一下布局宽高 " + getWidth() + "x" + getHeight());
    }

    /**
     * The last child tagged by setAdView is taken as the ad. Its height is divided by the root's
     * height: root 200 and ad 50 give 0.25 (≤0.275), so the ad is tagged ultra small, the filler
     * shows and the ad is stretched; ad 90 gives 0.45, so the filler shows without stretching; ad
     * 120 gives 0.6, so the filler is hidden.
     */
    public final void checkCustomBanner() {
        ViewGroup csj = binding.adContainer;
        int myHeight = binding.getRoot().getHeight();
        View adView = null;
        for (int i = 0, size = csj.getChildCount(); i < size; i++) {
            View child = csj.getChildAt(i);
            if (isAdViewMarked(child)) {
                adView = child;
            }
        }
        boolean isUltraSmall = false;
        boolean renderBanner = false;
        if (adView != null) {
            isUltraSmall = isUltraSmallView(adView);
            int height = adView.getHeight();
            if (height != 0) {
                float div = 1.f * height / myHeight;
                if (div <= 0.275) {
                    // The tag stays on the view, so later checks treat it as ultra small even if
                    // the ratio grows.
                    adView.setTag(R.id.tag_render_view_is_ultra_small, true);
                    isUltraSmall = true;
                }
                renderBanner = isUltraSmall || div <= 0.5f;
                Logger.debug("BannerAdView", "[BannerAd] " + adPosition + " 检查自定义Banner. div:" + div);
            }
        }
        Logger.debug("BannerAdView", "[BannerAd] " + adPosition + " 要展示自定义Banner? " + renderBanner);
        if (renderBanner) {
            binding.customBanner.setVisibility(VISIBLE);
            // The white background is set here but not reset when the filler is hidden.
            binding.getRoot().setBackgroundColor(Color.WHITE);
        } else {
            binding.customBanner.setVisibility(GONE);
        }
        // isUltraSmall can be true only when an ad view was found, so adView is non-null here.
        if (isUltraSmall) {
            Logger.warn("BannerAdSize", "isUltraSmall!!");
            ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
            if (layoutParams != matchParams) {
                adView.setLayoutParams(matchParams);
            }
        }
    }

    /**
     * Only the view is cleared and the listeners' ads are dropped; the SDK ad objects are not
     * destroyed here (destroyAd does that).
     */
    public final void resetAd() {
        binding.adContainer.removeAllViews();
        binding.getRoot().setVisibility(INVISIBLE);
        state = State.Init;
        if (feedAdListener != null) {
            feedAdListener.setFeedAd(null);
            nativeAdListener.setFeedAd(null);
            renderListener.setFeedAd(null);
            dislikeCallback.setFeedAd(null);
        }
    }

    public void destroyAd() {
        Logger.debug("BannerAdView", "[BannerAd] " + adPosition + "@(" + hashCode() + ") destroyAd");
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        if (ylhAdView != null) {
            ylhAdView.destroy();
            ylhAdView = null;
        }
        // Destroys the SDK objects of both paths, then resetAd clears the view and the listener
        // references.
        state = State.Init;
        resetAd();
    }

    public final boolean isAdViewMarked(View child) {
        Object marked = child.getTag(R.id.tag_render_view_self);
        // Only a Boolean true tag counts; a missing tag or any other type is false.
        return marked instanceof Boolean && (Boolean) marked;
    }

    public boolean isLoadingOrLater() {
        // True for Loading, Loaded and Rendered; false for Init, Disliked and Error.
        return state.ordinal() >= State.Loading.ordinal();
    }

    public final void clampAdSize() {
        int myWidth = getWidth();
        int myHeight = getHeight();
        // Example: a 1080x300 view with a requested 1200x-1 gives 1080x-1, and -1 still counts as
        // unset in loadCsjAd.
        adWidth = Math.min(myWidth, adWidth);
        adHeight = Math.min(myHeight, adHeight);
    }

    /**
     * Must run on the main thread. Setting the same position does nothing; a new one resets the
     * view and points any existing listeners at the new slot ids.
     */
    public void setBannerPos(EBannerAdPosition newPosition) {
        Assertion.isMainThread();
        if (this.adPosition == newPosition) {
            return;
        }
        resetAd();
        this.adPosition = newPosition;
        if (feedAdListener != null) {
            String csjBannerSlotId = SdkConstant.getBannerSlotId(EAdSdk.Csj, newPosition);
            feedAdListener.setSlotId(csjBannerSlotId);
            nativeAdListener.setSlotId(csjBannerSlotId);
            renderListener.setSlotId(csjBannerSlotId);
            dislikeCallback.setSlotId(csjBannerSlotId);
        }
        if (ylhAdListener != null) {
            String ylhBannerSlotId = SdkConstant.getBannerSlotId(EAdSdk.Ylh, newPosition);
            ylhAdListener.setSlotId(ylhBannerSlotId);
        }
    }

    public void setOnCustomAdClickListener(Runnable customAdClickListener) {
        if (customAdClickListener == null) {
            this.customAdClickListener = GameUtils.emptyRunnable;
        } else {
            this.customAdClickListener = customAdClickListener;
        }
    }

    /**
     * The four Csj listeners are always created together, which is why other code checks only
     * feedAdListener before using all four.
     */
    public final void initCsjListeners(String bannerId) {
        GameUtils.noOp();
        // 穿山甲的监听
        feedAdListener = new FeedAdListener(bannerId);
        nativeAdListener = new NativeAdListener(bannerId);
        renderListener = new RenderListener(bannerId);
        dislikeCallback = new DislikeCallback(bannerId);
    }

    public final void initYlhListener(String bannerId) {
        ylhAdListener = new YlhAdListener(bannerId);
    }

    /**
     * 标记为本组件添加的广告 View
     */
    private void setAdView(View child) {
        child.setTag(R.id.tag_render_view_self, true);
    }

    public final boolean isUltraSmallView(View adView) {
        Object value = adView.getTag(R.id.tag_render_view_is_ultra_small);
        // Set only by checkCustomBanner once a ratio of 0.275 or less has been seen.
        return value instanceof Boolean && (boolean) value;
    }

    /**
     * Receives Csj load results, from a network request or from a replayed cache entry.
     */
    public class FeedAdListener extends FeedAdLoadListener {

        public FeedAdListener(String bannerId) {
            super(bannerId);
        }

        @Override
        public void onError(int code, String message) {
            super.onError(code, message);
            Logger.error("BannerAdView", "[BannerAd] " + adPosition + " 加载失败. " + code + ":" + message + ", hash:" + hashCode());
            state = State.Error;
        }

        @Override
        public void onFeedAdLoad(List<TTFeedAd> ads) {
            super.onFeedAdLoad(ads);
            // Only the first returned ad is used.
            TTFeedAd ad = GameUtils.firstOrNull(ads);
            if (ad == null) {
                state = State.Error;
                Logger.debug("BannerAdView", "[BannerAd] " + adPosition + " 加载成功，但返回的广告为 null");
                return;
            }
            // The ad is stored and shared with all listeners before the manager check, so
            // destroyAd or the close button can still release it on the error path.
            feedAd = ad;
            feedAdListener.setFeedAd(feedAd);
            nativeAdListener.setFeedAd(feedAd);
            renderListener.setFeedAd(feedAd);
            dislikeCallback.setFeedAd(feedAd);
            ad.setDislikeCallback(getActivity(), dislikeCallback);
            MediationNativeManager gMediationManager = ad.getMediationManager();
            if (gMediationManager == null) {
                state = State.Error;
                Logger.debug("BannerAdView", "[BannerAd] " + adPosition + " 加载成功，但返回的广告Manager为 null");
                return;
            }
            // Express ads render asynchronously: state becomes Loaded now, and
            // RenderListener.onRenderSuccess adds the view later.
            if (gMediationManager.isExpress()) { //模板api
                ad.setExpressRenderListener(renderListener);
                ad.render();
                state = State.Loaded;
                String debugHashCode = String.valueOf(GameUtils.safeHashCode(ad));
                Logger.error("BannerAdView", "[BannerAd] " + adPosition + "(普通) 加载成功. view.hash: " + debugHashCode);
            } else {
                // 自渲染.
                View view = SelfRenderViewHelper.createAdView(ad, getActivity(), null, nativeAdListener);
                if (view != null) {
                    state = State.Loaded;
                    setAdView(view);
                    // A view can have only one parent, so it is detached before being added here.
                    GameUtils.removeFromParent(view);
                    binding.adContainer.removeAllViews();
                    binding.adContainer.addView(view);
                    binding.getRoot().setVisibility(VISIBLE);
                    String debugHashCode = String.valueOf(GameUtils.safeHashCode(ad));
                    Logger.error("BannerAdView", "[BannerAd] " + adPosition + "(自渲染) 加载成功. view.hash: " + debugHashCode);
                } else {
                    state = State.Error;
                }
            }
        }
    }

    public class NativeAdListener extends FeedAdInteractionListener {
        public NativeAdListener(String bannerId) {
            super(bannerId);
        }

        @Override
        public void onAdClicked(View view, TTNativeAd ad) {
            super.onAdClicked(view, ad);
            // Clicks run customAdClickListener only while the filler banner is visible.
            if (binding.customBanner.getVisibility() == VISIBLE) {
                customAdClickListener.run();
            }
        }

        @Override
        public void onAdCreativeClick(View view, TTNativeAd ad) {
            super.onAdCreativeClick(view, ad);
            if (binding.customBanner.getVisibility() == VISIBLE) {
                customAdClickListener.run();
            }
        }

        @Override
        public void onAdShow(TTNativeAd ad) {
            super.onAdShow(ad);
            // The white background is applied when the ad is shown.
            binding.getRoot().setBackgroundColor(Color.WHITE);
        }
    }

    public class RenderListener extends MediationRenderListener {
        public RenderListener(String bannerId) {
            super(bannerId);
        }

        @Override
        public void onAdClick() {
            super.onAdClick();
            Logger.debug("BannerAdView", "[BannerAd] " + adPosition + " CSJ onAdClick");
        }

        @Override
        public void onAdShow() {
            super.onAdShow();
            Logger.debug("BannerAdView", "[BannerAd] " + adPosition + " CSJ onAdShow");
        }

        @Override
        public void onRenderFail(View child, String msg, int code) {
            super.onRenderFail(child, msg, code);
            // A failed render marks the state Error; no view is added.
            state = State.Error;
            Logger.debug("BannerAdView", "[BannerAd] " + adPosition + " CSJ onRenderFail: " + code + ":" + msg);
        }

        @Override
        public void onRenderSuccess(View child, float width, float height, boolean blAd) {
            super.onRenderSuccess(child, width, height, blAd);
            // The view is taken from feedAd rather than from the callback's child; the container
            // was already emptied by loadAd.
            View newView = feedAd != null ? feedAd.getAdView() : null;
            Logger.debug("BannerAdView", "[BannerAd] " + adPosition + " CSJ onRenderSuccess " + newView);
            if (newView != null) {
                setAdView(newView);
                binding.adContainer.addView(newView, matchParams);
                binding.getRoot().setVisibility(VISIBLE);
                binding.getRoot().setBackgroundColor(Color.WHITE);
            }
        }
    }

    public class DislikeCallback extends FeedDislikeListener {
        public DislikeCallback(String bannerId) {
            // The 4 is passed through unchanged to FeedDislikeListener.
            super(bannerId, 4);
        }

        @Override
        public void onSelected(int position, String value, boolean enforce) {
            super.onSelected(position, value, enforce);
            Logger.debug("BannerAdView", "[BannerAd] dislike onSelected" + "(" + position + "," + value + "," + enforce + ")");
            // The view is hidden and emptied, but feedAd is not destroyed here.
            binding.adContainer.removeAllViews();
            binding.getRoot().setVisibility(INVISIBLE);
            state = State.Disliked;
        }

        @Override
        public void onCancel() {
            super.onCancel();
            Logger.debug("BannerAdView", "[BannerAd] dislike onShow");
        }

        @Override
        public void onShow() {
            super.onShow();
            Logger.debug("BannerAdView", "[BannerAd] dislike onShow");
        }
    }

    public class YlhAdListener extends NativeExpressAdListener {
        public YlhAdListener(String bannerId) {
            super(bannerId);
        }

        /**
         * 广告点击
         */
        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {
            super.onADClicked(nativeExpressADView);
            Logger.debug("BannerAdView", "[BannerAd] (YLH) onAdClicked");
            if (binding.customBanner.getVisibility() == VISIBLE) {
                customAdClickListener.run();
            }
        }

        /**
         * 广告关闭
         */
        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView) {
            super.onADClosed(nativeExpressADView);
            // Closing returns to Init, so isLoadingOrLater becomes false and a new load can
            // follow.
            state = State.Init;
            Logger.debug("BannerAdView", "[BannerAd] " + adPosition + " (YLH) onAdClosed");
        }

        /**
         * 广告曝光
         */
        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {
            super.onADExposure(nativeExpressADView);
            Logger.debug("BannerAdView", "[BannerAd] " + adPosition + " @(" + BannerAd.this.hashCode() + ") onAdShow()");
        }

        /**
         * 广告加载完毕
         */
        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            super.onADLoaded(list);
            // A null or empty list leaves the state and the view unchanged and only logs.
            NativeExpressADView view = GameUtils.isEmptyCollection(list) ? null : list.get(0);
            boolean blAd = view != null;
            if (blAd) {
                state = State.Loaded;
                binding.getRoot().setBackgroundColor(Color.WHITE);
                binding.getRoot().setVisibility(VISIBLE);
                binding.adContainer.removeAllViews();
                binding.adContainer.addView(view);
                // The view is rendered after it is attached, then kept so that later loads and
                // destroyAd can destroy it.
                view.render();
                ylhAdView = view;
            }
            Logger.error("BannerAdView", "[BannerAd] " + adPosition + " (YLH) 加载成功. 不为空:" + blAd);
        }

        /**
         * 广告加载错误
         */
        @Override
        public void onNoAD(AdError adError) {
            super.onNoAD(adError);
            // Any Ylh load failure marks the state Error.
            state = State.Error;
            Logger.debug("BannerAdView", "[BannerAd] " + adPosition + "(YLH) @(" + BannerAd.this.hashCode() + ") onNoAd " + adError.getErrorCode() + ":" + adError.getErrorMsg() + " pos:" + slotId);
        }
    }

    /**
     * Ordinals order these states: Loading and every later state count as in progress or done for
     * isLoadingOrLater.
     */
    public enum State {
        Init,
        Disliked,
        Error,
        Loading,
        Loaded,
        Rendered,
    }
}
