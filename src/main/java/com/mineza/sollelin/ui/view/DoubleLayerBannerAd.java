/*
 * Shows an ad-SDK banner in two stacked layers, so a new ad can load and render behind the one on
 * screen and replace it once the current one has been shown for more than 10 seconds. Each index,
 * 0 or 1, ties together a FrameLayout with its ShowTimer tag, an entry in states, an ad object, an
 * ad loader and three listener objects that carry that index back into the view. loadBanners
 * drives the cycle: it first tries switchLayers, then calls loadBanner for every layer in a
 * reloadable state. SDK callbacks then move each layer through Loading, RenderSuccess and Showing.
 * Every change to states is pushed as a snapshot to stateListener, and the timers pause and resume
 * with window attachment.
 */
package com.mineza.sollelin.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.mineza.sollelin.R;
import com.mineza.sollelin.utils.Assertion;
import com.mineza.sollelin.utils.SdkConstant;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.SizeUtils;
import app.util.BannerAdManager;
import app.util.GameUtils;
import app.logging.Logger;

/**
 * 双缓冲的 Banner 广告
 * <p>
 * 自动处理广告加载和展示
 */
public class DoubleLayerBannerAd extends FrameLayout {

    /**
     * 初始、错误、关闭（要重新加载一次）
     */
    public enum InnerAdState {
        /**
         * Ordinal order is used by loadBanners: Init, Disliked, Error, HasShown and NeedToLoad,
         * all at or below NeedToLoad, cause a reload, while Loading, RenderSuccess and Showing are
         * left alone. Where a constant sits relative to NeedToLoad decides whether it is
         * refetched.
         */
        Init,
        Disliked,
        Error,
        HasShown,
        NeedToLoad,
        Loading,
        RenderSuccess,
        Showing,
    }

    /**
     * 双缓冲的 FrameLayout
     */
    public final FrameLayout[] frameLayouts = new FrameLayout[]{
            new FrameLayout(getContext()),
            new FrameLayout(getContext()),
    };
    /**
     * 记录展示计时相关的信息
     */
    public static class ShowTimer {
        /**
         * running is true between start and stop. startedAt is -1 before start and after stop, 0
         * while paused, and a wall-clock timestamp while counting, which is why the checks test
         * startedAt > 0.
         */
        public boolean running;
        public long startedAt = -1;
        /**
         * Stays -1 until the first start, so getTotalMillis returns -1 for a layer that has never
         * been shown.
         */
        public long totalMillis = -1;

        private ShowTimer() {
        }

        /**
         * Ignored while already running, so a repeated start does not reset the count; otherwise
         * it discards any total left from an earlier run.
         */
        public synchronized void start() {
            if (running) {
                return;
            }
            running = true;
            // 记录开始时间
            startedAt = System.currentTimeMillis();
            totalMillis = 0;
        }

        /**
         * Adds the open span without moving startedAt, so each caller resets startedAt right
         * afterwards to keep the span from being counted twice.
         */
        public final synchronized void accumulate() {
            if (startedAt > 0) {
                long endAt = System.currentTimeMillis();
                totalMillis += endAt - startedAt;
            }
        }

        /**
         * Folds in the open span and restarts it from now; after pause startedAt is 0, so nothing
         * is added. Example: start at 1000 and pause at 4000 gives 3000; resume at 9000 and read
         * at 12000 gives 3000 + 3000 = 6000, with the 5 s in between excluded.
         */
        public synchronized void resume() {
            if (!running) {
                return;
            }
            accumulate();
            startedAt = System.currentTimeMillis();
        }

        /**
         * Closes the span and marks the pause with 0; a second pause sees startedAt 0 and returns.
         */
        public synchronized void pause() {
            if (!running || startedAt <= 0) {
                return;
            }
            accumulate();
            startedAt = 0;
        }

        /**
         * Closes the final span; totalMillis keeps the result until the next start.
         */
        public synchronized void stop() {
            if (!running) {
                return;
            }
            accumulate();
            startedAt = -1;
            running = false;
        }

        /**
         * 获得总共的毫秒数
         */
        public static long getTotalMillis(ShowTimer timer) {
            // Adds the span still open, which totalMillis holds only once it is closed.
            synchronized (timer) {
                return timer.totalMillis + (timer.startedAt > 0 ? System.currentTimeMillis() - timer.startedAt : 0);
            }
        }

