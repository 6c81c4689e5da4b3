/*
 * Runs an Android VpnService that captures the IPv4 traffic of a set of allowed apps through a tun
 * interface and routes each packet by destination. applyConfig fills static line settings before
 * the service starts. onCreate then starts a thread whose run() waits for VPN consent, builds the
 * tunnel, starts a local TCP proxy and the remote links, and loops reading packets. TCP packets
 * are rewritten in place so that app connections land on the local proxy. UDP packets go to a
 * direct per-destination connection when an offline GeoIP database or the ignore list marks them
 * domestic, and otherwise to the remote link chosen by selectConnection. One shared packet buffer
 * backs all the header views, so packet handling must stay on the VPN thread.
 */
package com.mineza.vpn.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.maxmind.db.Reader;

import app.common.base.info.ClientInfo;
import app.vpn.ValueCache;
import app.vpn.client.VpnController;
import app.vpn.client.VpnStateClient;
import app.vpn.event.BooleanHolder;
import app.vpn.event.VpnEvent.ConnectionInfo;
import app.tunnel2.WriteChunk;
import app.vpn.http.HttpParser;
import app.vpn.listener.ListenerRegistry;
import app.vpn.listener.ListenerRegistry.Subnet;
import app.packet.IpHeader;
import app.packet.TcpHeader;
import app.packet.UdpHeader;
import app.routing.ConnectionRouter;
import app.routing.DualRemoteConnection;
import app.routing.RemoteConnection;
import app.routing.RemoteConnectionNonstop;
import app.routing.TcpConnectionHolder;
import app.vpn.session.SessionTable;
import app.tunnel.TcpProxyServer;
import app.net.util.IpUtils;
import app.net.util.LogUtils;
import app.net.util.PingMonitor;
import app.net.util.VpnManager;

import com.mineza.data.DiversionLine;
import com.mineza.event.VpnStoppedEvent;
import com.mineza.vpn.Packet;
import com.mineza.vpn.R;
import com.mineza.vpn.nat.NatSession;
import com.mineza.vpn.net.NetWorkStateBroadcastReceiver;
import com.mineza.vpn.processparse.PortHostService;
import com.mineza.vpn.server.ConnType;
import com.mineza.vpn.server.NetType;
import com.mineza.vpn.server.ProtoType;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Also implements Runnable: the instance itself is the body of the VPN thread that onCreate
 * starts.
 */
public class WuVpnService extends VpnService implements Runnable {
    /**
     * Used both as the tun MTU in establishTunnel and as the packet buffer size, so one tun read
     * can hold a full packet.
     */
    public static final int MTU = 1500;
    /**
     * Paired with prefix 0 in establishTunnel, which gives a route covering every IPv4 address.
     */
    public static final String VPN_ROUTE = "0.0.0.0";
    public static final String TAG = "WuVpnService";

    /**
     * Overwritten by getServerName with the selected link's last RTT text, and "--" until then.
     */
    public static String serverName = "--";
    public static int lineId = 0;
    /**
     * TCP line settings written by applyConfig. tcpIp and tcpPort feed the ConnectionRouter, and
     * tcpToken is passed on when the VPN stops.
     */
    public static String tcpIp;
    public static String tcpHost;
    public static int tcpPort;
    public static String tcpToken;
    public static String tcpKey;
    public static String tcpIv;

    /**
     * UDP line settings. udpPort also decides which kind of remote link startConnections builds
     * and selectConnection returns.
     */
    public static String udpIp;
    public static String udpSessionId;
    public static int udpPort;
    public static String udpToken;
    public static String udpKey;
    public static String udpIv;

    /**
     * Compared with "0" in establishTunnel. Any other value, null included, adds defaultPackageId
     * and this app to the allowed apps.
     */
    public static String connectType;
    public static int appId = 0;
    public static int lineType = 0;
    public static List<DiversionLine> diversionLines;
    public static List<DiversionLine> udpDiversionLines;
    /**
     * Substring patterns for isIgnoredHost. The set is rebuilt on each applyConfig and extended
     * with the UDP diversion hosts.
     */
    public static Set<String> ignoredHosts;
    public Thread vpnThread;
    /**
     * Tun descriptor from establishTunnel. closeTunInterface closes it and sets it to null, so the
     * streams can only be reopened after a new establishTunnel call.
     */
    public ParcelFileDescriptor tunFd;
    public FileInputStream tunIn;
    public FileOutputStream tunOut;
    /**
     * Static, so it is shared by every instance. run() loops while it is true, and onDestroy
     * clears it before interrupting the thread.
     */
    public static boolean running = false;
    public SharedPreferences prefs;
    /**
     * Set true by the "wifiNet" and "mobileNet" events. selectConnection takes the wifi branch
     * whenever wifiConnected is true.
     */
    public static boolean wifiConnected;
    public static boolean mobileConnected;

    /**
     * Remote links, one field per family and network. startConnections fills one family per
     * network according to the udpPort range, and dispose destroys each link and sets its field to
     * null.
     */
    public static RemoteConnection wifiUdpConnection;
    public static RemoteConnection wifiUdpConnection2;
    public static DualRemoteConnection wifiTcpConnection;
    public static RemoteConnection mobileUdpConnection;
    public static RemoteConnection mobileUdpConnection2;
    public static DualRemoteConnection mobileTcpConnection;
    /**
     * Router for TCP traffic, built from tcpIp, tcpPort and diversionLines. The timeout helpers
     * walk its holders.
     */
    public static ConnectionRouter connectionHolder;

    public String defaultPackageId;
    /**
     * Local TCP proxy. Its localPort is the NAT target for outbound TCP packets, and runPacketLoop
     * waits until this field is set.
     */
    public TcpProxyServer sessionManager;

    /**
     * Guards silentTrack and silentPlaying while the track is created or swapped out.
     */
    public static final Object audioLock = new Object();

    /**
     * All three header views wrap this one buffer, so each tun read replaces the packet they see,
     * and handling must finish before the next read.
     */
    public byte[] packetBuffer;
    public IpHeader ipPacket;
    public TcpHeader tcpHeader;
    public final UdpHeader udpHeader;

    /**
     * Tun address and prefix from ListenerRegistry. Its host also becomes localIp.
     */
    public Subnet vpnConfig;

    /**
     * Maps a hostname or address to its domestic flag and is filled by isDomesticHost. Nothing
     * here removes entries, so a failed lookup stays cached as false.
     */
    public static final Map<String, Boolean> countryCache = new ConcurrentHashMap<>();

    /**
     * Volatile because the playing loop reads it on its own thread while other threads clear it to
     * stop playback.
     */
    public static volatile boolean silentPlaying = false;
    /**
     * Tun address as an int, written as the destination of rewritten TCP packets.
     */
    public int localIp;
    public Thread silentThread;
    public NetWorkStateBroadcastReceiver networkReceiver;

