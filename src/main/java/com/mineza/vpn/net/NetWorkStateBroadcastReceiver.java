/*
 * Translates each connectivity-change broadcast into app state. It posts whether any network is up
 * to a LiveData and publishes string events and a sticky SupportDownloadEvent on the default
 * EventBus. It tracks the current connection kind in temporyNetInStatus, so the Wi-Fi, mobile and
 * interruption toasts appear only on changes, each also gated by ThrottleGate. It also clears
 * WuVpnService's static Wi-Fi and mobile flags when those networks are down.
 */
package com.mineza.vpn.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.mineza.sollelin.event.GameEvents.SupportDownloadEvent;
import com.mineza.vpn.service.WuVpnService;

import app.util.network.NetworkUtils;
import app.net.util.ThrottleGate;

import org.greenrobot.eventbus.EventBus;

public class NetWorkStateBroadcastReceiver extends BroadcastReceiver {
    /** Whether any network is connected, as the UI process observes it; both names read the same value. */
    public static final MutableLiveData<Boolean> networkConnected = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> networkState = networkConnected;

    /**
     * Last connection kind seen: 2 after Wi-Fi, 1 after mobile, 0 after a drop. It starts at 0, so
     * a first broadcast with no network shows no toast.
     */
    public int temporyNetInStatus;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null || !intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            return;
        }
        boolean isConnect = NetworkUtils.isAnyNetworkConnected(context);
        networkConnected.postValue(isConnect);
        if (isConnect) {
            EventBus.getDefault().post("mobileEnabled");
            // With a network, the screens fetch the games that can be downloaded and their versions
            // (sticky: the system's connectivity broadcast comes as the main screen registers this
            // receiver, before its tabs listen).
            EventBus.getDefault().postSticky(new SupportDownloadEvent());
        }
        //wifi
        boolean wifiConnected = NetworkUtils.isWifiConnected(context);
        if (wifiConnected) {
            EventBus.getDefault().post("wifiNet");
            // Only a change into state 2 may toast, while "wifiNet" is posted on every Wi-Fi
            // broadcast.
            if (temporyNetInStatus != 2) {
                temporyNetInStatus = 2;
                if (ThrottleGate.isIntervalElapsed()) {
                    Toast.makeText(context, "当前使用网络为WIFI", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // Only reached when Wi-Fi is down, so this always writes false.
            WuVpnService.wifiConnected = wifiConnected;
        }
        if (NetworkUtils.isNetworkConnected(context)) {
            if (temporyNetInStatus != 1) {
                EventBus.getDefault().post("mobileNet");
                temporyNetInStatus = 1;
                if (ThrottleGate.isIntervalElapsed()) {
                    Toast.makeText(context, "当前使用网络为移动网络", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            WuVpnService.mobileConnected = false;
            if (temporyNetInStatus != 0) {
                // A recorded Wi-Fi state is left as 2 here; only state 1 falls to 0 and may show
                // the interruption toast.
                if (temporyNetInStatus != 2) {
                    temporyNetInStatus = 0;
                    if (ThrottleGate.isIntervalElapsed()) {
                        Toast.makeText(context, "网络中断", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }
}
