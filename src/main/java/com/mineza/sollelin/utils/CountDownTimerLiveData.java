/*
 * Posts a tick on the main looper while the LiveData has active observers. onActive posts the
 * first tick at once, and onInactive removes it, so no ticks run while nothing observes.
 */
package com.mineza.sollelin.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.LiveData;

/**
 * Ticks while observed: every period it publishes the current elapsed-realtime millis.
 */
public class CountDownTimerLiveData extends LiveData<Long> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long periodMillis;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            setValue(SystemClock.elapsedRealtime());
            // It reposts itself, so the single post in onActive keeps it firing every
            // periodMillis.
            handler.postDelayed(this, periodMillis);
        }
    };

    public CountDownTimerLiveData(long periodMillis) {
        this.periodMillis = periodMillis;
    }

    @Override
    protected void onActive() {
        handler.post(tick);
    }

    @Override
    protected void onInactive() {
        handler.removeCallbacks(tick);
    }
}
