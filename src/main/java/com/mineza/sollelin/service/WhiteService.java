/*
 * Each time the service is started, it posts a high-importance ongoing notification that opens
 * MainActivity and promotes the service to the foreground. The large icon is read from the static
 * AccelerateActivity.bitmap at start time. onDestroy removes the foreground notification and sets
 * that bitmap to null.
 */
package com.mineza.sollelin.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.mineza.sollelin.R;
import com.mineza.sollelin.avtivity.MainActivity;
import com.mineza.sollelin.avtivity.accelerate.AccelerateActivity;

public class WhiteService extends Service {
    public static final String TAG=WhiteService.class.getSimpleName();
    public WhiteService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind");
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the notification posted under id 17.
        stopForeground(true);
        AccelerateActivity.bitmap = null;
        Log.d(TAG, "onDestroy");
    }

    /**
     * Needed because PendingIntent.FLAG_IMMUTABLE exists only from API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager mNotifyManager = (NotificationManager)
                getSystemService(this.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setAction("notificationAction");
        // Request code 0 and the fixed action make every start resolve to the same PendingIntent.
        PendingIntent invokeMainIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder mBuilder = new Notification.Builder(getApplicationContext());
        // From Android O a notification needs a channel, and creating NOTIFY_ID again on later
        // starts does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "NOTIFY_ID";
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    "PUSH_NOTIFY_NAME", NotificationManager.IMPORTANCE_HIGH);
            mNotifyManager.createNotificationChannel(mChannel);
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
        }
        // When the bitmap is null, as it is after onDestroy, the notification simply has no large
        // icon.
        Notification.Builder nb = mBuilder.setContentIntent(invokeMainIntent)
                .setLargeIcon(AccelerateActivity.bitmap)
                .setTicker("飞鸟助手正在后台运行")
                .setContentTitle("飞鸟助手正在为您的游戏加速")
                .setSmallIcon(R.mipmap.icon)
                .setContentText("为了能正常加速，请不要结束应用。")
                .setContentIntent(invokeMainIntent)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setPriority(Notification.PRIORITY_HIGH);
        Notification notification = nb.build();
        // This assignment comes after build, so it replaces the DEFAULT_VIBRATE set on the builder
        // and leaves only the default sound.
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_NO_CLEAR; //表明在点击了通知栏中的"清除通知"后，此通知不清除，经常与FLAG_ONGOING_EVENT一起使用
        notification.flags |= Notification.FLAG_ONGOING_EVENT; //将此通知放到通知栏的"Ongoing"即"正在运行"组中
        notification.flags |= Notification.FLAG_AUTO_CANCEL;  //点击通知后自动清除
        // notify and startForeground share id 17, so both refer to one notification.
        mNotifyManager.notify(17, notification);
        startForeground(17, notification);//标记当前service是foreground
        Log.d(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }
}
