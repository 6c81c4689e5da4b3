// Stand-in for the GDT (Tencent ad network) SDK: no registry serves it and its ad service can't be had here, so every ad load reports "no ad".
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdError.postNoAd(posId, listener::onNoAD);
    }

    /** Nothing was fetched, so nothing is shown. */
    public void showAd(ViewGroup container) {
    }

    public int getECPM() {
        return -1;
    }

    public Map<String, Object> getExtraInfo() {
        return Collections.emptyMap();
    }
}
