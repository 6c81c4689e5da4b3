/*
 * Handles the speed-test answer as a template. onSuccess and error call the hooks stage,
 * accelerate, retry and fail, which a subclass can override. Success gathers the signature, the
 * network type and the activity's static game and region ids, measures the lines on a new thread,
 * and posts the request back to the UI thread. The four failure callbacks all go through error,
 * which counts attempts in the activity's httpErrorNum.
 */
package com.mineza.sollelin.avtivity.accelerate;

import android.text.TextUtils;

import com.mineza.sollelin.bean.MobileApiAccelerateStart;
import com.mineza.sollelin.utils.PackageUtil;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;

import app.util.network.NetworkUtils;

/**
 * Answer of the speed test before a new acceleration: measures the lines it lists, then sends the
 * acceleration request. A failed test is reported and retried up to twice, then shows the error
 * view.
 */
public class VelocityCallback implements HttpRequestResultHandler<MobileApiAccelerateStart> {
    public final AccelerateActivity activity;

    public VelocityCallback(AccelerateActivity activity) {
        this.activity = activity;
    }

    /** The accState of the error reports: 1 for this test, 3 for the reacceleration one. */
    public int stage() {
        return 1;
    }

    public void accelerate(MobileApiAccelerateStart start, String sign, String type, Integer gameId, Integer regionId) {
        activity.requestNewAccelerate(start, sign, type, gameId, regionId);
    }

    public void retry() {
        activity.startSpeedTest();
    }

    public void fail() {
        activity.showErrorState(0);
    }

    @Override
    public void onSuccess(String msg, MobileApiAccelerateStart start) {
        String sign = PackageUtil.getSign(activity, activity.packageName);
        String type = NetworkUtils.isWifiConnected(activity) ? "WIFI" : "MOBILE";
        String gameId = AccelerateActivity.currentGameId, regionId = AccelerateActivity.regionId;
        // Empty ids become 0. A non-numeric id throws NumberFormatException here, before any
        // thread starts.
        int game = TextUtils.isEmpty(gameId) ? 0 : Integer.parseInt(gameId), region = TextUtils.isEmpty(regionId) ? 0 : Integer.parseInt(regionId);
        // Measuring runs on this new thread instead of the calling one, and the request is posted
        // back with runOnUiThread.
        new Thread(() -> {
            LineDeployer.getInstance().measure(start.getLinePo());
            activity.runOnUiThread(() -> {
                // Skipped if the screen started finishing while the lines were measured, so no
                // request goes out for a closing activity.
                if (!activity.isFinishing()) accelerate(start, sign, type, game, region);
            });
        }).start();
    }

    @Override
    public void onNull() {
        error("9002", "请求返回为空");
    }

    @Override
    public void onFail(int code, String msg, String body) {
        error(String.valueOf(code), msg);
    }

    @Override
    public void onHttpError(int httpCode, String message) {
        error(String.valueOf(httpCode), message);
    }

    @Override
    public void onError(Throwable e) {
        error("9001", e.getMessage());
    }

    public void error(String code, String msg) {
        // The attempt number is httpErrorNum + 1, read before incrementing. Starting from 0,
        // successive failures report 1, 2 and 3, and only the third goes to fail instead of retry.
        activity.recordAccelerateError(code, msg, activity.httpErrorNum + 1, stage(), activity.sessionId);
        if (activity.httpErrorNum < 2) {
            activity.httpErrorNum++;
            retry();
        } else {
            fail();
        }
    }
}
