package com.sollelin.auxiliarytools.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Path;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.RequiresApi;

import app.aux.script.ClicksActionData;
import app.aux.script.ClicksGroupData;
import app.ui.util.AppUtils;

/**
 * Plays clicks groups as gestures: each action in turn, then its pause, for count rounds or until
 * aborted when the group is infinite. One group plays at a time.
 */
public class AuxAccessibilityService extends AccessibilityService {
    @SuppressLint("StaticFieldLeak")
    public static AuxAccessibilityService instance;
    public static int performingId = -1;
    /**
     * Raised by every start and abort, so the callbacks of an older run stop.
     */
    public static int generation;
    public static Runnable onEnd;

    @Override
    public void onServiceConnected() {
        instance = this;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        abortPerform();
        instance = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    public static boolean isPerforming(int id) {
        return performingId == id;
    }

    /**
     * False when the service is not running or the group has no action; whenDone runs on the main
     * thread once the group ends or is aborted.
     */
    public static boolean perform(ClicksGroupData group, Runnable whenDone) {
        if (instance == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N || group.actions.isEmpty()) return false;
        abortPerform();
        performingId = group.id;
        onEnd = whenDone;
        instance.step(group, ++generation, 0, 0);
        return true;
    }

    public static void abortPerform() {
        generation++;
        performingId = -1;
        Runnable done = onEnd;
        onEnd = null;
        if (done != null) AppUtils.runOnMainThread(done);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public final void step(ClicksGroupData group, int gen, int round, int index) {
        if (gen != generation) return;
        if (index >= group.actions.size()) {
            index = 0;
            round++;
        }
        if (!group.infinite && round >= group.count) {
            abortPerform();
            return;
        }
        ClicksActionData.ClickAction action = (ClicksActionData.ClickAction) group.actions.get(index);
        int nextRound = round, next = index + 1;
        Runnable goOn = () -> AppUtils.postDelayed(Math.max(20, action.time), () -> step(group, gen, nextRound, next));
        boolean sent = dispatchGesture(buildGesture(action), new GestureResultCallback() {
            @Override
            public void onCompleted(GestureDescription gestureDescription) {
                goOn.run();
            }

            @Override
            public void onCancelled(GestureDescription gestureDescription) {
                goOn.run();
            }
        }, null);
        if (!sent) goOn.run();
    }

    /**
     * Tap 50 ms, long press 800 ms, swipe 300 ms; a double tap is two taps 150 ms apart.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public final GestureDescription buildGesture(ClicksActionData.ClickAction action) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        Path path = new Path();
        path.moveTo((float) action.x * metrics.widthPixels, (float) action.y * metrics.heightPixels);
        if (action.value == ClicksActionData.MOVE) {
            path.lineTo((float) action.x2 * metrics.widthPixels, (float) action.y2 * metrics.heightPixels);
        }
        long duration = action.value == ClicksActionData.MOVE ? 300 : action.value == ClicksActionData.LONG_PRESS ? 800 : 50;
        GestureDescription.Builder builder = new GestureDescription.Builder();
        builder.addStroke(new GestureDescription.StrokeDescription(path, 0, duration));
        if (action.value == ClicksActionData.DOUBLE) {
            builder.addStroke(new GestureDescription.StrokeDescription(path, 150, duration));
        }
        return builder.build();
    }
}