        @NonNull
        @Override
        public String toString() {
            // Shows only the closed spans, not the open one that getTotalMillis would add.
            if (running) {
                return "⏰:" + totalMillis + "ms";
            }
            return "🚫";
        }
    }

    /**
     * One state per layer, at the same index as frameLayouts; both start as Init, so the first
     * loadBanners requests both. The two adds run before the constructor registers the change
     * callback, so they are not reported to stateListener.
     */
    public final ObservableArrayList<InnerAdState> states = new ObservableArrayList<>() {
        {
            add(InnerAdState.Init);
            add(InnerAdState.Init);
        }
    };
    /**
     * Ad currently held by each layer; loadBanner destroys and clears it before requesting a
     * replacement.
     */
    public final TTNativeExpressAd[] expressAds = new TTNativeExpressAd[]{
            null,
            null
    };
    /**
     * Created once per index and reused for every request, so a layer's load callbacks always
     * arrive with that layer's index.
     */
    public final LoadListener[] loadListeners = new LoadListener[]{new LoadListener(0), new LoadListener(1)};

    public final ExpressInteractionListener[] interactionListeners = new ExpressInteractionListener[]{new ExpressInteractionListener(0), new ExpressInteractionListener(1)};
    public final DislikeListener[] dislikeListeners = new DislikeListener[]{new DislikeListener(0), new DislikeListener(1)};
    /**
     * 确定广告的类型和展示的宽高
     * <p>Listener 则是在一开始就确定的
     */
    public String bannerId = null;
    /**
     * Pixel size to request; 0 or less in either dimension makes loadBanner use the slot's size in
     * dp instead.
     */
    public int adWidth = -1;
    public int adHeight = -1;
    /**
     * 是否自动加载banner
     */
    public boolean autoLoad = false;

    /**
     * Both shorter constructors delegate to the three-argument one.
     */
    public DoubleLayerBannerAd(@NonNull Context context) {
        this(context, null);
    }