    /**
     * Opened lazily by getGeoIpReader and shared by every lookup. It is null before first use and
     * after closeGeoIpReader.
     */
    @Nullable
    public static Reader geoIpReader = null;

    /**
     * Both transport headers start at offset 20, the size of an IPv4 header without options.
     * handleTcpPacket moves the TCP offset to the real header length, while udpHeader keeps 20.
     */
    public WuVpnService() {
        packetBuffer = new byte[MTU];
        ipPacket = new IpHeader(packetBuffer, 0);
        tcpHeader = new TcpHeader(packetBuffer, 20);
        udpHeader = new UdpHeader(packetBuffer, 20);
    }

    /**
     * Stores a line's settings in static fields before the service is created; onCreate and
     * onStartCommand skip their work while tcpIp and udpIp are both null. lineId goes through
     * Integer.parseInt first, so a non-numeric id throws NumberFormatException before any field is
     * written.
     */
    public static void applyConfig(
            String lineId,
            String tcpIp,
            String tcpHost,
            int tcpPort,
            String tcpToken,
            String tcpKey,
            String tcpIv,
            String udpIp,
            String udpSessionId,
            int udpPort,
            String udpToken,
            String udpKey,
            String udpIv,
            List<DiversionLine> diversionLines,
            List<DiversionLine> udpDiversionLines,
            int appid,
            int lineType,
            List<String> ignoredHost,
            String connectType
    ) {
        WuVpnService.lineId = Integer.parseInt(lineId);

        WuVpnService.tcpIp = tcpIp;
        WuVpnService.tcpHost = tcpHost;
        WuVpnService.tcpPort = tcpPort;
        WuVpnService.tcpToken = tcpToken;
        WuVpnService.tcpKey = tcpKey;
        WuVpnService.tcpIv = tcpIv;

        WuVpnService.udpIp = udpIp;
        WuVpnService.udpSessionId = udpSessionId;
        WuVpnService.udpPort = udpPort;
        WuVpnService.udpToken = udpToken;
        WuVpnService.udpKey = udpKey;
        WuVpnService.udpIv = udpIv;

        WuVpnService.diversionLines = diversionLines;
        WuVpnService.udpDiversionLines = udpDiversionLines;

        WuVpnService.connectType = connectType;
        WuVpnService.appId = appid;
        WuVpnService.lineType = lineType;

        Log.e("###", "线路数据-tcp   tcpIP:" + tcpIp + "--tcpPort:" + tcpPort + "--connectType:" + connectType);
        Log.e("###", "线路数据-udp  udpIp:" + udpIp + "--udpPort:" + udpPort + "--connectType:" + connectType);

        // A new set replaces the old one, so hosts from a previous line do not carry over.
        ignoredHosts = new HashSet<>();

        // isIgnoredHost matches entries as substrings. A bare domain entry therefore also matches
        // all its subdomains, and an address entry matches any host string that contains it.
        ignoredHosts.add("vendor-one.example");
        ignoredHosts.add("cdn.app.apk.vendor-two.example");
        ignoredHosts.add("cdn.apk.vendor-two.example");
        ignoredHosts.add("cdn.icon.vendor-two.example");
        ignoredHosts.add("cdn.app.apk.vendor-one.example");
        ignoredHosts.add("cdn.apk.vendor-one.example");
        ignoredHosts.add("cdn.icon.vendor-one.example");
        ignoredHosts.add("jpush.cn");
        ignoredHosts.add("zijieapi.com");
        ignoredHosts.add("volces.com");
        ignoredHosts.add("pangolin-sdk-toutiao1.com");
        ignoredHosts.add("pangolin-sdk-toutiao-b.com");
        ignoredHosts.add("pangolin-sdk-toutiao.com");
        ignoredHosts.add("mi.gdt.qq.com");
        ignoredHosts.add("ipv4.gdt.qq.com");
        ignoredHosts.add("rpt.gdt.qq.com");
        ignoredHosts.add("pgdt.ugdtimg.com");
        ignoredHosts.add("v2.gdt.qq.com");
        ignoredHosts.add("adsmind.ugdtimg.com");
        ignoredHosts.add("sdk.e.qq.com");
        ignoredHosts.add("api.access.pangolin-sdk-toutiao.com");
        ignoredHosts.add("log-api.pangolin-sdk-toutiao.com");
        ignoredHosts.add("toblog.ctobsnssdk.com");
        ignoredHosts.add("mssdk.volces.com");
        ignoredHosts.add("smartop-sdkapi-jiguang.cn");
        ignoredHosts.add("v.gdt.qq.com");
        ignoredHosts.add("sdk.beizi.biz");
        ignoredHosts.add("api-htp.beizi.biz");
        ignoredHosts.add("android.bugly.qq.com");
        ignoredHosts.add("203.0.113.1");
        ignoredHosts.add("203.0.113.2");
        ignoredHosts.add("203.0.113.3");
        ignoredHosts.add("203.0.113.4");
        ignoredHosts.add("203.0.113.5");
        ignoredHosts.add("203.0.113.6");
        ignoredHosts.add("203.0.113.7");
        ignoredHosts.add("203.0.113.8");
        ignoredHosts.add("203.0.113.9");
        ignoredHosts.add("203.0.113.10");
        ignoredHosts.add("203.0.113.11");
        ignoredHosts.add("10.0.0.12");
        ignoredHosts.add("vmcs-lb.vivo.com.cn");
        ignoredHosts.add("p26-be-pack-sign.pglstatp-toutiao.com");
        ignoredHosts.add("tr.byteurl.cn");
        ignoredHosts.add("lf3-analytics.bytescm.com");

        ignoredHosts.add("lf3-short.bytetos.com");
        ignoredHosts.add("vivo.com.cn");
        ignoredHosts.add("pglstatp-toutiao.com");
        ignoredHosts.add("byteurl.cn");
        ignoredHosts.add("bytescm.com");
        ignoredHosts.add("bytetos.com");

        ignoredHosts.add("d128h3.tdum.alibaba.com");
        ignoredHosts.add("sdk.rum.aliyuncs.com");

        ignoredHosts.add("content-autofill.googleapis.com");

        ignoredHosts.add("wx.tenpay.com");
        ignoredHosts.add("cdn.bigplayers.com");
        ignoredHosts.add("bigplayers.oss-accelerate.aliyuncs.com");
        ignoredHosts.add("api-c.sobot.com");
        ignoredHosts.add("rds.alipay.com");
        ignoredHosts.add("ynuf.aliapp.org");
        ignoredHosts.add("arms-retcode.aliyuncs.com");
        ignoredHosts.add("bigplayers.juwan.group");
        ignoredHosts.add("www.bigplayers.com");
        ignoredHosts.add("m.bigplayers.com");
        ignoredHosts.add("oss.haicaohaitao.com");
        ignoredHosts.add("bigplayers.datasink.sensorsdata.cn");
        ignoredHosts.add("gw.alipayobjects.com");
        ignoredHosts.add("g.alicdn.com");
        ignoredHosts.add("mclient.alipay.com");
        ignoredHosts.add("render.alipay.com");
        ignoredHosts.add("collect.alipay.com");
        ignoredHosts.add("bigplayers.sobot.com");
        ignoredHosts.add("openapi.alipay.com");
        ignoredHosts.add("qq.com");
        ignoredHosts.add("alipay.com");
        ignoredHosts.add("nidigames.com");


        // Hosts of every UDP diversion line are also treated as ignored, so isDomesticHost reports
        // them as domestic and their UDP traffic goes direct.
        for (DiversionLine udpDiversionLine : udpDiversionLines) {
            ignoredHosts.addAll(udpDiversionLine.host);
        }
    }


