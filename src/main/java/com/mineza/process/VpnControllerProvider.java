/*
 * Serves cross-process requests through ContentProvider.call, which maps a method name to a
 * handler that starts or stops the VPN, reports its state or adjusts its connections. Every
 * handler reads or writes static fields and methods of WuVpnService, so each query reflects
 * whatever that service last stored. startVpn pushes the line configuration through
 * WuVpnService.applyConfig and saves the target package to shared preferences before it toggles
 * the VPN on. The debug builders turn each RemoteConnection into text of the form status(info),
 * and a DualRemoteConnection becomes a bracketed pair of two such strings.
 */
package com.mineza.process;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mineza.data.AccDiversionStatusDebug;
import com.mineza.data.AccMainStatusDebug;
import com.mineza.data.AccState;
import com.mineza.data.AccStatusDebug;
import com.mineza.data.DiversionLine;
import com.mineza.process.base.BaseContentProvider;
import com.mineza.vpn.service.WuVpnService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;

import app.net.util.LogUtils;
import app.net.util.PingMonitor;
import app.net.util.VpnManager;
import app.routing.DualRemoteConnection;
import app.routing.RemoteConnection;
import app.routing.TcpConnectionHolder;
import app.vpn.StatsCollector;
import app.vpn.client.VpnController;
import app.vpn.event.BooleanHolder;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * <p/>
 * 描述: 方法调用的
 * <p/>
 */
public class VpnControllerProvider extends BaseContentProvider {

    /**
     * Serializes each AccState to JSON and stores the whole array as one string under "accState".
     * When no collector exists, an empty Bundle with no key is returned, so callers must handle a
     * missing "accState".
     */
    public final Bundle queryAccState() {
        StatsCollector collector = VpnController.getCollector();
        if (collector == null) {
            return new Bundle();
        }
        // The ArrayList constructor copies the collector's list, so the loop iterates over its own
        // list rather than the collector's field.
        ArrayList<AccState> accStates = new ArrayList<>(collector.accStates);

        JSONArray array = new JSONArray();
        for (AccState state : accStates) {
            array.put(state.toJsonObject());
        }
        Bundle bundle = new Bundle();
        bundle.putString("accState", array.toString());
        return bundle;
    }

    /**
     * Null extras do nothing. Absent int keys such as "tcpPort" or "gameId" read as 0, because
     * that is the Bundle.getInt default.
     */
    public final void startVpn(@Nullable Bundle extras) {
        if (extras == null) {
            return;
        }
        String tcpIp = extras.getString("tcpIp");
        String tcpHost = extras.getString("tcpHost");
        int tcpPort = extras.getInt("tcpPort");
        String tcpToken = extras.getString("tcpToken");
        String tcpKey = extras.getString("tcpKey");
        String tcpIv = extras.getString("tcpIv");
        String udpIp = extras.getString("udpIp");

        String udpHost = extras.getString("udpHost");

        int udpPort = extras.getInt("udpPort");
        String udpToken = extras.getString("udpToken");
        String udpKey = extras.getString("udpKey");
        String udpIv = extras.getString("udpIv");
        // Unchecked cast: the stored value must be a List, or the cast throws ClassCastException.
        // A missing key yields null, which the split below treats as having no lines.
        List<DiversionLine> divisionLine = (List<DiversionLine>) extras.getSerializable("diversionLine");
        ArrayList<String> packages = extras.getStringArrayList("packages");
        String connType = extras.getString("connType");

        String defPackageId = extras.getString("targetPackage");
        String defPackageName = extras.getString("targetName");
        int regionId = extras.getInt("regionId");
        int gameId = extras.getInt("gameId");
        String lineId = extras.getString("lineId");

        VpnController.postInfoLog("加速进程收到请求: [" + tcpIp + ":" + tcpPort + "]. [" + udpIp + ":" + udpPort + "]. " + lineId);

        List<DiversionLine> diverLines = new ArrayList<>();
        List<DiversionLine> queueLines = new ArrayList<>();
        if (null != divisionLine && !divisionLine.isEmpty()) {
            for (DiversionLine dline : divisionLine) {
                if (StringUtils.equals(dline.line.ip, "0.0.0.0")) {
                    LogUtils.debug("DivisionLine", "直连线路: " + dline.host);
                    queueLines.add(dline);
                } else {
                    LogUtils.debug("DivisionLine", "分流线路: " + dline.host);
                    diverLines.add(dline);
                }
            }
        } else {
            LogUtils.debug("DivisionLine", "无分流线路");
        }
        // The configuration is applied before toggleVpn, so the service already holds the line,
        // port, package and diversion settings when the VPN is switched on.
        WuVpnService.applyConfig(lineId, tcpIp, tcpHost, tcpPort, tcpToken, tcpKey, tcpIv, udpIp, udpHost, udpPort, udpToken, udpKey, udpIv, diverLines, queueLines, gameId, regionId, packages, connType);
        Log.e("###", "WuVpnService.setInfo: "
                + tcpIp
                + " " + tcpPort
                + " " + udpIp
                + " " + udpPort
                + " " + packages
                + " " + connType);

        Context context = getContext();

        // apply() writes in the background; the two keys record the package id and name from
        // "targetPackage" and "targetName" under the "vpn_sp_name" file.
        SharedPreferences.Editor editor = context.getSharedPreferences("vpn_sp_name", Context.MODE_PRIVATE).edit();
        editor.putString("default_package_id", defPackageId)
                .putString("default_package_name", defPackageName)
                .apply();

        Log.e("Controller", "启动加速服务. " + ProcessUtils.isMainProcess() + ", context: " + context);

        // Switching the VPN on is the last step, after the configuration and preferences are in
        // place.
        VpnManager.toggleVpn(context, true);
    }

