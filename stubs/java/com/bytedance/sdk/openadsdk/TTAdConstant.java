// Stand-in for the Pangle/GroMore (CSJ) ad SDK: no registry serves it and its ad service can't be had here; splash, reward video and full-screen video loads give a placeholder ad (PlaceholderAd), every other load reports "no ad".
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }
}