    /**
     * Writes the shared static flag, so it affects the loop of whichever instance is running.
     */
    public void setRunning(boolean state) {
        running = state;
    }


    /**
     * Builds the TCP router synchronously, then creates the wifi and mobile UDP links on the
     * executor. The method returns before those links exist, so selectConnection can see null for
     * a while.
     */
    public void startConnections() {
        connectionHolder = new ConnectionRouter(this, tcpIp, tcpPort, diversionLines);

        // Below 6000: UDP over TCP, below 7000: UDP over UDP, otherwise a dual connection
        VpnManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Each network gets only one of its three link fields written. The other two stay
                // null, and selectConnection picks the matching field with the same udpPort test.
                if (udpPort < 6000) {
                    Log.e("###", "创建 wifiUDPConnection");
                    wifiUdpConnection = new RemoteConnection(WuVpnService.this, ConnType.CONN_TYPE_NORMAL, ProtoType.PROTO_TYPE_UDP, ProtoType.PROTO_TYPE_TCP, NetType.NET_TYPE_WIFI, udpIp, udpPort);
                } else if (udpPort < 7000) {
                    Log.e("###", "创建 wifiUDPConnection2");
                    wifiUdpConnection2 = new RemoteConnection(WuVpnService.this, ConnType.CONN_TYPE_NORMAL, ProtoType.PROTO_TYPE_UDP, ProtoType.PROTO_TYPE_UDP, NetType.NET_TYPE_WIFI, udpIp, udpPort);
                } else {
                    Log.e("###", "创建 wifiTDPConnection");
                    wifiTcpConnection = new DualRemoteConnection(WuVpnService.this, NetType.NET_TYPE_WIFI, udpIp, udpPort);
                }
            }
        });
        // Same branching as the wifi task, bound to the mobile network.
        VpnManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (udpPort < 6000) {
                    Log.e("###", "创建 mobileUDPConnection");
                    mobileUdpConnection = new RemoteConnection(WuVpnService.this, ConnType.CONN_TYPE_NORMAL, ProtoType.PROTO_TYPE_UDP, ProtoType.PROTO_TYPE_TCP, NetType.NET_TYPE_MOBILE, udpIp, udpPort);
                } else if (udpPort < 7000) {
                    Log.e("###", "创建 mobileUDPConnection2");
                    mobileUdpConnection2 = new RemoteConnection(WuVpnService.this, ConnType.CONN_TYPE_NORMAL, ProtoType.PROTO_TYPE_UDP, ProtoType.PROTO_TYPE_UDP, NetType.NET_TYPE_MOBILE, udpIp, udpPort);
                } else {
                    Log.e("###", "创建 mobileTDPConnection");
                    mobileTcpConnection = new DualRemoteConnection(WuVpnService.this, NetType.NET_TYPE_MOBILE, udpIp, udpPort);
                }
            }
        });
    }

    // On wifi with backup enabled, the mobile link is used when it is healthy and faster than the wifi link
    public static @Nullable RemoteConnection selectConnection() {
        // Returns the link for the current udpPort range, or null when that link does not exist
        // yet or neither network flag is set. wifiConnected is tested first, so when both flags
        // are true the mobile-only branch is not reached.
        if (wifiConnected) {
            if (udpPort < 6000) {// udp
                if (backupEnabled) {
                    // An RTT of -1 is treated as no usable measurement. Example with backup on:
                    // wifi RTT 80 and mobile RTT 50 returns the mobile link, and wifi RTT 40 keeps
                    // wifi. A wifi RTT of -1 makes mobile win at any measured RTT.
                    if (mobileUdpConnection != null && mobileUdpConnection.isConnectStatusOk() && mobileUdpConnection.getAverageRtt() != -1) {
                        if (wifiUdpConnection == null || !wifiUdpConnection.isConnectStatusOk() || wifiUdpConnection.getAverageRtt() == -1 || wifiUdpConnection.getAverageRtt() > mobileUdpConnection.getAverageRtt()) {
                            return mobileUdpConnection;
                        }
                    }
                }
                // When the wifi link is missing, control falls through to return null, even if a
                // mobile link exists, because backup is off or mobile is unhealthy.
                if (wifiUdpConnection != null) return wifiUdpConnection;

            } else if (udpPort < 7000) {// udp
                if (backupEnabled) {
                    if (mobileUdpConnection2 != null && mobileUdpConnection2.isConnectStatusOk() && mobileUdpConnection2.getAverageRtt() != -1) {
                        if (wifiUdpConnection2 == null || !wifiUdpConnection2.isConnectStatusOk() || wifiUdpConnection2.getAverageRtt() == -1 || wifiUdpConnection2.getAverageRtt() > mobileUdpConnection2.getAverageRtt()) {
                            return mobileUdpConnection2;
                        }
                    }
                }
                if (wifiUdpConnection2 != null) return wifiUdpConnection2;

            } else {// tcp
                if (backupEnabled) {
                    // For the dual link only its udpConnection health and RTT are compared; its
                    // tcpConnection is not checked here.
                    if (mobileTcpConnection != null && mobileTcpConnection.udpConnection != null && mobileTcpConnection.udpConnection.isConnectStatusOk() && mobileTcpConnection.udpConnection.getAverageRtt() != -1) {
                        if (wifiTcpConnection == null) {
                            return mobileTcpConnection;
                        }
                        if (wifiTcpConnection.udpConnection == null || !wifiTcpConnection.udpConnection.isConnectStatusOk() || wifiTcpConnection.udpConnection.getAverageRtt() == -1 || wifiTcpConnection.udpConnection.getAverageRtt() > mobileTcpConnection.udpConnection.getAverageRtt()) {
                            return mobileTcpConnection;
                        }
                    }
                }
                // A dual link is returned only once its udpConnection exists.
                if (wifiTcpConnection != null && wifiTcpConnection.udpConnection != null) return wifiTcpConnection;

            }

        } else if (mobileConnected) {
            // On the mobile-only path there is no health or RTT check, only a test that the link
            // for the range exists.
            if (udpPort < 6000) {
                if (mobileUdpConnection != null) return mobileUdpConnection;
            }
            if (udpPort >= 6000 && udpPort < 7000) {
                if (mobileUdpConnection2 != null) return mobileUdpConnection2;
            }
            if (udpPort >= 7000) {
                if (mobileTcpConnection != null && mobileTcpConnection.udpConnection != null)
                    return mobileTcpConnection;
            }
        }
        return null;
    }
    /**
     * Read by selectConnection on every call and toggled through enableBackup and disableBackup.
     */
    public static boolean backupEnabled = false;
    public static void enableBackup() {
        backupEnabled = true;
    }
    /**
     * Turns backup off and, only while on wifi, schedules every mobile link to stop after 5000 ms.
     * On mobile alone only the flag changes, because selectConnection still returns those links.
     */
    public static void disableBackup() {
        backupEnabled = false;
        if (wifiConnected) {
            if (mobileUdpConnection != null) {
                mobileUdpConnection.scheduleStopConnect(5000);
            }
            if (mobileUdpConnection2 != null) {
                mobileUdpConnection2.scheduleStopConnect(5000);
            }
            if (mobileTcpConnection != null) {
                if (mobileTcpConnection.tcpConnection != null) {
                    mobileTcpConnection.tcpConnection.scheduleStopConnect(5000);
                }
                if (mobileTcpConnection.udpConnection != null) {
                    mobileTcpConnection.udpConnection.scheduleStopConnect(5000);
                }
            }
        }
    }
    /**
     * Thin wrappers that forward to the given RemoteConnection; a null argument throws
     * NullPointerException.
     */
    public static void releaseConnection(RemoteConnection conn) {
        conn.stopConnection();
    }

    public static boolean isConnectionAlive(RemoteConnection conn) {
        return conn.isConnectStatusOk();
    }

    public static int getLatency(RemoteConnection conn) {
        return conn.getAverageRtt();
    }

    /**
     * Joins network name, protocol name, address and port, and last RTT, in the shape
     * "net,proto,a.b.c.d:port,rtt:x".
     */
    public static String getConnectionInfo(RemoteConnection conn) {
        return conn.getNetTypeName() + "," + conn.remoteProtoName + "," + conn.remoteIp + ":" + conn.remotePort + ",rtt:" + conn.getLastRtt();
    }
    public static void setConnectionTimeout(RemoteConnection conn, int timeoutMs) {
        conn.scheduleStopConnect(timeoutMs);
    }
    /**
     * Applies the timeout to each TCP holder's mobile connection and skips holders without one.
     * Before startConnections builds the router it does nothing.
     */
    public static void applyTimeoutToUdp(int timeoutMs) {
        if (connectionHolder != null) {
            for (TcpConnectionHolder connection : connectionHolder.connections) {
                RemoteConnection udp = connection.getMobileConnection();
                if (udp != null) {
                    setConnectionTimeout(udp, timeoutMs);
                }
            }
        }
    }

    /**
     * Same walk as applyTimeoutToUdp, applied to each holder's wifi connection instead.
     */
    public static void applyTimeoutToTcp(int timeoutMs) {
        if (connectionHolder != null) {
            for (TcpConnectionHolder connector : connectionHolder.connections) {
                if (connector.getWifiConnection() != null) {
                    setConnectionTimeout(connector.getWifiConnection(), timeoutMs);
                }
            }
        }
    }
    public static boolean isBackupActive() {
        return backupEnabled;
    }

    /**
     * Closes the reader if one is open, then clears the field under the class lock, so the next
     * getGeoIpReader call opens a fresh reader from the assets.
     */
    public static void closeGeoIpReader() throws IOException {
        if (geoIpReader != null) {
            geoIpReader.close();
        }
        synchronized (WuVpnService.class) {
            geoIpReader = null;
        }
    }
    /**
     * Concurrent first callers open the asset only once. An IOException from opening it reaches
     * the caller, and the field stays null.
     */
    public synchronized static Reader getGeoIpReader(Context context) throws IOException {
        // 加锁处理
        if (geoIpReader == null) {
            geoIpReader = new Reader(context.getAssets().open("country.mmdb"));
        }
        return geoIpReader;
    }

    /**
     * Null or empty names are never domestic. Checks run in order: a cache hit first, then the
     * ignore list (cached as true), then a GeoIP lookup whose result is cached, including false
     * from an error.
     */
    public static boolean isDomesticHost(String hostname) {
        if (TextUtils.isEmpty(hostname)) return false;

        Boolean cached = countryCache.get(hostname);
        if (null != cached) {
            return cached;
        }

        if (isIgnoredHost(hostname)) {
            countryCache.put(hostname, true);
            return true;
        }

        Boolean ret = lookupIsChina(hostname);
        countryCache.put(hostname, ret);
        return ret;
    }

    /**
     * Asks the router for the holder matching the hostname and returns its active connection.
     * Returns null when the router is not built or no holder matches.
     */
    public static @Nullable RemoteConnection getConnectionForHost(@Nullable String hostname) {
        TcpConnectionHolder holder = connectionHolder != null ? connectionHolder.getConnection(hostname) : null;
        RemoteConnection ret = holder != null ? holder.getActiveConnection() : null;
        Log.e("@@@", "holder: " + holder + "  hostname: " + hostname);
        return ret;
    }

    /**
     * Resolves the name with InetAddress.getByName, which can issue a DNS query for a non-address
     * string, then reads the country field of the GeoIP record. Only the text "CN" gives true. A
     * missing record, a record without a country field, or any thrown error gives false. The
     * outcome and the elapsed milliseconds are logged in the finally block.
     */
    public static boolean lookupIsChina(String hostname) {
        long start = System.currentTimeMillis();
        String ret = "NULL";
        boolean result = false;
        try {
            JsonNode node = getGeoIpReader(VpnManager.appContext).get(InetAddress.getByName(hostname));

            if (null != node) {
                JsonNode country = node.get("country");
                ret = hostname + " -> " + country.asText() + " => " + StringUtils.equals("CN", country.asText());
                result = StringUtils.equals("CN", country.asText());
            } else {
                ret = hostname + " -> NULL";
            }
        } catch (Throwable e) {
            ret = hostname + " -> ERROR: " + e.getClass().getSimpleName();
        } finally {
            ret += "(" + (System.currentTimeMillis() - start) + "ms)";
            LogUtils.debug("IPInfo2", ret);
        }
        return result;
    }
    /**
     * Scans every entry, so the cost grows with the list. It returns false before applyConfig has
     * built the list.
     */
    public static boolean isIgnoredHost(String hostname) {
        if (null == ignoredHosts) return false;

        for (String host : ignoredHosts) {
            if (hostname.contains(host)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Stores and returns the selected link's last RTT text. With no link selected it returns "--"
     * without touching serverName.
     */
    public static String getServerName() {
        RemoteConnection conn = selectConnection();
        if (conn != null) return serverName = conn.getLastRtt();
        return "--";
    }

    /**
     * Network events arrive as plain strings on the main thread. Only the two values shown set a
     * flag, and neither clears the other flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String event) {

        if ("mobileNet".equals(event)) {
            LogUtils.debug("mobileConnection", "true");
            mobileConnected = true;
        } else if ("wifiNet".equals(event)) {
            LogUtils.debug("WifiConnection", "true");
            wifiConnected = true;
        }

    }

    @Override
    public void onCreate() {
        // Both addresses null means applyConfig has not run, so the method returns before any
        // setup and before super.onCreate().
        if (tcpIp == null && udpIp == null) {
            VpnController.postInfoLog("TcpIP==null && UdpIp==null. 默认为是系统在启动服务，不执行后续操作");
            return;
        }

        Log.e("###", "WuVpnService onCreate " + " " + hashCode());

        // onDestroy shuts the shared executor down, so a later instance builds a fresh cached pool
        // whose threads are named after TAG plus a counter.
        if (null == VpnManager.executor || VpnManager.executor.isShutdown() || VpnManager.executor.isTerminated()) {
            AtomicInteger counter = new AtomicInteger(0);
            VpnManager.executor = Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(final Runnable r) {
                    return new Thread(r, TAG + ": " + counter.getAndIncrement());
                }
            });
        }

        LogUtils.debug(TAG, "onCreate");
        PingMonitor.reset();
        EventBus.getDefault().register(this);

        networkReceiver = new NetWorkStateBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getApplication().registerReceiver(networkReceiver, filter);

        // Makes the first runPacketLoop call start PingMonitor once.
        pendingStart = true;
        prefs = getSharedPreferences("vpn_sp_name", MODE_PRIVATE);
        defaultPackageId = prefs.getString("default_package_id", null);
        // Registers this instance, which run() later reaches through VpnManager.vpnService to set
        // sessionManager.
        VpnManager.setVpnService(this);
        vpnConfig = ListenerRegistry.instance.defaultSubnet();
        vpnThread = new Thread(this, "VPNServiceThread");
        vpnThread.start();
        // running is set after the thread starts. run() reaches its packet loop only after
        // consent, tunnel setup, a 500 ms pause and proxy start.
        setRunning(true);

        VpnController.postResetEvent();

        Log.e("###", "WuVpnService start end ");

        localIp = IpUtils.parseIpv4(vpnConfig.host);
        super.onCreate();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.e("###", "WuVpnService  onDestroy start " + " " + hashCode());

        VpnController.postError(new RuntimeException("执行 加速服务 的 onDestroy"));
        VpnController.stopCollector();
        VpnController.postStopEvent();

        // shutdownNow interrupts running tasks such as link creation and ping monitoring. onCreate
        // builds a new executor next time.
        if (null != VpnManager.executor) VpnManager.executor.shutdownNow();
        PingMonitor.lastLatency = null;
        closeTunInterface();
        // Closing the GeoIP reader and disposing links and the proxy run on a new thread, so
        // onDestroy does not wait for them.
        new Thread(() -> {
            // 关闭 geoipReader
            try { closeGeoIpReader(); } catch (IOException ignore) {}
            dispose();
        }).start();

        // Clearing running before the interrupt ends the packet loop and keeps run()'s finally
        // block from calling onDestroy a second time.
        running = false;
        silentPlaying = false;
        stopForeground(true);
        stopSilentAudio();

        if (null != vpnThread) vpnThread.interrupt();
        VpnManager.clearVpnService();
        // Posted before unregistering; getEvent ignores this value.
        EventBus.getDefault().post("stopVpn");
        EventBus.getDefault().unregister(this);
        if (networkReceiver != null) {
            getApplication().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        stopSelf();

        Log.e("###", "WuVpnService  onDestroy end ");
    }

    /**
     * Takes the track out under audioLock, then stops, flushes and releases it outside the lock. A
     * second call finds null and does nothing. Errors from the track are logged, not thrown.
     */
    public void stopSilentAudio() {
        final AudioTrack ref;
        synchronized (audioLock) {
            silentPlaying = false;
            ref = silentTrack;
            silentTrack = null;
        }
        if (ref != null) {
            try {
                ref.stop();
                ref.flush();
                ref.release();
            } catch (Exception e) {
                e.getStackTrace();
                Log.e("###", "stopSilentAudio: " + e.getMessage());
            }
        }
    }

    /**
     * Polls every 100 ms, with no time limit, until VpnService.prepare returns null, meaning the
     * user has granted VPN consent. An interrupt ends the wait with the interrupt flag set.
     */
    public final void waitForVpnPrepare() {
        while (VpnService.prepare(this) != null) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
    /**
     * Set in onCreate and consumed by the first runPacketLoop call.
     */
    public boolean pendingStart;
    /**
     * Opens streams on the tun descriptor and waits in 100 ms steps for the TCP proxy. It then
     * reads one packet at a time into the shared buffer and dispatches it. The loop ends at end of
     * stream or when running is cleared; the tunnel is then closed and tunFd set to null, so
     * another call needs a new tunnel.
     */
    public final void runPacketLoop() throws Exception {
        if (pendingStart) {
            pendingStart = false;
            VpnManager.executor.execute(new Runnable() {
                @Override
                public void run() {
                    PingMonitor.startMonitoring();
                }
            });
        }
        int len = 0;
        tunOut = new FileOutputStream(tunFd.getFileDescriptor());
        tunIn = new FileInputStream(tunFd.getFileDescriptor());

        // handleTcpPacket reads sessionManager.localPort, so packets must not be dispatched before
        // the proxy exists.
        while (sessionManager == null) {
            Thread.sleep(100);
        }

        while (len != -1 && running) {
            // setBlocking(true) in establishTunnel makes this read wait for a packet. A length of
            // 0 is skipped.
            len = tunIn.read(packetBuffer);
            if (len > 0) {
                dispatchPacket(ipPacket, len);
                LogUtils.debug("mStopIPHeader", "DestinationIP:" + ipPacket.getDestIp() + "---" + "SourceIP:" + ipPacket.getSourceIp());
            }
        }
        tunIn.close();
        closeTunInterface();
    }



    /**
     * Only TCP and UDP are handled; other protocols are read and dropped.
     */
    public void dispatchPacket(IpHeader ipPacket, int packetSize) throws IOException {
        switch (ipPacket.getProtocol()) {
            case 6: // TCP protocol
                handleTcpPacket(ipPacket, packetSize);
                break;
            case 17://udp
                handleUdpPacket(ipPacket, packetSize);
                break;
        }

        // After forwarding, every UDP packet except those sent to this one address is also
        // recorded for PingMonitor.
        if (!"192.168.50.9".equals(ipPacket.getDestIp()) && ipPacket.getProtocol() == 17) {
            PingMonitor.recordHost(ipPacket);
        }
    }
    /**
     * Performs NAT toward the local proxy in both directions, rewriting the packet in place and
     * writing it back to the tun. Example: an app sends from port 40000 to R:443, and the packet
     * is rewritten to come from R:40000 and go to localIp at the proxy port. The proxy's reply
     * from its port to R:40000 is looked up by port 40000 and rewritten to come from R:443 to
     * localIp.
     */
    public final void handleTcpPacket(IpHeader ipHeader, int packetSize) throws IOException {

        TcpHeader tcpHeader = this.tcpHeader;
        // The TCP header begins after the IP header, which is longer than 20 bytes when options
        // are present.
        tcpHeader.offset = ipHeader.getHeaderLength();

        // A source port equal to the proxy port marks a packet coming back from the proxy.
        if (tcpHeader.getSourcePort() == sessionManager.localPort) {
            //收包
            final NatSession session = SessionTable.getSession(tcpHeader.getDestPort());
            // Replies whose destination port has no session are dropped.
            if (session != null) {
                ipHeader.setSourceAddress(ipHeader.getDestAddress());
                tcpHeader.setSourcePort(session.remotePort);
                ipHeader.setDestAddress(localIp);

                IpUtils.verifyReplyChecksum(ipHeader, tcpHeader);

                tunOut.write(ipHeader.buffer, ipHeader.offset, packetSize);
            }
        } else {
            //发包
            short portKey = tcpHeader.getSourcePort();
            NatSession session = SessionTable.getSession(portKey);
            // A new session replaces the old one when the port is reused for a different remote
            // address or port.
            if (session == null || session.remoteIP != ipHeader.getDestAddress() || session.remotePort != tcpHeader.getDestPort()) {
                session = SessionTable.createSession(portKey, ipHeader.getDestAddress(), tcpHeader.getDestPort(), "TCP");
            }


            session.lastRefreshTime = System.currentTimeMillis();
            session.packetSent++;


            int tcpDataSize = ipHeader.getPayloadLength() - tcpHeader.getHeaderLength();
            // The second outbound packet of a session is not forwarded when it carries no data.
            if (session.packetSent == 2 && tcpDataSize == 0) {
                return;
            }

            // The first packet with more than 10 data bytes is parsed for HTTP details. Later
            // packets only fill in the host, and only for plain HTTP sessions that still lack both
            // host and URL.
            if (session.bytesSent == 0 && tcpDataSize > 10) {
                int dataOffset = tcpHeader.offset + tcpHeader.getHeaderLength();
                HttpParser.parsePayload(session, tcpHeader.buffer, dataOffset, tcpDataSize);
            } else if (session.bytesSent > 0
                    && !session.isHttpsSession && session.isHttp
                    && session.remoteHost == null
                    && session.requestUrl == null) {
                int dataOffset = tcpHeader.offset + tcpHeader.getHeaderLength();
                String host = HttpParser.extractHost(tcpHeader.buffer, dataOffset, tcpDataSize);
                session.remoteHost = host;
                if (session.remoteHost == null) {
                    session.remoteHost = IpUtils.formatIpv4(session.remoteIP);
                }

                session.requestUrl = "http://" + session.remoteHost + "/" + session.pathUrl;
            }

            // Packets to this one address and port are not forwarded to the proxy.
            if (IpUtils.formatIpv4(session.remoteIP).equals("203.0.113.12") && session.remotePort == 15730)
                return;

            ipHeader.setSourceAddress(ipHeader.getDestAddress());
            ipHeader.setDestAddress(localIp);
            tcpHeader.setDestPort(sessionManager.localPort);
            IpUtils.verifyReplyChecksum(ipHeader, tcpHeader);

            tunOut.write(ipHeader.buffer, ipHeader.offset, packetSize);
            // bytesSent grows only after the write, so the first-data test above stays true until
            // some data has actually been forwarded.
            session.bytesSent += tcpDataSize;


            String primaryDomain = IpUtils.formatIpv4(session.remoteIP);
            String secondaryDomain = session.remoteHost;
            // remotePort is a short, and & 0xffff maps negative values back to their port, e.g. -1
            // to 65535.
            int remotePort = session.remotePort & 0xffff;

            // Hosts that are plain IPv4 addresses are not reported
            if (!TextUtils.isEmpty(secondaryDomain) &&
                    secondaryDomain.matches("^((25[0-5]|(2[0-4]|1[0-9]|[1-9]|)[0-9])(\\.(?!$)|$)){4}$")) {
                return;
            }
            // Example for a foreign address: first seen without a host name, it posts one
            // ConnectionInfo and caches type 1. A later packet for the same address with a host
            // name posts again and upgrades the cache to 2. After that, no more posts are made for
            // that address.
            if (!isDomesticHost(secondaryDomain) && !isDomesticHost(primaryDomain)) {

                int infoType = TextUtils.isEmpty(secondaryDomain) ? 1 : 2;

                if (ValueCache.getInstance().getPrimary(primaryDomain) == null) {
                    EventBus.getDefault().post(new ConnectionInfo(appId, primaryDomain, secondaryDomain, remotePort, 1));
                    ValueCache.getInstance().putPrimary(primaryDomain, infoType);
                } else if (ValueCache.getInstance().getPrimary(primaryDomain) == 1 && infoType == 2) {
                    EventBus.getDefault().post(new ConnectionInfo(appId, primaryDomain, secondaryDomain, remotePort, 1));
                    ValueCache.getInstance().putPrimary(primaryDomain, infoType);
                }

                Log.e("onTcpPacketReceived", "ip: " + primaryDomain);
                Log.e("onTcpPacketReceived", "domain: " + secondaryDomain);
            }
        }
    }
    /**
     * Forwards one UDP packet without the local proxy. The payload is a copy, so the next read can
     * reuse the shared buffer while the copy waits in a queue.
     */
    public final void handleUdpPacket(IpHeader ipHeader, int packetSize) throws UnknownHostException {
        int totalLength = ipHeader.getTotalLength();
        // The copy is totalLength bytes long, and the view covers packetSize bytes, the count read
        // from the tun.
        ByteBuffer payload = ByteBuffer.wrap(Arrays.copyOf(packetBuffer, totalLength), 0, packetSize);
        payload.limit(packetSize);

        final Packet referencePacket = new Packet(payload);
        referencePacket.swapSourceAndDestination();
        // The domestic test runs on the destination address string. Domestic destinations go to a
        // per-destination direct connection that receives the swapped Packet; others go through
        // the selected remote link.
        if (isDomesticHost(ipHeader.getDestIp())) {
            RemoteConnectionNonstop conn = RemoteConnectionNonstop.getOrCreate(null, ProtoType.PROTO_TYPE_UDP, ProtoType.PROTO_TYPE_UDP, ipHeader.getDestIp(), udpHeader.getDestPort() & 0xffff, null, tunOut, referencePacket);
            if (conn != null) {
                try {
                    // If put is interrupted, the error is printed and the chunk is not queued, but
                    // updateInterest still runs.
                    conn.pendingWrites.put(new WriteChunk(payload, 0));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                conn.updateInterest();
            }
        } else {
            RemoteConnection conn = selectConnection();
            // With no link selected yet, the packet is dropped.
            if (conn != null) {
                conn.enqueueSend(2, ipHeader.getDestIp(), udpHeader.getDestPort() & 0xffff, udpHeader.getSourcePort() & 0xffff, payload, packetSize, null, tunOut, referencePacket);
            }
            payload.clear();

            String ip = ipHeader.getDestIp();
            int remotePort = udpHeader.getDestPort() & 0xffff;
            // Each foreign destination address is reported once, with type 2.
            if (ValueCache.getInstance().getSecondary(ip) == null) {
                EventBus.getDefault().post(new ConnectionInfo(appId, ip, "", remotePort, 2));
                ValueCache.getInstance().putSecondary(ip, 1);
            }
        }
    }

    /**
     * Current track, replaced and read under audioLock.
     */
    public AudioTrack silentTrack;
    /**
     * Blocks its caller. It creates a streaming mono, 16-bit, 44100 Hz track and writes one buffer
     * of zeros every 10 s while silentPlaying holds, then releases the track. It returns at once
     * if a track is already playing, and stops a stale track first. Any error while writing or
     * sleeping ends the loop.
     */
    public void playSilentAudio() {
        LogUtils.debug("SilentAudio", "playSilentAudio...");
        final int sampleRate = 44100;
        final int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
        final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        final int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        AudioTrack track;
        synchronized (audioLock) {
            if (silentPlaying && silentTrack != null) {
                return;
            }
            if (silentTrack != null) {
                // stopSilentAudio takes audioLock again, which Java allows because intrinsic locks
                // are reentrant.
                stopSilentAudio();
            }
            silentPlaying = true;
            track = silentTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, audioFormat, bufferSize, AudioTrack.MODE_STREAM);
        }
        track.play();
        short[] data = new short[bufferSize];
        Arrays.fill(data, (short) 0);
        LogUtils.debug("SilentAudio", "realPlay...");
        while (silentPlaying) {
            try {
                track.write(data, 0, bufferSize);
                Thread.sleep(10000);
            } catch (Throwable tr) {
                break;
            }
        }
        stopSilentAudio();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("###", "onStartCommand: " + startId + " hashCode: " + " " + hashCode());

        // The notification is built and startForeground called before the configuration check, so
        // every start command puts the service in the foreground, including ones that return
        // early.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(getApplicationContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("WU_ACCELERATE", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
            builder.setChannelId("WU_ACCELERATE");
        }
        int icon = ClientInfo.getNotificationIcon();
        builder.setTicker("蓝鲸助手正在后台运行")
                .setContentTitle("蓝鲸助手正在为您的游戏加速")
                .setSmallIcon(icon)
                .setContentText("为了能正常加速，请不要结束应用。")
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setPriority(Notification.PRIORITY_HIGH);

        Notification notification = builder.build();
        // Assigning defaults here replaces the vibrate default set on the builder with sound only.
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notificationManager.notify(1, notification);
        startForeground(1, notification);

        if (tcpIp == null && udpIp == null) {
            VpnController.postInfoLog("tcpip == null && udpip == null. 判断是系统在自动启动这个服务，忽略本次启动请求");
            return super.onStartCommand(intent, flags, startId);
        }

        // When the vpnKeepAlive preference is true, each start command launches playback on a new
        // thread; playSilentAudio returns at once if a track is already playing.
        boolean vpnKeepAlive = getSharedPreferences("vpn_keep_alive", MODE_PRIVATE).getBoolean("vpnKeepAlive", false);
        if (vpnKeepAlive) {
            silentThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.e("###", "onStartCommand  playSilentAudio");
                    playSilentAudio();
                }
            });
            silentThread.start();
        }
        return super.onStartCommand(intent, flags, startId);
    }
    @Override
    public void run() {
        // Order matters: consent, tunnel, proxy, then links, because runPacketLoop needs tunFd and
        // waits for sessionManager. The finally block reports the stop and calls onDestroy only
        // while running is still set, meaning the loop ended without onDestroy having run.
        try {
            waitForVpnPrepare();
            // waitForVpnPrepare returns with the interrupt flag set when interrupted. Returning
            // here still runs the finally block.
            if (Thread.currentThread().isInterrupted()) return;
            tunFd = establishTunnel();
            VpnController.postResetEvent();
            VpnController.restartCollector();
            VpnController.postInfoLog("加速服务小钥匙已经生成...");

            try {Thread.sleep(500); } catch (InterruptedException e) { e.printStackTrace(); }

            // Set through VpnManager.vpnService, the instance registered in onCreate. Its
            // localPort is the target that handleTcpPacket writes.
            VpnManager.vpnService.sessionManager = new TcpProxyServer(0);
            VpnManager.vpnService.sessionManager.start4();
            startConnections();
            // Sessions from a previous run are cleared before packets flow.
            SessionTable.clearAll();

            // PortHostService is started only when getInstance returns non-null.
            if (PortHostService.getInstance() != null) {
                PortHostService.start(getApplicationContext());
            }
            ListenerRegistry.instance.notifyStarted(this);

            while (running) runPacketLoopOnce();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ListenerRegistry.instance.notifyStopped(this);
            VpnStateClient.postEvent(this, new VpnStoppedEvent());
            if (running) onDestroy();
            VpnStateClient.notifyVpnStopped(this, tcpToken);
        }
    }

    public final void runPacketLoopOnce() throws Exception {
        runPacketLoop();
    }


    /**
     * Closing errors are only logged. tunOut is set to null here, while runPacketLoop closes tunIn
     * itself.
     */
    public void closeTunInterface() {
        try {
            if (this.tunFd != null) {

                this.tunFd.close();
                this.tunFd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tunOut = null;
    }
    /**
     * Destroys the router, every link, the tunnel and the proxy, setting each field to null so
     * later calls skip it. All steps share one try, so an exception skips the remaining steps and
     * is only logged.
     */
    public final void dispose() {
        try {
            Log.e("###", "WuVpnService  dispose start ");
            if (connectionHolder != null) {
                CloseUtils.closeIOQuietly(connectionHolder);
                connectionHolder = null;
            }

            if (wifiUdpConnection != null) {
                wifiUdpConnection.destroy();
                Log.e("###", "删除 wifiUDPConnection");
                wifiUdpConnection = null;
            }
            if (wifiUdpConnection2 != null) {
                wifiUdpConnection2.destroy();
                Log.e("###", "删除 wifiUDPConnection2");
                wifiUdpConnection2 = null;
            }
            if (wifiTcpConnection != null) {
                wifiTcpConnection.destroy();
                Log.e("###", "删除 wifiTDPConnection");
                wifiTcpConnection = null;
            }

            if (mobileUdpConnection != null) {
                mobileUdpConnection.destroy();
                Log.e("###", "删除 mobileUDPConnection");
                mobileUdpConnection = null;
            }
            if (mobileUdpConnection2 != null) {
                mobileUdpConnection2.destroy();
                Log.e("###", "删除 mobileUDPConnection2");
                mobileUdpConnection2 = null;
            }
            if (mobileTcpConnection != null) {
                mobileTcpConnection.destroy();
                Log.e("###", "删除 mobileTDPConnection");
                mobileTcpConnection = null;
            }


            closeTunInterface();

            if (sessionManager != null) {
                sessionManager.stop();
                sessionManager = null;
            }

            RemoteConnectionNonstop.releaseAll();

            setRunning(false);
            PingMonitor.reset();
            Log.e("###", "WuVpnService  dispose end ");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("###", "WuVpnService  dispose e: " + Log.getStackTraceString(e));
        }
    }
    /**
     * Builds the tun with one address from vpnConfig, the MTU, a route for every IPv4 address and
     * one DNS server, in blocking mode. Because addAllowedApplication is called, only the listed
     * apps send traffic through this VPN; packages that are not installed are skipped.
     */
    public final ParcelFileDescriptor establishTunnel() throws Exception {
        final Builder vpnServiceBuilder = new Builder();

        vpnServiceBuilder.setSession(getString(R.string.app_name));
        vpnServiceBuilder.setMtu(MTU);

        vpnServiceBuilder.addAddress(vpnConfig.host, vpnConfig.prefix);
        vpnServiceBuilder.addRoute(VPN_ROUTE, 0);

        vpnServiceBuilder.addDnsServer("8.8.8.8");

        vpnServiceBuilder.setBlocking(true);

        Set<String> apps = getBypassedPackages();
        for (String app : apps) {
            try {
                vpnServiceBuilder.addAllowedApplication(app);
            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.debug(TAG, "package not installed: " + app);
            }
        }

        // When connectType is "0", only the fixed package list is allowed. Any other value also
        // adds defaultPackageId from preferences and this app.
        boolean res = !"0".equals(WuVpnService.connectType);
        if (res) {//非国服模式
            vpnServiceBuilder.addAllowedApplication(defaultPackageId);
            vpnServiceBuilder.addAllowedApplication(this.getPackageName());
            LogUtils.error("###", "加入虚拟网卡");
        } else {
            LogUtils.error("###", "国服禁止加入虚拟网卡");
        }

        return vpnServiceBuilder.establish();

    }

    /**
     * Returns a new set on each call, built with an anonymous HashSet subclass. establishTunnel
     * passes every entry to addAllowedApplication.
     */
    public static HashSet<String> getBypassedPackages() {
        return new HashSet<String>() {{
            add("com.android.packageinstaller");
            add("com.google.android.packageinstaller");
            add("com.android.vending");
            add("com.google.android.gms");
            add("com.google.android.gsf");
            add("com.spectrum.android.ping");
            add("com.huawei.magazine");

            add("com.android.systemui");
            add("miui.systemui.plugin");
            add("com.miui.screenrecorder");
            add("com.miui.powerkeeper");
            add("com.miui.qr");
            add("com.miui.contentcatcher");
            add("com.miui.securitycenter");
            add("com.miui.notification");
            add("com.miui.daemon");
            add("com.miui.securitycore");
            add("com.miui.misound");
            add("com.miui.bugreport");
            add("com.miui.catcherpatch");
            add("com.miui.fmservice");
            add("com.miui.face");
            add("com.miui.touchassistant");
            add("com.miui.cloudservice.sysbase");
            add("com.miui.cleanmaster");
            add("com.miui.freeform");
            add("com.miui.wmsvc");
            add("com.miui.audiomonitor");
            add("com.qualcomm.qti.services.secureui");
            add("com.qualcomm.qti.smq");
            add("com.qualcomm.qti.qtisystemservice");
            add("com.qualcomm.qti.qmmi");
            add("com.qualcomm.qti.poweroffalarm");
            add("com.qualcomm.qti.workloadclassifier");
            add("com.qualcomm.wfd.service");
            add("com.qualcomm.location");
            add("com.xiaomi.aiasst.vision");
            add("com.xiaomi.aiasst.service");
            add("com.xiaomi.drivemode");
            add("com.xiaomi.joyose");
            add("com.xiaomi.location.fused");
            add("com.xiaomi.mi_connect_service");
            add("com.xiaomi.misettings");
            add("com.xiaomi.powerchecker");
            add("com.android.dynsystem");
            add("com.android.inputdevices");
            add("com.android.keychain");
            add("com.android.location.fused");
            add("com.android.localtransport");
            add("com.android.networkstack.inprocess");
            add("com.android.providers.settings");
            add("com.android.provision");
            add("com.android.phone.overlay.common");
            add("com.android.settings");
            add("com.android.server.telecom");
            add("com.android.wallpapercropper");
            add("com.android.wallpaperbackup");
            add("com.qti.snapdragon.qdcm_ff");
            add("com.qti.diagservices");
            add("com.longcheertel.AutoTest");
            add("com.longcheertel.cit");
            add("com.longcheertel.midtest");
            add("com.longcheertel.modemlog");
            add("com.longcheertel.sarauth");
            add("com.caf.fmradio");
            add("com.fingerprints.extension.service");
            add("com.dsi.ant.server");
            add("com.goodix.fingerprint");
            add("com.wapi.wapicertmanage");
            add("com.tencent.soter.soterserver");
            add("android");
        }
        };
    }

    /**
     * A true value stops playback when the keep-alive preference is on. A false value starts a new
     * playback thread unless the current track reports PLAYSTATE_PLAYING. The preference is read
     * again on each event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BooleanHolder messageEvent) {
        SharedPreferences settings = getSharedPreferences("vpn_keep_alive", MODE_PRIVATE);
        if (messageEvent.getValue()) {
            if (settings.getBoolean("vpnKeepAlive", false)) {
                silentPlaying = false;
                stopSilentAudio();
            }
        } else {
            Log.e("###", "onMessageEvent vpnKeepAlive: " + settings.getBoolean("vpnKeepAlive", false));
            if (settings.getBoolean("vpnKeepAlive", false)) {
                Log.e("###", "onMessageEvent  playSilentAudio");
                if (silentTrack != null && silentTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    Log.e("###", "旧的音乐播放器还在播");
                    return;
                }

                Log.e("###", "旧的音乐播放器被杀掉，新建新的音乐播放器播放");
                // 继续播放
                silentThread = new Thread(this::playSilentAudio);
                silentThread.start();
            }
        }
    }
}