    /**
     * The extras are ignored; stopping only toggles the VPN off.
     */
    public final void stopVpn(@Nullable Bundle extras) {
        VpnManager.toggleVpn(getContext(), false);
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        // Method names are case-sensitive. Unknown names, and the handlers that return nothing,
        // all end with an empty Bundle, so callers get a non-null result in every case.
        switch (method) {
            case "StartVpn":
                startVpn(extras);
                break;
            case "StopVpn":
                stopVpn(extras);
                break;
            case "QueryAccState":
                return queryAccState();
            case "IsRunning":
                return isRunning();
            case "debugStatus":
                return getDebugStatus();
            case "dualChannel":
                setDualChannel(extras);
                break;
            case "getCurrentLine":
                return getCurrentLine();
            case "stopMobileConnection":
                stopMobileLines();
                break;
            case "stopWifiConnection":
                stopWifiLines();
                break;
            case "stopMusic":
                sendStopMusic(extras);
                break;
        }
        return new Bundle();
    }

    /**
     * The keys match those startVpn reads, but the values come from service fields: "regionId"
     * holds lineType, "gameId" holds appId, and "udpHost" holds udpSessionId.
     */
    public Bundle getCurrentLine() {
        Bundle bundle = new Bundle();
        bundle.putInt("gameId", WuVpnService.appId);
        bundle.putInt("regionId", WuVpnService.lineType);
        bundle.putInt("lineId", WuVpnService.lineId);

        bundle.putString("tcpIp", WuVpnService.tcpIp);
        bundle.putString("tcpHost", WuVpnService.tcpHost);
        bundle.putInt("tcpPort", WuVpnService.tcpPort);

        bundle.putString("udpIp", WuVpnService.udpIp);
        bundle.putString("udpHost", WuVpnService.udpSessionId);
        bundle.putInt("udpPort", WuVpnService.udpPort);

        return bundle;
    }

    public final void sendStopMusic(Bundle extras) {
        if (extras == null) {
            return;
        }
        boolean isStop = extras.getBoolean("isStop");
        EventBus.getDefault().post(new BooleanHolder(isStop));
    }

    /**
     * Joins the entries with commas, then drops the single trailing comma. For example, ["a","b"]
     * builds "a,b," and is trimmed to "a,b". Null or empty input returns "", so the trim only runs
     * after at least one append.
     */
    public final String joinPackages(Collection<String> packages) {
        if (null == packages || packages.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String app : packages) {
            builder.append(app).append(',');
        }
        builder.setLength(builder.length() - 1);
        return builder.toString();
    }

    /**
     * 获取加速服务的状态信息与分流线路信息
     */
    public final Bundle getDebugStatus() {
        Bundle bundle = new Bundle();

        AccMainStatusDebug mainStatus = buildMainStatusDebug();

        ArrayList<AccDiversionStatusDebug> divisionStatuses = new ArrayList<>();
        // Only connections whose isUnrestricted() is false are listed. Each configured diversion
        // line is then appended with the text "null" for both the wifi and mobile descriptions,
        // because no live connection is looked up for it.
        if (WuVpnService.connectionHolder != null) {
            for (TcpConnectionHolder holder : WuVpnService.connectionHolder.connections) {
                if (!holder.isUnrestricted()) {
                    divisionStatuses.add(buildDiversionStatusDebug(holder));
                }
            }
        }
        if (WuVpnService.diversionLines != null) {
            for (DiversionLine diversionLine : WuVpnService.diversionLines) {
                divisionStatuses.add(new AccDiversionStatusDebug(diversionLine.id,
                        joinPackages(diversionLine.host), diversionLine.line.ip, String.valueOf(diversionLine.line.port),
                        "null", "null"));
            }
        }
        AccStatusDebug statusDebug = new AccStatusDebug(mainStatus, divisionStatuses);

        bundle.putSerializable("accStatusDebug", statusDebug);
        return bundle;
    }