    public DoubleLayerBannerAd(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Prefers the activity field, which a caller may set, and falls back to the context when it is
     * an Activity. The result goes to the dislike callback and may be null.
     */
    @Nullable
    private Activity getActivity() {
        if (activity != null) {
            return activity;
        }
        var context = getContext();
        if (context instanceof Activity activity) {
            return activity;
        }
        return null;
    }

    @Nullable
    public Activity activity;

    /**
     * Builds the two layers, reads the XML attributes and starts loading at once if the layout
     * gave a bannerId.
     */
    public DoubleLayerBannerAd(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger.debug("BannerAdView", "创建新的DoubleLayerBannerAd: " + hashCode());
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // One loader per layer, so the two layers can request independently.
        adNatives = new TTAdNative[]{
                TTAdSdk.getAdManager().createAdNative(context),
                TTAdSdk.getAdManager().createAdNative(context),
        };
        // Each layer fills this view and gets its own ShowTimer tag; later layers are drawn on top
        // until bringChildToFront reorders them.
        for (var frameLayout : frameLayouts) {
            frameLayout.setTag(new ShowTimer());
            var layout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(frameLayout, layout);
        }
        // From here on every mutation of states, including the set calls in loadBanner and in the
        // SDK callbacks, calls onStatesChanged.
        states.addOnListChangedCallback(new ListChangeRunner<>(this::onStatesChanged));
        var typedArray = context.obtainStyledAttributes(attrs, R.styleable.DoubleLayerBannerAd);
        // Attributes are read by their position in the DoubleLayerBannerAd styleable: 2 is the
        // slot id, 3 width, 1 height and 0 autoLoad. A missing size becomes -1, which loadBanner
        // treats as "use the slot size".
        var bannerId = typedArray.getString(2);
        var width = typedArray.getDimensionPixelOffset(3, -1);
        var height = typedArray.getDimensionPixelOffset(1, -1);
        autoLoad = typedArray.getBoolean(0, false);
        typedArray.recycle();

        // The local bannerId from XML shadows the field; after this call the field holds the same
        // value, and the check below tests the local one.
        setBannerParams(bannerId, width, height);

        // 需要立即加载广告
        if (bannerId != null) {
            loadBanners();
        }
    }

    /**
     * Hands the listener a copy, so later changes to states do not alter a list it keeps.
     */
    public final void onStatesChanged() {
        stateListener.onStates(new ArrayList<>(states));
    }

    /**
     * Receives the two-entry state list after every change.
     */
    public interface StateListener {
        void onStates(List<InnerAdState> states);
    }

    /**
     * 接收状态的改变
     */
    public StateListener stateListener = list -> {
    };

    /**
     * Swaps only when one layer is Showing, the other is RenderSuccess, and the showing one has
     * more than 10000 ms shown; otherwise nothing changes. The old layer becomes HasShown,
     * which loadBanners then reloads.
     */
    public final void switchLayers() {
        // Only a layer already in Showing can be replaced. With none showing, for example on the
        // first load, onBannerShow decides which layer appears.
        int index = states.indexOf(InnerAdState.Showing);
        if (index == -1) {
            return;
        }
        ShowTimer showTimer = getTimer(index);

        // 如果没有超过10s不能切换广告
        int nextIndex = states.indexOf(InnerAdState.RenderSuccess);
        // The 10000 ms is compared with the time shown so far, paused spans left out.
        if (nextIndex != -1 && ShowTimer.getTotalMillis(showTimer) > 10000) {
            ShowTimer nextShowTimer = getTimer(nextIndex);
            ViewGroup layer1 = frameLayouts[index];
            ViewGroup layer2 = frameLayouts[nextIndex];

            // States are set before the timers and views change, so stateListener sees the new
            // states while the old layer is still visible.
            states.set(index, InnerAdState.HasShown);
            states.set(nextIndex, InnerAdState.Showing);

            // layer2 => Showing
            nextShowTimer.start();
            // layer1 => HasShown
            showTimer.stop();

            // The old layer is hidden but keeps its ad view until onLoadSuccess clears it for the
            // replacement ad.
            layer1.setBackgroundColor(Color.TRANSPARENT);
            layer1.setVisibility(INVISIBLE);
            bringChildToFront(layer2);
            layer2.setVisibility(VISIBLE);
        } else if (nextIndex != -1) {
            Logger.debug("BannerAdView", "新广告已经准备好了, 但是旧广告还没有超时. " + ShowTimer.getTotalMillis(showTimer) + " <= " + 10 * 1000L);
        }
    }

    /**
     * Reads the ShowTimer stored as the layer's tag and replaces any other tag with a fresh timer,
     * so an overwritten tag loses the old count instead of failing a cast.
     */
    public final ShowTimer getTimer(int index) {
        var bannerLayout = frameLayouts[index];
        var tag = bannerLayout.getTag();
        final ShowTimer showTimer;
        if (tag instanceof ShowTimer) {
            showTimer = (ShowTimer) tag;
        } else {
            showTimer = new ShowTimer();
            bannerLayout.setTag(showTimer);
        }
        return showTimer;
    }

    /**
     * 双缓冲的两个 TTAdNative，每层一个
     */
    public final TTAdNative[] adNatives;

    /**
     * id: 广告位 ID
     * 宽度：单位像素，不大于 0 时使用默认尺寸
     * 高度：单位像素，不大于 0 时使用默认尺寸
     */
    public void setBannerParams(String bannerId, int adWidth, int adHeight) {
        // Only stores the values; nothing loads until loadBanners or loadBanner runs.
        this.bannerId = bannerId;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
    }

    /**
     * Resume acts only on running timers, so layers that are not showing stay stopped.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (int i = 0; i < frameLayouts.length; i++) {
            getTimer(i).resume();
        }
    }

    /**
     * Timers pause so that time spent detached does not count toward the 10 s switch threshold.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (int i = 0; i < frameLayouts.length; i++) {
            getTimer(i).pause();
        }
        // banner 初始化完成才能自动加载
        if (autoLoad && bannerId != null) {
            // With autoLoad on, detaching runs the same switch-and-reload pass as an explicit
            // loadBanners call.
            loadBanners();
        }
    }

    /**
     * Repeated calls do not restart a layer in Loading, RenderSuccess or Showing, so a call while
     * both layers are busy only tries to switch.
     */
    public void loadBanners() {
        Assertion.checkNotNull(bannerId, "加载广告必须填入 bannerId, 请起到用 initBannerParams 方法。或在 xml 中填写 app:bannerId 属性");

        // 1. 现切换
        switchLayers();
        // 2. 再加载新的（如果还有需要的）
        int size = states.size();
        // Because the switch ran first, a layer just set to HasShown is refetched in this same
        // pass. Example: [Showing for 12 s, RenderSuccess] becomes [HasShown, Showing], and index
        // 0 is reloaded.
        for (int i = 0; i < size; i++) {
            var state = states.get(i);
            Logger.debug("BannerAdView", "[" + states.get(i) + "] check LoadBanner index[" + i + "] state:" + state);
            if (state.ordinal() <= InnerAdState.NeedToLoad.ordinal()) {
                loadBanner(i);
            }
        }
    }

    /**
     * Resets the layer and works out the request size. It then hands a cached ad to the layer's
     * listener or starts a request through the layer's own loader; either outcome arrives through
     * LoadListener.
     */
    public final void loadBanner(final int index) {
        var adNative = adNatives[index];
        var listener = loadListeners[index];

        // The old ad is destroyed and its timer stopped even when the method then returns because
        // bannerId is null, and in that case the state is left unchanged.
        if (expressAds[index] != null) {
            expressAds[index].destroy();
        }
        expressAds[index] = null;
        getTimer(index).stop();

        // 需要预先指定广告 ID
        var id = this.bannerId;
        if (id == null) {
            return;
        }

        int width = adWidth;
        int height = adHeight;
        // Takes the per-slot size in dp from SdkConstant.slotSizes, or the default size when the
        // id has no entry, and converts it to pixels for this device.
        if (adWidth <= 0 || adHeight <= 0) {
            @Nullable
            var dp = SdkConstant.slotSizes.get(id);
            if (dp == null) {
                dp = SdkConstant.defaultSlotSize;
            }
            width = SizeUtils.dp2px(dp.x);
            height = SizeUtils.dp2px(dp.y);
        }

        // 广告支持的最大宽高从 布局中取得，不会比他们自身的 adWidth, adHeight 大
        width = getWidth() > 0 ? Math.min(width, getWidth()) : width;
        // Caps the request at the view's current size once it has been laid out. Example: 320x50 dp
        // at density 2 is 640x100 px; in a 600 px wide view the request becomes 600x100.
        height = getHeight() > 0 ? Math.min(height, getHeight()) : height;

        var adBuilder = new AdSlot.Builder()
                .setCodeId(id)
                .setImageAcceptedSize(width, height);
        var adSlot = adBuilder.build();
        Logger.debug("BannerAdView", "[" + states.get(index) + "] realLoadBanner banner " + SdkConstant.sanitizeSlotId(id) + ":" + hashCode());
        // 加载后就是加载中，只有切换到 Showing [RenderSuccess] 才能认为是成功了
        states.set(index, InnerAdState.Loading);
        // 优先使用已缓存的广告
        var ad = BannerAdManager.pollAd(id);
        // A cached ad skips the network request and takes the same onNativeExpressAdLoad path as a
        // fetched one, synchronously within this call.
        if (ad != null) {
            ((TTAdNative.NativeExpressAdListener) listener).onNativeExpressAdLoad(List.of(ad));
        } else {
            adNative.loadBannerExpressAd(adSlot, listener);
        }
    }

    /**
     * Binds one layer index to the SDK load callbacks and forwards them through the static notify
     * methods.
     */
    public class LoadListener implements TTAdNative.NativeExpressAdListener {
        public final int index;

        public LoadListener(int index) {
            this.index = index;
        }

        @Override
        public void onError(int i, String s) {
            notifyLoadError(DoubleLayerBannerAd.this, index, i, s);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            notifyLoadSuccess(DoubleLayerBannerAd.this, index, list);
        }
    }

    public static void notifyLoadSuccess(DoubleLayerBannerAd ad, int index, List<TTNativeExpressAd> list) {
        ad.onLoadSuccess(index, list);
    }

    /**
     * Forwards the ad's click, show and render callbacks with this layer's index.
     */
    public class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
        public final int index;

        public ExpressInteractionListener(int index) {
            this.index = index;
        }

        public void onAdClicked(View view, int type) {
            notifyAdClicked(DoubleLayerBannerAd.this, index, view, type);
        }

        public void onAdShow(View view, int type) {
            notifyAdShow(DoubleLayerBannerAd.this, index, view, type);
        }

        public void onRenderFail(View view, String msg, int code) {
            notifyRenderFail(DoubleLayerBannerAd.this, index, view, msg, code);
        }

        public void onRenderSuccess(View view, float width, float height) {
            notifyRenderSuccess(DoubleLayerBannerAd.this, index, view, width, height);
        }
    }

