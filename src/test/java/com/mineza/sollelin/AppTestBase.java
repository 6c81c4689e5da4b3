package com.mineza.sollelin;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.okdownload.OkDownload;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.server.ApiServer;

/** Starts the stand-in API server on loopback once, and points the app at it before the app loads. */
public abstract class AppTestBase {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            System.setProperty("java.vm.name", "Dalvik"); // so Retrofit answers on the main thread, as on a device
            server = ApiServer.start(0);
            System.setProperty("api.baseUrl", server.baseUrl());
            System.setProperty("api.gatewayUrl", server.baseUrl() + "/");
        }
    }

    /** The device's Android id, which every device has (Robolectric's settings start without it). */
    @Before
    public void giveTheDeviceAnId() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.System.putString(resolver, Settings.Secure.ANDROID_ID, "5f1e2d3c4b5a6978");
    }

    /** Each test's Application sets up the downloader again, as a new process would; forget the last one. */
    @After
    public void forgetTheDownloader() throws Exception {
        Field singleton = OkDownload.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /** Runs the call on a worker thread, as the app runs its requests, while the main looper keeps running. */
    protected static <T> T offMain(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        idleUntil(task::isDone, 20000);
        return task.get(1, TimeUnit.SECONDS);
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    protected static boolean idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** The shown view under root that reads the text or whose field is hinted with it. */
    protected static TextView labelled(View root, String text) {
        if (root instanceof TextView && root.isShown()) {
            TextView view = (TextView) root;
            if (text.contentEquals(view.getText()) || view.getHint() != null && text.contentEquals(view.getHint())) return view;
        }
        if (!(root instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = labelled(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Types into the field hinted with the label. */
    protected static void type(View root, String hint, String text) {
        TextView field = labelled(root, hint);
        assertNotNull(hint, field);
        field.setText(text);
    }

    /** Taps with a finger the middle of the word shown under root: whatever view lies there gets the touch. */
    protected static void tap(View root, String text) {
        TextView label = labelled(root, text);
        assertNotNull(text, label);
        label.requestLayout(); // where the screen really lays it out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        label.getLocationInWindow(at);
        float x = at[0] + label.getWidth() / 2f, y = at[1] + label.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = label.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