    public final AccDiversionStatusDebug buildDiversionStatusDebug(TcpConnectionHolder holder) {
        String packages = joinPackages(holder.allowedApps);
        return new AccDiversionStatusDebug(holder.id, packages, holder.remoteIp,
                String.valueOf(holder.remotePort), describeLine(holder.getWifiConnection()),
                describeLine(holder.getMobileConnection()));
    }

    public final Bundle isRunning() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRunning", WuVpnService.running);
        return bundle;
    }

    @NonNull
    public final AccMainStatusDebug buildMainStatusDebug() {
        // Despite the variable names, primaryLineInfo takes the default holder's wifi connection
        // (getSecondaryRouteInfo) and secondaryLineInfo takes its mobile connection
        // (getPrimaryRouteInfo). tcpLineInfo describes the wifi-side connection and udpLineInfo
        // the mobile side.
        String primaryLineInfo = getSecondaryRouteInfo();
        String tcpLineInfo = getTcpLineInfo();
        String secondaryLineInfo = getPrimaryRouteInfo();
        String udpLineInfo = getUdpLineInfo();
        // The AccMainStatusDebug arguments are positional, so their order must match that
        // constructor's parameters exactly.
        return new AccMainStatusDebug(String.valueOf(WuVpnService.lineId), WuVpnService.tcpIp, String.valueOf(WuVpnService.tcpPort),
                WuVpnService.udpIp, String.valueOf(WuVpnService.udpPort), PingMonitor.bestHost, primaryLineInfo,
                secondaryLineInfo, tcpLineInfo, udpLineInfo, WuVpnService.silentPlaying);
    }

    @NonNull
    public final String getPrimaryRouteInfo() {
        // With no holder, or no default connection, the result is describeLine(null), which is the
        // text "null".
        if (WuVpnService.connectionHolder == null) {
            return describeLine(null);
        }
        TcpConnectionHolder defConn = WuVpnService.connectionHolder.getDefaultConnection();
        if (defConn != null) {
            return describeLine(defConn.getMobileConnection());
        }
        return describeLine(null);
    }

    @NonNull
    public final String getUdpLineInfo() {
        RemoteConnection line;
        // Chooses a connection by udpPort: below 6000 gives mobileUdpConnection, 6000–6999 gives
        // mobileUdpConnection2, and 7000 or more gives mobileTcpConnection. For example, port 6500
        // selects mobileUdpConnection2.
        if (WuVpnService.udpPort < 6000) {
            line = WuVpnService.mobileUdpConnection;
        } else if (WuVpnService.udpPort < 7000) {
            line = WuVpnService.mobileUdpConnection2;
        } else {
            line = WuVpnService.mobileTcpConnection;
        }
        return describeLineOrGroup(line);
    }

    @NonNull
    public final String getSecondaryRouteInfo() {
        if (WuVpnService.connectionHolder == null) {
            return describeLine(null);
        }
        // This mirrors getPrimaryRouteInfo but describes the default holder's wifi connection
        // instead of its mobile one.
        TcpConnectionHolder defConn = WuVpnService.connectionHolder.getDefaultConnection();
        if (defConn != null) {
            return describeLine(defConn.getWifiConnection());
        }
        return describeLine(null);
    }

    @NonNull
    public final String getTcpLineInfo() {
        RemoteConnection line;
        // Uses the same udpPort thresholds as getUdpLineInfo but picks from the wifi connections.
        // For example, port 7200 selects wifiTcpConnection.
        if (WuVpnService.udpPort < 6000) {
            line = WuVpnService.wifiUdpConnection;
        } else if (WuVpnService.udpPort < 7000) {
            line = WuVpnService.wifiUdpConnection2;
        } else {
            line = WuVpnService.wifiTcpConnection;
        }
        return describeLineOrGroup(line);
    }

    @NonNull
    public final String describeLineCompat(RemoteConnection connection) {
        // A null connection gives "null". A status of "1" is reported as "2". For example, status
        // "1" with info X yields "2(X)". StringUtils.equals tolerates a null status, which then
        // prints as "null(...)".
        if (connection == null) {
            return "null";
        }
        String status = connection.connectStatus;
        if (StringUtils.equals(status, "1")) {
            status = "2";
        }
        return status + "(" + WuVpnService.getConnectionInfo(connection) + ")";
    }

    public final void setDualChannel(Bundle extras) {
        if (extras == null) {
            return;
        }
        // A missing "setDualChannel" key reads as false, so the backup is disabled.
        boolean set = extras.getBoolean("setDualChannel");
        if (set) {
            WuVpnService.enableBackup();
        } else {
            WuVpnService.disableBackup();
        }
    }

    /**
     * 关闭移动数据
     */
    public void stopMobileLines() {
        // The 5000 timeout is always applied to UDP through applyTimeoutToUdp. The individual
        // mobile connections get the same timeout only while no backup is active, and only if they
        // are non-null and alive.
        WuVpnService.applyTimeoutToUdp(5000);
        if (!WuVpnService.isBackupActive()) {
            if (WuVpnService.mobileUdpConnection != null && WuVpnService.isConnectionAlive(WuVpnService.mobileUdpConnection)) {
                WuVpnService.setConnectionTimeout(WuVpnService.mobileUdpConnection, 5000);
            }
            if (WuVpnService.mobileUdpConnection2 != null && WuVpnService.isConnectionAlive(WuVpnService.mobileUdpConnection2)) {
                WuVpnService.setConnectionTimeout(WuVpnService.mobileUdpConnection2, 5000);
            }
            if (WuVpnService.mobileTcpConnection != null) {
                if (WuVpnService.mobileTcpConnection.tcpConnection != null && WuVpnService.isConnectionAlive(WuVpnService.mobileTcpConnection.tcpConnection)) {
                    WuVpnService.setConnectionTimeout(WuVpnService.mobileTcpConnection.tcpConnection, 5000);
                }
                if (WuVpnService.mobileTcpConnection.udpConnection != null && WuVpnService.isConnectionAlive(WuVpnService.mobileTcpConnection.udpConnection)) {
                    WuVpnService.setConnectionTimeout(WuVpnService.mobileTcpConnection.udpConnection, 5000);
                }
            }
        }
    }

    /**
     * 关闭wifi
     */
    public void stopWifiLines() {
        // Unlike stopMobileLines, the wifi connections are released outright rather than timed
        // out, and this happens whether or not a backup is active. Each one is still checked for
        // null and for being alive first.
        WuVpnService.applyTimeoutToTcp(5000);
        if (WuVpnService.wifiUdpConnection != null && WuVpnService.isConnectionAlive(WuVpnService.wifiUdpConnection)) {
            WuVpnService.releaseConnection(WuVpnService.wifiUdpConnection);
        }
        if (WuVpnService.wifiUdpConnection2 != null && WuVpnService.isConnectionAlive(WuVpnService.wifiUdpConnection2)) {
            WuVpnService.releaseConnection(WuVpnService.wifiUdpConnection2);
        }
        if (WuVpnService.wifiTcpConnection != null) {
            if (WuVpnService.wifiTcpConnection.tcpConnection != null && WuVpnService.isConnectionAlive(WuVpnService.wifiTcpConnection.tcpConnection)) {
                WuVpnService.releaseConnection(WuVpnService.wifiTcpConnection.tcpConnection);
            }
            if (WuVpnService.wifiTcpConnection.udpConnection != null && WuVpnService.isConnectionAlive(WuVpnService.wifiTcpConnection.udpConnection)) {
                WuVpnService.releaseConnection(WuVpnService.wifiTcpConnection.udpConnection);
            }
        }
    }

    @NonNull
    public final String describeLine(@Nullable RemoteConnection connection) {
        // Produces the same output as describeLineCompat. "1".equals stays null-safe because the
        // literal is the receiver.
        if (connection == null) {
            return "null";
        }
        String status = connection.connectStatus;
        if ("1".equals(status)) {
            status = "2";
        }
        return status + "(" + WuVpnService.getConnectionInfo(connection) + ")";
    }

    @NonNull
    public final String describeLineGroup(DualRemoteConnection group) {
        if (group == null) {
            return "null";
        }
        // Builds "[tcp;udp]", describing the tcp side with describeLine and the udp side with
        // describeLineCompat. For example, with the udp side absent it gives "[2(a);null]".
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        String backupStatus = describeLine(group.tcpConnection);
        sb.append(backupStatus).append(';');
        String primaryStatus = describeLineCompat(group.udpConnection);
        sb.append(primaryStatus).append(']');
        return sb.toString();
    }

    @NonNull
    public final String describeLineOrGroup(RemoteConnection connection) {
        // instanceof is false for null, so a null connection goes to describeLineCompat and
        // returns "null".
        if (connection instanceof DualRemoteConnection) {
            return describeLineGroup((DualRemoteConnection) connection);
        } else {
            return describeLineCompat(connection);
        }
    }
}
