package com.mineza.sollelin;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.ApiServer;

/** Starts the stand-in API server on loopback once, and points the app at it before the app loads. */
public abstract class AppTestBase {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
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
}
