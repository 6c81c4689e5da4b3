/*
 * Wraps an Android CountDownTimer that ticks every 200 ms, passing its ticks, finish and cancel on
 * to abstract hooks while tracking a State. setDurationMillis must be called before start, because
 * it builds the countdown. A new duration cancels the old countdown first and fires
 * onDurationChanged.
 */
package com.sollelin.auxiliarytools.utils;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import app.ui.util.AppUtils;

public abstract class Timer {

    public CountDownTimer timer;
    /**
     * -1 means no duration has been set. Setting the current value again returns early and leaves
     * any running countdown untouched.
     */
    public long durationMillis = -1;
    public enum State {
        Stopped,
        Started,
        Cancelled,
    }
    public State state = State.Stopped;
    public final State getState() {
        return state;
    }

    public abstract void onFinished();
    public abstract void onTick2(long millisUntilFinished);
    public abstract void onCancelled();
    public abstract void onDurationChanged(long durationMillis);

    public Timer() {}

    public void setDuration(long duration, TimeUnit unit) {
        setDurationMillis(unit.toMillis(duration));
    }

    public void setDurationMillis(long durationMillis) {
        if (this.durationMillis == durationMillis) return;
        AppUtils.noOp();
        // Whenever a previous countdown exists, it is stopped and onCancelled fires, even if it
        // was never started.
        cancel();
        this.durationMillis = durationMillis;
        timer = new CountDownTimer(durationMillis, 200) {
            @Override
            public void onTick(long l) {
                onTick2(l);
            }
            @Override
            public void onFinish() {
                // State is reset before the hook runs, so onFinished already sees Stopped.
                state = State.Stopped;
                onFinished();
            }
        };
        onDurationChanged(durationMillis);
    }

    public void start() {
        AppUtils.checkNotNull(timer);
        AppUtils.noOp();
        if (timer != null) {
            // Starting the countdown runs it from the full duration again.
            timer.start();
            state = State.Started;
        }
    }

    public void cancel() {
        AppUtils.noOp();
        if (timer != null) {
            timer.cancel();
            state = State.Cancelled;
            onCancelled();
        }
    }

}
