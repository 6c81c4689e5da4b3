/*
 * Foreground service that keeps the process alive with one ongoing, low-importance notification
 * while App has downloads running in the background. startService uses
 * ContextCompat.startForegroundService, which on Android 8 and later requires onStartCommand to
 * call startForeground soon after. stopService stops it through the application context. It offers
 * no binding, and START_NOT_STICKY means the system does not restart it after killing it.
 */
package com.mineza.sollelin.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.mineza.sollelin.App;
import com.mineza.sollelin.R;

/**
 * Foreground service that App starts when it goes to the background with downloads running, so
 * the process keeps downloading; App stops it when it comes back to the foreground.
 */
public class DownloadService extends Service {
    public static final String CHANNEL_ID = "download";

    public static void startService(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, DownloadService.class));
    }

    public static void stopService() {
        App.appContext.stopService(new Intent(App.appContext, DownloadService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder = new Notification.Builder(this);
        // Notification channels exist from Android 8 (API 26); recreating the existing channel on
        // each start leaves it in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
            builder.setChannelId(CHANNEL_ID);
        }
        // 18 is this notification's id, so a repeated start replaces the same notification rather
        // than adding another.
        startForeground(18, builder.setSmallIcon(R.mipmap.icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在后台下载游戏")
                .setOngoing(true)
                .build());
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Passing true also removes the notification as the service leaves the foreground.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
