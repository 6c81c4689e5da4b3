// Stand-in for the GDT (Tencent ad network) SDK: no registry serves it and its ad service can't be had here, so every ad load reports "no ad".
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** Hands the "no ad" error for the given placement to the callback on the main thread. */
    public static void postNoAd(String posId, Consumer<AdError> callback) {
        AdError error = new AdError(-1, "no ad for placement " + posId + ": the ad service is not available");
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(error));
    }
}
