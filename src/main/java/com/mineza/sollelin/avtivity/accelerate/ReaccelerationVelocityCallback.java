/*
 * Overrides the four hooks of VelocityCallback so the shared speed-test handling serves a
 * reacceleration. Errors are reported with stage 3, success sends the reacceleration request, a
 * retry reruns its own speed test, and error state 1 shows after the last failure.
 */
package com.mineza.sollelin.avtivity.accelerate;

import com.mineza.sollelin.bean.MobileApiAccelerateStart;

/**
 * The same for the speed test before a reacceleration.
 */
public class ReaccelerationVelocityCallback extends VelocityCallback {
    public ReaccelerationVelocityCallback(AccelerateActivity activity) {
        super(activity);
    }

    @Override
    public int stage() {
        return 3;
    }

    @Override
    public void accelerate(MobileApiAccelerateStart start, String sign, String type, Integer gameId, Integer regionId) {
        activity.requestReacceleration(start, sign, type, gameId, regionId);
    }

    @Override
    public void retry() {
        activity.startReaccelerationSpeedTest();
    }

    @Override
    public void fail() {
        activity.showErrorState(1);
    }
}