    /**
     * Only logs; a click does not change any state.
     */
    public final void onBannerClick(int index, @Nullable View view, int type) {
        Logger.debug("BannerAdView", "[" + states.get(index) + "] " + SdkConstant.sanitizeSlotId(bannerId) + ":" + hashCode() + " onBannerClick " + index);
    }

    public final void onBannerRenderFail(int index, @Nullable View view, @Nullable String msg, int code) {
        // Error makes the next loadBanners refetch this layer.
        states.set(index, InnerAdState.Error);
        Logger.debug("BannerAdView", "[" + states.get(index) + "] " + SdkConstant.sanitizeSlotId(bannerId) + ":" + hashCode() + " onBannerRenderFail " + index);
    }

    public final void onBannerRenderSuccess(int index, @Nullable View view, float width, float height) {
        states.set(index, InnerAdState.RenderSuccess);
        Logger.debug("BannerAdView", "[" + states.get(index) + "] " + SdkConstant.sanitizeSlotId(bannerId) + ":" + hashCode() + " onBannerRenderSuccess " + index);
    }

    public final void onBannerShow(int index, @Nullable View view, int type) {
        // Moving this layer to RenderSuccess first means the Showing check below can only find the
        // other layer.
        states.set(index, InnerAdState.RenderSuccess);
        Logger.debug("BannerAdView", "[" + states.get(index) + "] " + SdkConstant.sanitizeSlotId(bannerId) + ":" + hashCode() + " onBannerShow " + index);
        // 已经有一个广告在显示了，强制不显示
        final ViewGroup layer1 = frameLayouts[index];
        // If the other layer is on screen, this one stays hidden as the ready candidate that
        // switchLayers swaps in after 10 s; otherwise it becomes Showing at once. A repeated show
        // for the current layer also lands in the else branch, where start returns early, so its
        // count is not reset.
        if (GameUtils.anyMatch(states, x -> x == InnerAdState.Showing)) {
            // 强制不显示
            layer1.setVisibility(INVISIBLE);
        } else {
            // 标记为已经显示
            states.set(index, InnerAdState.Showing);
            layer1.setVisibility(VISIBLE);
            // 记录开始展示的时间
            getTimer(index).start();
            bringChildToFront(layer1);
            Logger.debug("BannerAdView", "[" + states.get(index) + "] " + SdkConstant.sanitizeSlotId(bannerId) + ":" + hashCode() + " setShowing " + index);
        }
    }

