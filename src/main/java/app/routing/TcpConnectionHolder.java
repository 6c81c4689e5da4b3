/*
 * Holds two RemoteConnection instances to the same remote endpoint, one over Wi-Fi and one over
 * mobile data. Each is built on a background executor, so both fields are null right after
 * construction and are filled in later. A closed flag guarded by the holder's lock settles races
 * with close(): a connection that finishes building after close() is destroyed instead of stored.
 * getActiveConnection prefers Wi-Fi when it is connected.
 */
package app.routing;

import android.content.Context;

import androidx.annotation.Nullable;

import com.mineza.vpn.server.ConnType;
import com.mineza.vpn.server.NetType;
import com.mineza.vpn.server.ProtoType;
import com.mineza.vpn.service.WuVpnService;

import java.io.Closeable;
import java.io.IOException;
import java.util.Set;

import app.net.util.LogUtils;
import app.net.util.VpnManager;

// 用于tcp的连接holder,分别持有wifi和mobile两条连接
public class TcpConnectionHolder implements Closeable {
    public final String remoteIp;
    public final int remotePort;
    public final int id;

    public RemoteConnection wifiConnection;
    public RemoteConnection mobileConnection;

    @Nullable
    public final Set<String> allowedApps;

    private boolean closed;

    /**
     * Returns at once; dstSecret, server_type and protocol are passed unchanged to both
     * connections.
     */
    public TcpConnectionHolder(Context context, int id, @Nullable Set<String> allowedApps, final String remoteIp, final int port,
                               final String dstSecret, final String server_type, final String protocol) {
        this.id = id;
        this.allowedApps = allowedApps;
        this.remoteIp = remoteIp;
        this.remotePort = port;

        VpnManager.executor.execute(() -> {
            LogUtils.debug("DivisionLine", "创建分流：" + remoteIp + ":" + port + ". WIFI");
            RemoteConnection conn = new RemoteConnection(context, ConnType.CONN_TYPE_NORMAL, ProtoType.PROTO_TYPE_TCP, ProtoType.PROTO_TYPE_TCP, NetType.NET_TYPE_WIFI, remoteIp, port, dstSecret, server_type, protocol);
            // Checking closed under the lock ensures close() either sees this connection and
            // destroys it, or this task sees the closed flag and destroys it itself.
            synchronized (TcpConnectionHolder.this) {
                if (!closed) {
                    wifiConnection = conn;
                    return;
                }
            }
            // Runs outside the lock, and any exception is only logged, so a late connection never
            // leaks after close.
            destroyQuietly(conn);
        });

        VpnManager.executor.execute(() -> {
            LogUtils.debug("DivisionLine", "创建分流：" + remoteIp + ":" + port + ". Mobile");
            RemoteConnection conn = new RemoteConnection(context, ConnType.CONN_TYPE_NORMAL, ProtoType.PROTO_TYPE_TCP, ProtoType.PROTO_TYPE_TCP, NetType.NET_TYPE_MOBILE, remoteIp, port, dstSecret, server_type, protocol);
            synchronized (TcpConnectionHolder.this) {
                if (!closed) {
                    mobileConnection = conn;
                    return;
                }
            }
            destroyQuietly(conn);
        });
    }

    @Nullable
    public RemoteConnection getActiveConnection() {
        if (wifiConnection != null && WuVpnService.wifiConnected) {
            return wifiConnection;
        } else if (mobileConnection != null && WuVpnService.mobileConnected) {
            return mobileConnection;
        }
        return null;
    }

    public RemoteConnection getMobileConnection() {
        return mobileConnection;
    }

    public RemoteConnection getWifiConnection() {
        return wifiConnection;
    }

    /**
     * A null allowedApps set means the holder applies to every app.
     */
    public boolean isUnrestricted() {
        return this.allowedApps == null;
    }

    @Override
    public void close() throws IOException {
        RemoteConnection wifi;
        RemoteConnection mobile;
        synchronized (this) {
            closed = true;
            wifi = this.wifiConnection;
            this.wifiConnection = null;
            mobile = this.mobileConnection;
            this.mobileConnection = null;
        }

        if (wifi != null) wifi.destroy();
        if (mobile != null) mobile.destroy();
    }

    private static void destroyQuietly(RemoteConnection conn) {
        try {
            conn.destroy();
        } catch (Exception e) {
            LogUtils.debug("DivisionLine", "destroy failed: " + e);
        }
    }

    @Override
    public String toString() {
        return "TcpConnectionHolder{" +
                "ip='" + remoteIp + '\'' +
                ", port=" + remotePort +
                '}';
    }
}
