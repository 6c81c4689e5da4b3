package com.mineza.sollelin.manager;

import android.app.Activity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loaded ads kept for reuse, by slot id and kind. An ad leaves the pool once it has been shown
 * and its reward granted.
 */
public class AdPool {
    public static final AdPool instance = new AdPool();
    public final Map<String, Object> ads = new ConcurrentHashMap<>();

    public static AdPool getInstance() {
        return instance;
    }

    public void removeRewardAd(Object ad, Activity activity) {
        ads.values().remove(ad);
    }

    public void removeRewardAd(Object ad, String codeId, String kind, Activity activity) {
        ads.remove(codeId + ":" + kind, ad);
    }
}
