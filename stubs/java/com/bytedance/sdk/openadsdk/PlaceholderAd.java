// Stand-in for the Pangle/GroMore (CSJ) ad SDK: no registry serves it and its ad service can't be had here. Splash, reward video and full-screen video loads give this placeholder ad, which shows a plain view and calls the listeners in the SDK's order; it earns nothing, so its eCPM is 0.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.UUID;

class PlaceholderAd implements CSJSplashAd, TTRewardVideoAd, TTFullScreenVideoAd, MediationBaseManager, MediationAdEcpmInfo {
    /** How long the placeholder "plays", as a splash countdown, a reward or a full-screen video. */
    static final int PLAY_MILLIS = 3000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String slotId, ritType, requestId = UUID.randomUUID().toString();
    private SplashAdListener splashListener;
    private RewardAdInteractionListener rewardListener;
    private FullScreenVideoAdInteractionListener fullScreenListener;
    private View view;

    PlaceholderAd(AdSlot slot, String ritType) {
        this.slotId = slot.codeId;
        this.ritType = ritType;
    }

    /** A solid block with the word 广告; a tap on a splash skips it. */
    private View placeholder(android.content.Context context) {
        TextView text = new TextView(context);
        text.setText("广告");
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.rgb(0x33, 0x55, 0x99));
        text.setGravity(Gravity.CENTER);
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return text;
    }

    @Override
    public View getSplashView() {
        if (view != null) return view;
        view = placeholder(com.blankj.utilcode.util.Utils.getApp());
        view.setOnClickListener(v -> close(1));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (splashListener != null) splashListener.onSplashAdShow(PlaceholderAd.this);
                main.postDelayed(() -> close(2), PLAY_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                main.removeCallbacksAndMessages(null);
            }
        });
        return view;
    }

    private void close(int closeType) {
        main.removeCallbacksAndMessages(null);
        if (splashListener != null) splashListener.onSplashAdClose(this, closeType);
        splashListener = null;
    }

    @Override
    public void showSplashView(ViewGroup container) {
        container.addView(getSplashView());
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        splashListener = listener;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    @Override
    public MediationBaseManager getMediationManager() {
        return this;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    /** Plays over the activity, then completes, grants the reward and closes. */
    @Override
    public void showRewardVideoAd(Activity activity) {
        View shown = placeholder(activity);
        activity.addContentView(shown, shown.getLayoutParams());
        RewardAdInteractionListener l = rewardListener;
        main.post(l::onAdShow);
        main.postDelayed(() -> {
            l.onVideoComplete();
            l.onRewardVerify(true, 1, "reward", 0, "");
            Bundle info = new Bundle();
            info.putString("transId", UUID.randomUUID().toString()); // one per playback
            l.onRewardArrived(true, 0, info);
            ((ViewGroup) shown.getParent()).removeView(shown);
            l.onAdClose();
        }, PLAY_MILLIS);
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        fullScreenListener = listener;
    }

    /** Plays over the activity until the user taps it closed (skipping it if it has not played to its end). */
    @Override
    public void showFullScreenVideoAd(Activity activity) {
        View shown = placeholder(activity);
        activity.addContentView(shown, shown.getLayoutParams());
        FullScreenVideoAdInteractionListener l = fullScreenListener;
        boolean[] complete = new boolean[1];
        main.post(l::onAdShow);
        main.postDelayed(() -> {
            complete[0] = true;
            l.onVideoComplete();
        }, PLAY_MILLIS);
        shown.setOnClickListener(v -> {
            main.removeCallbacksAndMessages(null);
            if (!complete[0]) l.onSkippedVideo();
            ((ViewGroup) shown.getParent()).removeView(shown);
            l.onAdClose();
        });
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public MediationAdEcpmInfo getShowEcpm() {
        return this;
    }

    @Override
    public String getEcpm() {
        return "0";
    }

    @Override
    public String getSlotId() {
        return slotId;
    }

    @Override
    public String getRitType() {
        return ritType;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public int getReqBiddingType() {
        return 0;
    }
}
