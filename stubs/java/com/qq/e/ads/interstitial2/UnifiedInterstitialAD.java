// Stand-in for the GDT (Tencent ad network) SDK: no registry serves it and its ad service can't be had here. The interstitial load gives a placeholder ad (a plain block with the word 广告 over the activity, closed by a tap); every other ad load reports "no ad".
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private TextView shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Receives and renders the placeholder, in the SDK's order, on the main thread. */
    public void loadAD() {
        main.post(() -> {
            loaded = true;
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public boolean isValid() {
        return loaded && shown == null;
    }

    public void show() {
        shown = new TextView(activity);
        shown.setText("广告");
        shown.setTextColor(Color.WHITE);
        shown.setBackgroundColor(Color.rgb(0x33, 0x55, 0x99));
        shown.setGravity(Gravity.CENTER);
        shown.setOnClickListener(v -> {
            close();
            listener.onADClosed();
        });
        activity.addContentView(shown, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADOpened();
        listener.onADExposure();
    }

    public void close() {
        if (shown != null && shown.getParent() != null) ((ViewGroup) shown.getParent()).removeView(shown);
    }

    public void destroy() {
        loaded = false;
    }
}
