package com.mineza.sollelin.utils;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.text.TextUtils;

import com.mineza.data.AccState;
import com.mineza.sollelin.App;
import com.mineza.sollelin.avtivity.accelerate.AccelerateActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.VpnManager;
import app.vpn.client.VpnController;

/**
 * Whether a game is being accelerated, and starting and stopping it, for the older screens,
 * through the current VpnManager. The acceleration screen hands over the lines of the server's
 * answer with setAccelerateLines, then starts them with startVpnService.
 */
public class AccelerateState {
    public static String tcpIp, tcpKey, tcpIv, udpIp, udpToken, udpKey, udpIv, connectType;
    public static int tcpPort, udpPort;
    public static List<String> packages = new ArrayList<>();

    public static boolean isAccelerating() {
        return VpnManager.isRunning();
    }

    public static void stop(Context context) {
        if (isAccelerating()) VpnManager.stopVpn(context, "AccelerateState");
    }

    public static void setAccelerateLines(String tcpIp, int tcpPort, String tcpToken, String tcpKey, String tcpIv, String udpIp, int udpPort,
                                          String udpToken, String udpKey, String udpIv, List<String> packages, String connectType) {
        AccelerateState.tcpIp = tcpIp;
        AccelerateState.tcpPort = tcpPort;
        AccelerateState.tcpKey = tcpKey;
        AccelerateState.tcpIv = tcpIv;
        AccelerateState.udpIp = udpIp;
        AccelerateState.udpPort = udpPort;
        AccelerateState.udpToken = udpToken;
        AccelerateState.udpKey = udpKey;
        AccelerateState.udpIv = udpIv;
        AccelerateState.packages = new ArrayList<>(packages);
        AccelerateState.connectType = connectType;
    }

    /**
     * Asks for the VPN permission first (the screen calls this again from onActivityResult with
     * request code 2015), then starts the lines last set for the screen's game and region.
     */
    public static void startVpnService(AccelerateActivity activity, String gameName, String regionId, String tcpToken, String packageName) {
        Intent prepare = VpnService.prepare(activity);
        if (prepare != null) {
            activity.startActivityForResult(prepare, 2015);
            return;
        }
        String gameId = AccelerateActivity.currentGameId;
        VpnManager.startAccelerate(activity, TextUtils.isEmpty(gameId) ? 0 : Integer.parseInt(gameId), packageName, gameName,
                TextUtils.isEmpty(regionId) ? 0 : Integer.parseInt(regionId), activity.lineId, tcpIp, tcpIp, tcpPort, tcpToken, tcpKey, tcpIv,
                udpIp, udpIp, udpPort, udpToken, udpKey, udpIv, new ArrayList<>(), packages, "0".equals(connectType));
    }

    public static String getLatency() {
        AccState state = VpnController.queryAccState(App.appContext);
        return state == null ? "--" : state.delay;
    }

    public static String getPacketLoss() {
        AccState state = VpnController.queryAccState(App.appContext);
        return state == null ? "--" : state.lossPacket;
    }

    public static String getSpeed() {
        AccState state = VpnController.queryAccState(App.appContext);
        return state == null ? "--" : state.promote;
    }
}
