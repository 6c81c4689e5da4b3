// Stand-in for the GDT (Tencent ad network) SDK: no registry serves it and its ad service can't be had here; the interstitial load gives a placeholder ad (UnifiedInterstitialAD), every other ad load reports "no ad".
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError error);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();

    void onRenderFail();

    void onRenderSuccess();
}