    /**
     * Forwards the SDK dislike dialog callbacks with this layer's index.
     */
    public class DislikeListener implements TTAdDislike.DislikeInteractionCallback {
        public final int index;

        public DislikeListener(int index) {
            this.index = index;
        }

        @Override
        public void onCancel() {
            DoubleLayerBannerAd.notifyDislikeCancel(DoubleLayerBannerAd.this, index);
        }

        @Override
        public void onSelected(int i, String s, boolean b) {
            DoubleLayerBannerAd.notifyDislikeSelected(DoubleLayerBannerAd.this, index, i, s, b);
        }

        @Override
        public void onShow() {
            DoubleLayerBannerAd.notifyDislikeShow(DoubleLayerBannerAd.this, index);
        }
    }

    public final void onDislikeCancel(int index) {
        Logger.debug("BannerAdView", "[" + states.get(index) + "] " + SdkConstant.sanitizeSlotId(bannerId) + ":" + hashCode() + " onDislikeCancel " + index);
    }

    public final void onDislikeSelected(int index, int i, String s, boolean b) {
        // Disliked is a reloadable state, so the next loadBanners requests a new ad for this
        // layer.
        states.set(index, InnerAdState.Disliked);
        Logger.debug("BannerAdView", "[" + states.get(index) + "] " + SdkConstant.sanitizeSlotId(bannerId) + ":" + hashCode() + " onDislikeSelected " + index);
    }

    public final void onDislikeShow(int index) {
        Logger.debug("BannerAdView", "[" + states.get(index) + "] " + SdkConstant.sanitizeSlotId(bannerId) + ":" + hashCode() + " onDislikeShow " + index);
    }

