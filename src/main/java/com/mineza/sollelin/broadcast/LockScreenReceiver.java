/*
 * Watches screen-off and unlock broadcasts and stops the VPN after a long stretch with the screen
 * locked. Screen-off starts a CountDownTimer only while the VPN is running. Unlock cancels it.
 * When the timer finishes, it sets the channel mode, rechecks the VPN on a new thread and stops it
 * from the IO pool. Screen-off also aborts any action the accessibility service is performing.
 */
package com.mineza.sollelin.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import com.sollelin.auxiliarytools.service.AuxAccessibilityService;
import com.mineza.sollelin.utils.BuriedPointUtils;

import app.util.ChannelConfig;
import app.util.ThreadPools;
import app.util.VpnManager;
import app.logging.Logger;

/**
 * 锁屏且 VPN 运行时开始计时，计时结束后停止 VPN；解锁时取消计时
 */
public class LockScreenReceiver extends BroadcastReceiver {


    /**
     * Holds at most one running timer; null means none is running.
     */
    public CountDownTimer countDownTimer;

    public void onScreenOff(Context context) {
        Logger.d("LockScreenReceiver", "onScreenOff: " + VpnManager.isVpnRunning());

        //如果VPN没有启动，不进行操作
        if (!VpnManager.isVpnRunning()) {
            return;
        }

        startCountdown(context);
    }

    public void onScreenOn() {
        cancelTimer();
    }

    public final void startCountdown(Context context) {
        // Cancelling first means repeated screen-off broadcasts restart the countdown instead of
        // stacking timers.
        cancelTimer();
        Logger.d("LockScreenReceiver", "开始计时");
        // The value is in milliseconds despite the name: 2 × 60 × 60 × 1000 = 7,200,000 ms,
        // ticking once per 1000 ms.
        int countDownSecond = 2 * 60 * 60 * 1000; // 2小时
        countDownTimer = new CountDownTimer(countDownSecond, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger.d("CountDownTimer", "onTick: " + millisUntilFinished + "ms");
            }

            @Override
            public void onFinish() {
                // Channel mode 2 is set before checking whether the VPN is still running.
                ChannelConfig.setMode(2);
                BuriedPointUtils.getInstance().reportLog("应用且放在后台已超过3个小时,计时结束!");
                // The VPN is checked again because it may have been stopped elsewhere during the
                // countdown.
                new Thread(() -> {
                    if (VpnManager.isVpnRunning()) {
                        runLockScreenPromotion(LockScreenReceiver.this, context);
                    }
                }).start();
            }
        };
        countDownTimer.start();
        BuriedPointUtils.getInstance().reportLog("应用且锁屏放在后台,开始计时");
    }

    public final void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * stopVpn runs on the IO pool while cancelTimer runs on the calling thread, so the timer
     * reference is cleared without waiting for the stop.
     */
    public final void launchLockScreenBroadcast(final Context context) {
        ThreadPools.ioExecutor.execute(() -> VpnManager.stopVpn(context, "锁屏广播"));
        cancelTimer();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            Logger.log("LockScreenReceiver app在后台把自己杀掉 屏幕关闭 ");
            onScreenOff(context);
            // Runs on every screen-off, whether or not the VPN is running.
            AuxAccessibilityService.abortPerform();
        } else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
            Logger.log("LockScreenReceiver app在后台把自己杀掉 屏幕开启");
            onScreenOn();
        }
    }

    public static void runLockScreenPromotion(LockScreenReceiver receiver, Context context) {
        receiver.launchLockScreenBroadcast(context);
    }
}
