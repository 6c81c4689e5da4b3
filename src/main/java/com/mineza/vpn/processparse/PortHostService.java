/*
 * Started service whose onCreate initializes ProcNetFiles with the application context and then
 * publishes itself through a static instance, which onDestroy clears. start() launches it, and
 * onBind returns null, so it cannot be bound.
 */
package com.mineza.vpn.processparse;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.netstat.ProcNetFiles;

public class PortHostService extends Service {
    /**
     * Null before onCreate and after onDestroy.
     */
    public static PortHostService instance;

    public static PortHostService getInstance() {
        return instance;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PortHostService.class);
        context.startService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ProcNetFiles.getInstance().initialize(getApplicationContext());
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
