// Stand-in for the Pangle/GroMore (CSJ) ad SDK: no registry serves it and its ad service can't be had here; splash, reward video and full-screen video loads give a placeholder ad (PlaceholderAd), every other load reports "no ad".
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

/** Privacy switches the app may override; the defaults allow everything and hand out no ids. */
public abstract class TTCustomController {
    public boolean alist() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public String getMacAddress() {
        return null;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public String getAndroidId() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUsePermissionRecordAudio() {
        return true;
    }

    public MediationPrivacyConfig getMediationPrivacyConfig() {
        return null;
    }
}
