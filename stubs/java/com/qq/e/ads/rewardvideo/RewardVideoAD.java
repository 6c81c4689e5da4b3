// Stand-in for the GDT (Tencent ad network) SDK: no registry serves it and its ad service can't be had here, so every ad load reports "no ad".
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

/** Never loads, so never valid and never shown: no reward is ever granted. */
public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        AdError.postNoAd(posId, listener::onError);
    }

    public boolean isValid() {
        return false;
    }

    public void showAD() {
    }

    public int getECPM() {
        return -1;
    }

    public Map<String, Object> getExtraInfo() {
        return Collections.emptyMap();
    }
}
