/*
 * Keeps a receiver for connectivity-change broadcasts registered for as long as the service lives.
 * On Android O and later, it also keeps the service in the foreground with a minimal-importance
 * notification. onCreate builds that notification once and stores it in a field, and onStart and
 * onStartCommand pass it to startForeground on every start. On older versions no notification is
 * built and the field stays null.
 */
package com.mineza.sollelin.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.mineza.sollelin.R;
import com.mineza.vpn.net.NetWorkStateBroadcastReceiver;

public class NetWorkStateService extends Service {
    public NetWorkStateBroadcastReceiver networkReceiver;
    public Notification notification;
    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            // 通知渠道的id
            String id = "accelerate";
            // 用户可以看到的通知渠道的名字.
            CharSequence name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_MIN;
            // The builder below must name this same channel id; both use the string accelerate.
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            //最后在notificationmanager中创建该通知渠道
            notificationManager.createNotificationChannel(mChannel);

            // 通知渠道的id
            String CHANNEL_ID = "accelerate";
            // Create a notification and set the notification channel.
            notification = new Notification.Builder(getApplication(), CHANNEL_ID)
                    .setContentTitle("飞鸟助手")
                    .setContentText("飞鸟助手正在检验您的网络")
                    .setSmallIcon(R.drawable.icon)
                    .build();
            // Every startForeground call in this class uses id 1, so repeated calls update one
            // notification instead of adding more.
            startForeground(1, notification);
        }

        // The receiver is registered in code rather than in the manifest, and onDestroy
        // unregisters this same instance.
        networkReceiver = new NetWorkStateBroadcastReceiver();
        //创建IntentFilter
        IntentFilter filter = new IntentFilter();
        //添加一个Action
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        //动态注册
        registerReceiver(networkReceiver,filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册
        unregisterReceiver(networkReceiver);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(1, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Service.onStartCommand by default calls onStart, so each start reaches
            // startForeground twice with the same notification and id.
            startForeground(1, notification);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
