/*
 * Reacts to screen-off and unlock broadcasts with a one-shot java.util.Timer. On screen-off, and
 * only when the app is in the background and the "vpnKeepAlive" preference is true, it schedules a
 * task. When the task runs it clears the timer and posts BooleanHolder(TRUE) on the default
 * EventBus. Unlocking cancels the timer. Start and stop are synchronized because the task thread
 * and the broadcast thread both change the timer field.
 */
package com.mineza.sollelin.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import app.vpn.event.BooleanHolder;
import app.logging.Logger;
import app.data.AppPref;

import org.greenrobot.eventbus.EventBus;

public class ScreenStateReceiver extends BroadcastReceiver {

    /**
     * Holds at most one pending timer; null when none is scheduled.
     */
    public Timer timer;

    public static void onPlaybackTimerFired(ScreenStateReceiver receiver) {
        receiver.stopRecordPlaybackTimer();
    }

    public void onScreenOff(Context context) {
        Logger.d("TestAppForeground", "isForeground: " + AppPref.isForeground.getValue());
        if (!AppPref.isForeground.getValue()) {
            Log.e("###", "音乐播放  应用在后台");
            // The flag is read from the "vpn_keep_alive" preferences file and defaults to false,
            // so nothing is scheduled until it has been written as true.
            SharedPreferences sharedPreferences = context.getSharedPreferences("vpn_keep_alive", Context.MODE_PRIVATE);

            boolean vpnKeepAlive = sharedPreferences.getBoolean("vpnKeepAlive", false);
            if (vpnKeepAlive) {
                startRecordPlaybackTimer();
            }
        } else {
            Log.e("###", "音乐播放 应用在前台 ");
        }
    }

    public void onUserPresent() {
        stopRecordPlaybackTimer();
    }

    public final synchronized void startRecordPlaybackTimer() {
        Log.e("###", "音乐播放  startRecordPlaybackTimer");
        if (timer != null) {
            // Cancelling the old Timer ends its thread and pending task; a second screen-off
            // therefore restarts the delay instead of adding a second event.
            timer.cancel();
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Log.e("###", "音乐播放  计时达到5分钟");
                // Cancelling from inside its own task is allowed by java.util.Timer. It clears the
                // field before the event is posted.
                onPlaybackTimerFired(ScreenStateReceiver.this);
                EventBus.getDefault().post(new BooleanHolder(Boolean.TRUE));
            }
        };
        // One-shot delay of 3,600,000 ms, which is one hour.
        timer.schedule(task, 3600_000);
    }

    public final synchronized void stopRecordPlaybackTimer() {
        Log.e("###", "音乐播放  stopRecordPlaybackTime");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            Log.e("###", "音乐播放 屏幕关闭 ");
            onScreenOff(context);
        } else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
            Log.e("###", "音乐播放 屏幕开启");
            onUserPresent();
        }
    }

}