    public final void onLoadError(int index, int code, @Nullable String msg) {
        // Error is reloadable, so this layer is refetched on the next loadBanners.
        states.set(index, InnerAdState.Error);
        Logger.debug("BannerAdView", "[" + states.get(index) + "] onLoadError. banner: " + SdkConstant.sanitizeSlotId(bannerId) + ". " + code + ":" + msg);
    }

    public final void onLoadSuccess(int index, @Nullable List<TTNativeExpressAd> ads) {
        // A null or empty list is treated as a load failure.
        if (GameUtils.isEmptyCollection(ads)) {
            states.set(index, InnerAdState.Error);
            Logger.warn("BannerAdView", "[" + states.get(index) + "] onLoadSuccess banner: " + SdkConstant.sanitizeSlotId(bannerId) + ":" + hashCode() + ". null");
        } else {
            // Only the first ad in the list is used.
            var adData = ads.get(0);
            // The layer stays Loading after its view is attached; it moves on only when the
            // interaction listener reports a render success, a render failure or a show.
            states.set(index, InnerAdState.Loading);
            expressAds[index] = adData;
            // 设置监听器
            adData.setExpressInteractionListener(interactionListeners[index]);
            // The dislike callback gets the activity, which may be null when neither the field nor
            // the context supplies one.
            adData.setDislikeCallback(getActivity(), dislikeListeners[index]);
            var adView = adData.getExpressAdView();
            var viewHashCode = adView == null ? "null" : String.valueOf(adView.hashCode());
            Logger.debug("BannerAdView", "[" + states.get(index) + "] index:" + index + " onLoadSuccess banner: " + SdkConstant.sanitizeSlotId(bannerId) + ":" + hashCode() + ". " + viewHashCode);
            // 将元素下面的 View 移除，不然会引发 parent 已有相关错误
            GameUtils.removeFromParent(adView);
            var bannerLayout = frameLayouts[index];
            // Clearing the layer drops the previous ad's view before the new one is added, and the
            // layer becomes visible again even if switchLayers had hidden it.
            bannerLayout.removeAllViews();
            bannerLayout.addView(adView);
            bannerLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Like the other static notify methods, only forwards to the instance handler for the same
     * layer index.
     */
    public static void notifyLoadError(DoubleLayerBannerAd ad, int index, int i, String s) {
        ad.onLoadError(index, i, s);
    }

    public static void notifyAdClicked(DoubleLayerBannerAd ad, int index, View view, int type) {
        ad.onBannerClick(index, view, type);
    }

    public static void notifyAdShow(DoubleLayerBannerAd ad, int index, View view, int type) {
        ad.onBannerShow(index, view, type);
    }

    public static void notifyRenderFail(DoubleLayerBannerAd ad, int index, View view, String msg, int code) {
        ad.onBannerRenderFail(index, view, msg, code);
    }

    public static void notifyRenderSuccess(DoubleLayerBannerAd ad, int index, View view, float width, float height) {
        ad.onBannerRenderSuccess(index, view, width, height);
    }

    public static void notifyDislikeCancel(DoubleLayerBannerAd ad, int index) {
        ad.onDislikeCancel(index);
    }

    public static void notifyDislikeSelected(DoubleLayerBannerAd ad, int index, int i, String s, boolean b) {
        ad.onDislikeSelected(index, i, s, b);
    }

    public static void notifyDislikeShow(DoubleLayerBannerAd ad, int index) {
        ad.onDislikeShow(index);
    }

    /**
     * List 的更新，监听任意方式的更新
     */
    public static class ListChangeRunner<T extends ObservableList> extends ObservableList.OnListChangedCallback<T> {
        /**
         * Runs for every kind of list change, so the runnable cannot tell a set from an insert or
         * a removal.
         */
        public final Runnable runnable;

        public ListChangeRunner(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void onChanged(T list) {
            this.runnable.run();
        }

        @Override
        public void onItemRangeChanged(T list, int i, int i1) {
            this.runnable.run();
        }

        @Override
        public void onItemRangeInserted(T list, int i, int i1) {
            this.runnable.run();
        }

        @Override
        public void onItemRangeMoved(T list, int i, int i1, int i2) {
            this.runnable.run();
        }

        @Override
        public void onItemRangeRemoved(T list, int i, int i1) {
            this.runnable.run();
        }
    }
}
