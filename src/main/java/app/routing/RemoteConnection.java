/*
 * Keeps one link to the remote server at remoteIp:remotePort over TCP or UDP, on Wi-Fi or
 * cellular, and carries proxied traffic through it both ways. The constructor starts a listen loop
 * that calls tryConnect every 100 ms; a successful connect sets connectStatus to "1" and starts
 * readLoop, writeLoop and speedTestLoop on threadPool, and when any of them sets connException the
 * listen loop calls stopConnection so a later pass reconnects. Outgoing traffic enters through
 * enqueueSend into sendQueue and is wrapped by packetParser in writeLoop. Bytes read by readLoop
 * go back through the parser, which was given this object as its Callback, into sendResult; that
 * method hands payloads to the matching TcpTunnel or writes rebuilt UDP packets to tunOutput. The
 * static connectionMap and udpCache, shared by all instances, tie each source port, destination
 * and protocol to a tunnel object and a connected flag.
 */
package app.routing;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.Toast;

import androidx.annotation.NonNull;

import clientsdk.Callback;
import clientsdk.Clientsdk;
import clientsdk.PacketParser;
import clientsdk.PacketProperty;

import com.mineza.event.TokenExpireEvent;
import com.mineza.vpn.Packet;
import com.blankj.utilcode.util.CloseUtils;
import com.mineza.vpn.server.ConnType;
import com.mineza.vpn.server.NetType;
import com.mineza.vpn.server.ProtoType;
import com.mineza.vpn.service.WuVpnService;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONObject;

import app.speedtest.stats.TrafficStats;
import app.net.util.LogUtils;
import app.net.util.SharedState;
import app.net.util.VpnManager;
import app.util.network.NetworkUtils;
import app.tunnel.TcpProxyServer;
import app.tunnel2.TcpTunnel;
import app.tunnel2.WriteChunk;
import app.vpn.client.VpnStateClient;

/**
 * Implements Callback so the parser created in the constructor can return decoded packets through
 * sendResult; nearly all state is in public mutable fields that the listen thread, the three
 * worker threads and the parser's callback read and write.
 */
public class RemoteConnection implements Callback {
    public ConnType connType;
    public ProtoType localProtoType;
    public ProtoType remoteProtoType;
    public NetType netType;
    public String remoteIp;
    public int remotePort;
    /**
     * Milliseconds speedTestLoop sleeps between speed packets; set once in the constructor from
     * connType and remoteProtoType.
     */
    public int speedTestInterval;
    public String appId;
    public String appSecret;
    public String token;

    public PacketParser packetParser;
    /**
     * Only "1" passes isConnectStatusOk, which every worker loop checks on each pass;
     * stopConnection sets "-1", and nothing here sets "0" after the constructor.
     */
    public volatile String connectStatus = "0";//"-1"未连接 "0"正在连接 "1"已连接

    public ExecutorService listenExecutor;//监听并维持连接的线程池
    /**
     * Holds at most one pending cellular request: it is replaced before each forced attempt,
     * unregistered when Wi-Fi goes away in the mobile UDP branch, and unregistered again in
     * destroy.
     */
    public ConnectivityManager.NetworkCallback networkCallback;//每次连接前取消注册

    /**
     * Static, so every constructor call overwrites it and all instances use the context of the
     * most recently built one.
     */
    public static Context appContext;

    /**
     * Target of each channel read; readLoop copies out exactly the bytes read and then clears it
     * for the next read.
     */
    public final ByteBuffer readBuffer = ByteBuffer.allocate(20480);
    public ExecutorService threadPool;
    public ProxySocket channel;
    public FileOutputStream tunOutput;
    /**
     * Allocated lazily to the length of the first speed packet and then reused for every later
     * one.
     */
    public ByteBuffer speedBuffer;

    /**
     * Staging area for UDP replies in sendResult: the payload is copied in at offset 28 and 28
     * plus the payload length bytes of the rebuilt packet go to tunOutput.
     */
    public ByteBuffer udpBuffer = ByteBuffer.allocate(20480);

    public String localProtoName = "";
    public String remoteProtoName = "";
    public String netTag = "";
    public String modeName = "";
    public String logTag = "";

    //速度测试计算指标
    public String lastRtt = "--";
    public String rttExtra = "--";
    /**
     * Size of one loss window: rttBeginCount counts speed packets sent in the window, rttEndCount
     * the replies accepted, and lostRate is (begin - end) / begin, so 10 sent with 8 replies gives
     * 0.2.
     */
    public volatile int maxRttCount = 50;
    public volatile int rttBeginCount = 0;
    public volatile int rttEndCount = 0;
    public volatile long lastRttTime = 0;
    public volatile int rttSum = 0;
    public volatile int averageRtt = 0;
    public volatile float lostRate = 0f;

    public boolean forceMobile = false;
    /**
     * True from the moment a cellular request is filed until its callback finishes; while set the
     * listen loop does not tear the link down and tryConnect waits, giving up after 5000 ms.
     */
    public volatile boolean forcingConnect = false;//是否正在强制Mobile重新连接中
    public long connectStartTime = 0;
    public boolean testEnabled = true;
    /**
     * Set only by destroy; besides ending every loop it makes enqueueSend drop new tasks.
     */
    public volatile boolean stopped = false;//为了退出线程本次线程监听
    /**
     * Raised by any worker on an I/O failure, by the speed test timeout and by
     * scheduleStopConnect; the listen loop reacts by calling stopConnection, which clears it
     * again.
     */
    public volatile boolean connException = false;
    /**
     * Set when the listen loop tore the link down after a failure; the next successful connect
     * with a local TCP protocol then replaces the running TcpProxyServer and clears it.
     */
    public volatile boolean needMobileRetry = false;


    /**
     * Bounded to 256 tasks: enqueueSend discards the oldest when full, and writeLoop puts a task
     * back at the head if writing it fails, so order is kept across reconnects since
     * stopConnection does not clear the queue.
     */
    public LinkedBlockingDeque<SendTask> sendQueue = new LinkedBlockingDeque<>(256);

    /**
     * Shared by all instances and created by the first constructor that runs. Keys are
     * "srcPort-destAddress-destPort-proto" for the tunnel object, plus the same key with
     * "-Connected" for its Boolean flag. UDP tunnels live in udpCache, and only their flags are
     * kept here.
     */
    public static volatile ConcurrentHashMap<String, Object> connectionMap;

    /**
     * Set by onUnavailable or by the 5000 ms forced-connect timeout; the only place that clears it
     * is the mobile UDP branch of tryConnect when Wi-Fi is off.
     */
    public boolean dualChannelError = false;//双通道错误时设置为true，不再重连

    /**
     * True only when a tunnel is registered and its flag is present and not Boolean.FALSE; the
     * identity test works because putConnection stores Boolean.FALSE and setConnected stores an
     * autoboxed true.
     */
    public static boolean isConnected(int srcPort, String destAddress, int destPort, String proto) {
        return (getConnection(srcPort, destAddress, destPort, proto) != null &&
                connectionMap.get(srcPort + "-" + destAddress + "-" + destPort + "-" + proto + "-Connected") != null &&
                connectionMap.get(srcPort + "-" + destAddress + "-" + destPort + "-" + proto + "-Connected") != Boolean.FALSE
        );
    }

    /**
     * Does nothing when no tunnel is registered for the key. True stores the flag; false removes
     * the base key and the flag from connectionMap, and for UDP the tunnel itself stays in
     * udpCache while only its flag goes.
     */
    public static void setConnected(int srcPort, String destAddress, int destPort, String proto, boolean connected) {
        if (getConnection(srcPort, destAddress, destPort, proto) != null) {
            if (connected) {
                connectionMap.put(srcPort + "-" + destAddress + "-" + destPort + "-" + proto + "-Connected", connected);
            } else {
                connectionMap.remove(srcPort + "-" + destAddress + "-" + destPort + "-" + proto);
                connectionMap.remove(srcPort + "-" + destAddress + "-" + destPort + "-" + proto + "-Connected");
            }
        }
    }

    /**
     * Acts only when the stored object is a different reference, so re-registering the same tunnel
     * keeps its flag, while a new object starts at Boolean.FALSE until a state 1 reply arrives.
     * Example key: source port 5000, destination "h", port 80, TCP gives "5000-h-80-TCP".
     */
    public static void putConnection(int srcPort, String destAddress, int destPort, String proto, Object tcpTunnel) {
        if (getConnection(srcPort, destAddress, destPort, proto) != tcpTunnel) {
            if ("UDP".equals(proto)) {
                udpCache.put(srcPort + "-" + destAddress + "-" + destPort + "-" + proto, tcpTunnel);
            } else {
                connectionMap.put(srcPort + "-" + destAddress + "-" + destPort + "-" + proto, tcpTunnel);
            }
            connectionMap.put(srcPort + "-" + destAddress + "-" + destPort + "-" + proto + "-Connected", Boolean.FALSE);
        }
    }

    /**
     * Only the exact string "UDP" is looked up in udpCache; every other proto string goes to
     * connectionMap.
     */
    public static Object getConnection(int srcPort, String destAddress, int destPort, String proto) {
        if ("UDP".equals(proto)) {
            return udpCache.get(srcPort + "-" + destAddress + "-" + destPort + "-" + proto);
        } else {
            return connectionMap.get(srcPort + "-" + destAddress + "-" + destPort + "-" + proto);
        }
    }

    /**
     * Holds at most 400 UDP entries; entryRemoved runs on eviction, removal and replacement, and
     * drops the matching "-Connected" flag so connectionMap does not keep flags for tunnels the
     * cache has let go.
     */
    public static final LruCache<String, Object> udpCache = new LruCache<String, Object>(400) {
        @Override
        public void entryRemoved(boolean evicted, String key, Object oldValue, Object newValue) {
            super.entryRemoved(evicted, key, oldValue, newValue);

            connectionMap.remove(key + "-Connected");
        }
    };

    public boolean isConnectStatusOk() {
        return this.connectStatus.equals("1");
    }

    /**
     * Leaves every field at its default: no parser, no listen loop and no channel.
     */
    public RemoteConnection() {
    }

    /**
     * 构造函数,所有的网络类型配置信息默认与VPN信息同步
     */
    public RemoteConnection(Context context, ConnType connType, ProtoType localProtoType, ProtoType protoType, NetType netType, String remoteIp, int remotePort) {
        // The WuVpnService values map by position: udpToken becomes token, udpKey becomes appId
        // and udpIv becomes appSecret.
        this(context, connType, localProtoType, protoType, netType, remoteIp, remotePort, WuVpnService.udpToken, WuVpnService.udpKey, WuVpnService.udpIv);
    }

    /**
     * 构造函数,所有的网络类型配置信息手动配置
     */
    public RemoteConnection(Context context, ConnType connType, ProtoType localProtoType, ProtoType remoteProtoType, NetType netType, String remoteIp, int remotePort, String token, String appId, String appSecret) {
        // Assigns the static field through this, so it affects every instance.
        this.appContext = context;
        this.connType = connType;
        this.localProtoType = localProtoType;
        this.remoteProtoType = remoteProtoType;
        this.netType = netType;
        this.remoteIp = remoteIp;
        this.remotePort = remotePort;
        // Worked values: test over TCP 600, test over UDP 300, normal over TCP 1000, normal over
        // UDP 500.
        this.speedTestInterval = (this.connType == ConnType.CONN_TYPE_TEST ? (remoteProtoType == ProtoType.PROTO_TYPE_TCP ? 600 : 300) : (remoteProtoType == ProtoType.PROTO_TYPE_TCP ? 1000 : 500));//tcp连接测速比UDP耗时长
        this.localProtoName = localProtoType == ProtoType.PROTO_TYPE_TCP ? "TCP" : "UDP";
        this.remoteProtoName = remoteProtoType == ProtoType.PROTO_TYPE_TCP ? "TCP" : "UDP";
        this.netTag = netType == NetType.NET_TYPE_WIFI ? "W" : "M";
        this.modeName = connType == ConnType.CONN_TYPE_TEST ? "Testing" : "Normal";
        // For example local TCP, remote UDP, mobile, normal mode gives
        // "Tunneling-TCP-UDP-M-Normal".
        this.logTag = "Tunneling-" + localProtoName + "-" + remoteProtoName + "-" + netTag + "-" + modeName;

        this.connectStatus = "0";
        if (this.connectionMap == null) {
            this.connectionMap = new ConcurrentHashMap<>();
        }

        // Any rejected configuration returns before the executor and parser exist, so such an
        // instance never connects. The port check here accepts 0, but tryConnect later requires a
        // port above 0.
        if ((this.localProtoType != ProtoType.PROTO_TYPE_TCP && this.localProtoType != ProtoType.PROTO_TYPE_UDP) ||
                (this.remoteProtoType != ProtoType.PROTO_TYPE_TCP && this.remoteProtoType != ProtoType.PROTO_TYPE_UDP)) {
            LogUtils.debug(logTag, "create remoteConnection error localProtoType:" + this.localProtoType + ",remoteProtoType:" + this.remoteProtoType);
            return;
        }
        if (this.netType != NetType.NET_TYPE_WIFI && this.netType != NetType.NET_TYPE_MOBILE) {
            LogUtils.debug(logTag, "create remoteConnection error netType:" + this.netType);
            return;
        }
        if (this.remoteIp == null || this.remoteIp.equals("") || remotePort < 0) {
            LogUtils.debug(logTag, "remote IP and port error");
            return;
        }

        listenExecutor = Executors.newCachedThreadPool();
        // The parser is built with this object as its Callback and configured with the credentials
        // before the listen loop can attempt a connect.
        if (packetParser == null) {
            packetParser = Clientsdk.init(RemoteConnection.this);
            this.token = token;
            this.appId = appId;
            this.appSecret = appSecret;
            packetParser.config(token, appId, appSecret);
        }

        listenExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Test instances run while testEnabled holds and normal ones while
                // WuVpnService.running holds; stopped ends either. Interrupting this thread, as
                // destroy's shutdownNow does, breaks out of the 100 ms sleep and ends the loop.
                while (((connType == ConnType.CONN_TYPE_TEST && testEnabled) || (connType == ConnType.CONN_TYPE_NORMAL && WuVpnService.running)) && !stopped) {
                    // A failure is not torn down while a forced cellular attempt is pending,
                    // because its callback still uses channel; needMobileRetry marks that the next
                    // good connect must rebuild the proxy server.
                    if (connException && !forcingConnect) {
                        stopConnection();
                        LogUtils.debug("RConnection", "stopConnection");
                        needMobileRetry = true;
                    }
                    try {
                        Thread.sleep(100);
                        tryConnect();
                    } catch (InterruptedException e) {
                        break;
                    }

                }
                LogUtils.debug(logTag, "socketListen loop exit");
            }
        });
    }

    /**
     * Called about every 100 ms; each early return just waits for the next pass. The branch on
     * netType and Wi-Fi state decides whether to connect at all and whether the socket must be
     * forced onto cellular; otherwise a fresh channel is opened and connected directly on this
     * thread, or asynchronously through a cellular network request.
     */
    public void tryConnect() {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A Wi-Fi link connects only while Wi-Fi is up.
        if (this.netType == NetType.NET_TYPE_WIFI) {
            if (this.isConnectStatusOk()) {
                return;
            }
            if (!NetworkUtils.isWifiConnected(appContext)) {
                LogUtils.debug(logTag, "socketListen-exit:wifi net not connected");
                return;
            }
            forceMobile = false;
            LogUtils.debug(logTag, "socketListen-connecting");
        } else if (this.netType == NetType.NET_TYPE_MOBILE) {
            // A mobile link with local TCP connects only when Wi-Fi is off and some network is
            // connected.
            if (localProtoType == ProtoType.PROTO_TYPE_TCP) {//4G-TCP直连网络
                if (this.isConnectStatusOk()) {
                    return;
                }
                if (NetworkUtils.isWifiConnected(appContext) || !NetworkUtils.isNetworkConnected(appContext)) {
                    LogUtils.debug(logTag, "socketListen-exit:mobile net not connected");
                    return;
                }
                forceMobile = false;
                LogUtils.debug(logTag, "socketListen-connecting");
            } else {//4G-UDP双通道网络
                if (this.isConnectStatusOk()) {
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(appContext)) {
                    LogUtils.debug(logTag, "socketListen-exit:mobile net not available");
                    return;
                }
                // With Wi-Fi off the channel connects without forcing cellular, so any pending
                // cellular request is unregistered, forcingConnect is cleared when that succeeds,
                // and the dual channel error is reset.
                if (!NetworkUtils.isWifiConnected(appContext)) {
                    forceMobile = false;
                    if (networkCallback != null) {
                        try {
                            cm.unregisterNetworkCallback(networkCallback);
                            networkCallback = null;
                            forcingConnect = false;
                        } catch (IllegalArgumentException e) {
                            Log.e("###", "NetworkCallback was already unregistered");
                        }
                    }
                    dualChannelError = false;//未开启wifi,取消双通道错误标识
                    LogUtils.debug(logTag, "socketListen-connecting:forceToMobileNet:" + forceMobile);
                } else {
                    // With Wi-Fi up the socket must be forced onto cellular, which is tried only
                    // when backupEnabled is set, never after a dual channel error, and not while
                    // an earlier forced attempt is pending; a pending attempt older than 5000 ms
                    // from connectStartTime is abandoned and marked as an error.
                    if (!WuVpnService.backupEnabled) {
                        LogUtils.debug(logTag, "socketListen-exit:dual channel not open");
                        return;
                    } else if (dualChannelError) {
                        LogUtils.debug(logTag, "socketListen-exit:dual channel error! not reconnect");
                        return;
                    } else if (forcingConnect) {
                        LogUtils.debug(logTag, "socketListen-exit:is forcing connecting");
                        if (System.currentTimeMillis() - connectStartTime > 5000) {
                            forcingConnect = false;
                            dualChannelError = true;//超时后取消强制重连标识，并设置为双通道错误,不再重连
                            LogUtils.debug(logTag, "socketListen-exit:cancel forcing connecting:connecting timeout");
                        }
                        return;
                    }
                    forceMobile = true;
                    LogUtils.debug(logTag, "socketListen-connecting:forceToMobileNet:" + forceMobile);
                }
            }
        }

        // stopConnection shuts the pool down, so a new one is needed before the workers can start
        // again.
        if (this.threadPool == null || this.threadPool.isShutdown()) {
            this.threadPool = Executors.newCachedThreadPool();
        }
        // The channel of a failed attempt is closed before the next one opens.
        CloseUtils.closeIOQuietly(channel);
        // A new channel is created on every attempt, of the kind given by remoteProtoType.
        channel = ProxySocket.create(remoteProtoType);
        connectStartTime = System.currentTimeMillis();
        try {
            // Unlike the constructor check, a port of 0 is refused here.
            if (remoteIp != null && !remoteIp.equals("") && remotePort > 0) {
                channel.setTimeout(2000);
                channel.configureSocket();

                // The forced path connects inside onAvailable instead of on this thread;
                // forcingConnect stays true until that callback ends or onUnavailable fires.
                if (forceMobile) {
                    forcingConnect = true;
                    if (cm == null) {
                        forcingConnect = false;
                        return;
                    }
                    if (networkCallback != null) {
                        try {
                            cm.unregisterNetworkCallback(networkCallback);
                            networkCallback = null;
                        } catch (IllegalArgumentException e) {
                            Log.e("###", "NetworkCallback was already unregistered");
                        }
                    }

                    // Asks the system for a network with cellular transport and internet
                    // capability.
                    NetworkRequest request = new NetworkRequest.Builder()
                            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .build();
                    networkCallback = new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(@NonNull Network network) {
                            LogUtils.debug(logTag, "socketListen-connecting:forceToMobileNet:onAvailable");
                            super.onAvailable(network);

                            // stopConnection may have closed and cleared channel before the
                            // network arrives.
                            if (channel == null) return;
                            try {
                                // Binding the socket to the cellular network before connecting
                                // makes the link use it even while Wi-Fi is the default; below API
                                // 22 no binding is done.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                    if (remoteProtoType == ProtoType.PROTO_TYPE_TCP) {
                                        network.bindSocket(channel.getSocket());
                                    } else {
                                        network.bindSocket(channel.getDatagramSocket());
                                    }
                                }
                                LogUtils.debug(logTag, "socketListen-" + "应用开始建立连接---前---强制Mobile,remote IP:" + remoteIp + ",remote port:" + remotePort);
                                channel.connect(new InetSocketAddress(remoteIp, remotePort));
                                LogUtils.debug(logTag, "socketListen-" + "应用开始建立连接---后---强制Mobile,remote IP:" + remoteIp + ",remote port:" + remotePort);

                                if (channel.isConnected()) {
                                    LogUtils.debug(logTag, "socketListen-" + "应用建立连接---强制Mobile---已连接,remote IP:" + remoteIp + ",remote port:" + remotePort +
                                            ",本地端口号:" + channel.getLocalPort2()
                                    );
                                    // After a failure-driven reconnect on a local TCP link, the
                                    // current proxy server is stopped and a new TcpProxyServer is
                                    // started.
                                    if (needMobileRetry && localProtoType == ProtoType.PROTO_TYPE_TCP && VpnManager.vpnService != null) {
                                        if (VpnManager.vpnService.sessionManager != null) {
                                            VpnManager.vpnService.sessionManager.stop();
                                        }

                                        VpnManager.vpnService.sessionManager = new TcpProxyServer(0);
                                        VpnManager.vpnService.sessionManager.start4();
                                        LogUtils.debug(logTag, "请求创建新的代理服务器1");
                                    }


                                    // Status must be "1" before the workers start, since each
                                    // worker loop exits at once otherwise; the statistics are
                                    // reset so loss and average describe only the new link.
                                    connectStatus = "1";


                                    rttBeginCount = 0;
                                    rttEndCount = 0;
                                    rttSum = 0;
                                    averageRtt = 0;
                                    lostRate = 0;

                                    connException = false;
                                    needMobileRetry = false;

                                    // All three workers run on threadPool, so stopConnection's
                                    // shutdownNow interrupts them together.
                                    threadPool.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            readLoop();
                                        }
                                    });
                                    threadPool.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            speedTestLoop();
                                        }
                                    });
                                    threadPool.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            writeLoop();
                                        }
                                    });
                                } else {
                                    LogUtils.debug(logTag, "socketListen-" + "应用建立连接---强制Mobile---未连接,remote IP:" + remoteIp + ",remote port:" + remotePort);
                                }
                                // Cleared on both outcomes; a failed connect leaves connectStatus
                                // unchanged, so the next pass tries again.
                                forcingConnect = false;

                            } catch (Exception e) {
                                forcingConnect = false;
                                LogUtils.debug(logTag, "socketListen-" + "连接失败,失败原因: " + e.getClass().getSimpleName() + ":" + e.getMessage());
                                e.printStackTrace();
                            }
                        }

                        // Fires when the request cannot be met or its 3000 ms timeout passes;
                        // setting dualChannelError stops forced attempts until Wi-Fi goes away.
                        @Override
                        public void onUnavailable() {
                            super.onUnavailable();
                            LogUtils.debug(logTag, "socketListen-connecting:forceToMobileNet:onUnavailable");
                            forcingConnect = false;
                            dualChannelError = true;
                        }
                    };

                    // The timeout overload needs API 26; on older versions only the 5000 ms check
                    // in tryConnect bounds the wait.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        cm.requestNetwork(request, networkCallback, 3000);
                    } else {
                        cm.requestNetwork(request, networkCallback);
                    }
                } else {
                    // Connects synchronously on the listen thread, then runs the same post-connect
                    // steps as the forced path.
                    LogUtils.debug(logTag, "应用建立连接---前,remote IP:" + remoteIp + ",remote port:" + remotePort);
                    channel.connect(new InetSocketAddress(remoteIp, remotePort));
                    LogUtils.debug(logTag, "应用建立连接---后,remote IP:" + remoteIp + ",remote port:" + remotePort);
                    if (channel.isConnected()) {
                        LogUtils.debug(logTag, "应用建立连接---已连接,remote IP:" + remoteIp + ",remote port:" + remotePort +
                                ",本地端口号:" + channel.getLocalPort2()
                        );

                        if (needMobileRetry && localProtoType == ProtoType.PROTO_TYPE_TCP && VpnManager.vpnService != null) {
                            if (VpnManager.vpnService.sessionManager != null) {
                                VpnManager.vpnService.sessionManager.stop();
                            }

                            VpnManager.vpnService.sessionManager = new TcpProxyServer(0);
                            VpnManager.vpnService.sessionManager.start4();
                            LogUtils.debug(logTag, "请求创建新的代理服务器2");
                        }


                        connectStatus = "1";


                        rttBeginCount = 0;
                        rttEndCount = 0;
                        rttSum = 0;
                        averageRtt = 0;
                        lostRate = 0;

                        connException = false;
                        needMobileRetry = false;

                        threadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                readLoop();
                            }
                        });
                        threadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                speedTestLoop();
                            }
                        });
                        threadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                writeLoop();
                            }
                        });
                    } else {
                        LogUtils.debug(logTag, "应用建立连接---未连接,remote IP:" + remoteIp + ",remote port:" + remotePort);
                    }
                }
            } else {
                LogUtils.debug(logTag, "IP为NULL,请重新获取IP");
            }
        } catch (Exception e) {
            // A failed connect only logs, so the next pass retries; the interrupt flag is restored
            // so the listen loop's next sleep throws and the loop ends.
            LogUtils.debug(logTag, "socketListen-" + "连接失败,失败原因: " + e.getMessage());
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();//继续把中断状态抛出去
            }
        }
    }

    /**
     * Returns false when the link is not up or a write throws, and a throw also sets
     * connException. Writing holds the object's monitor shared with writeLoop so speed and data
     * packets never interleave on channel, and the spin stops once zero-byte writes have gone on
     * past 1000 ms.
     */
    public boolean sendSpeedPacket(String address) {
        if (!isConnectStatusOk()) {
            return false;
        }
        try {
            byte[] data = packetParser.createSpeedRTTPacket(address);
            if (speedBuffer == null) {
                speedBuffer = ByteBuffer.allocate(data.length);
            }
            speedBuffer.clear();
            speedBuffer.put(data);
            speedBuffer.flip();
            long start = System.currentTimeMillis();
            if (channel.isConnected()) {
                synchronized (RemoteConnection.this) {
                    while (speedBuffer.hasRemaining()) {
                        int write;
                        write = channel.write(speedBuffer);
                        if ((write == 0) && (System.currentTimeMillis() - start > 1000)) {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            connException = true;
            LogUtils.debug(logTag, "测速写入异常:" + e.getMessage());
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Each pass sends one speed packet, updates lostRate and checks how long it has been since an
     * accepted reply, measured from lastRttTime, which sendResult moves forward. For a normal UDP
     * link with a 500 ms interval, about four unanswered packets exceed the 2000 ms limit and set
     * connException.
     */
    public void speedTestLoop() {
        lastRttTime = System.currentTimeMillis();
        while (((connType == ConnType.CONN_TYPE_TEST && testEnabled) || (connType == ConnType.CONN_TYPE_NORMAL && WuVpnService.running)) && !stopped && isConnectStatusOk() && !connException) {
            LogUtils.debug(logTag, "speedTestStart");
            if (!sendSpeedPacket("127.0.0.1")) {
                break;
            }
            // lostRate uses the counts before this send is added, so a reply still in flight for
            // the previous packet counts as lost until it arrives.
            if (rttBeginCount > 0) {
                lostRate = (float) ((rttBeginCount - rttEndCount) * 1.0 / rttBeginCount);
                LogUtils.debug(logTag, "RTT计算---丢包率:" + lostRate + ",accRttTestBeginCount=" + rttBeginCount + ",accRttTestEndCount=" + rttEndCount);
            }
            rttBeginCount++;
            // After 50 sends the window restarts with this send counted as the first.
            if (rttBeginCount > maxRttCount) {
                rttBeginCount = 1;
                rttEndCount = 0;
                lastRttTime = System.currentTimeMillis();
                rttSum = 0;
                lostRate = 0;
                LogUtils.debug(logTag, "重置RTT计算---");
            }
            // TCP gets 4000 ms without an accepted reply and UDP 2000 ms before the link is
            // declared broken.
            if (remoteProtoType == ProtoType.PROTO_TYPE_TCP && System.currentTimeMillis() - lastRttTime > 4000) {
                LogUtils.debug(logTag, "tcp speedTest timeout for 4000ms, will reconnect");
                connException = true;
                break;
            }
            if (remoteProtoType == ProtoType.PROTO_TYPE_UDP && System.currentTimeMillis() - lastRttTime > 2000) {
                LogUtils.debug(logTag, "udp speedTest timeout for 2000ms, will reconnect");
                connException = true;
                break;
            }
            try {
                Thread.sleep(speedTestInterval);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
    }

    /**
     * Runs until the link is no longer valid or a read throws, which sets connException.
     * TrafficStats.txBytes gets the bytes read for a local TCP link and txPackets gets them for a
     * local UDP link.
     */
    public void readLoop() {
        while (((connType == ConnType.CONN_TYPE_TEST && testEnabled) || (connType == ConnType.CONN_TYPE_NORMAL && WuVpnService.running)) && !stopped && isConnectStatusOk() && !connException) {
            try {
                long start1 = System.currentTimeMillis();
                int readBytes = channel.read(readBuffer);
                long end1 = System.currentTimeMillis();
                LogUtils.debug(logTag, "readLen 耗时： " + (end1 - start1) + "ms");

                LogUtils.debug(logTag, "读取acc:" + readBytes);
                if (readBytes > 0 && localProtoType == ProtoType.PROTO_TYPE_TCP) {
                    TrafficStats.txBytes += readBytes;
                } else if (readBytes > 0 && localProtoType == ProtoType.PROTO_TYPE_UDP) {
                    TrafficStats.txPackets += readBytes;
                }

                // End of stream does not end the loop: the buffer is cleared and the read retried
                // after 100 ms, so a dead link is found by the speed test timeout.
                if (readBytes == -1) {
                    readBuffer.clear();
                    Thread.sleep(100);
                    continue;
                }
                // An empty read sleeps 1 ms before trying again.
                if (readBytes == 0) {
                    Thread.sleep(1);//一旦无数据，立刻sleep，降低cpu
                    continue;
                }

                // The parser gets an array of exactly readBytes bytes, separate from readBuffer,
                // which is cleared and reused right after.
                byte[] readBytesRealLength = Arrays.copyOf(readBuffer.array(), readBytes);
                packetParser.parserPacket(readBytesRealLength);
                readBuffer.clear();
            } catch (Exception e) {
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                connException = true;
                break;
            }
        }

    }

    /**
     * The validity test sits inside the loop so an abnormal exit is logged. take blocks until a
     * task arrives, and shutdownNow from stopConnection interrupts it.
     */
    public void writeLoop() {
        while (((connType == ConnType.CONN_TYPE_TEST && testEnabled) || (connType == ConnType.CONN_TYPE_NORMAL && WuVpnService.running))) {
            if (stopped || !isConnectStatusOk() || connException) {
                LogUtils.error(logTag, "connection is abnormal!");
                break;
            }
            SendTask task = null;
            try {
                task = sendQueue.take();//将会阻塞,task=null一定不成立
                if (task == null) {
                    Thread.sleep(10);
                    continue;
                }

                int proto = task.proto;
                String destinationIP = task.destAddress;
                int destinationPort = task.destPort;
                int srcPort = task.srcPort;
                ByteBuffer payload = task.payload;
                int payloadLength = task.payloadLength;
                TcpTunnel tcpTunnel = task.tcpTunnel;
                FileOutputStream tunnelOutput = task.tunnelOutput;
                com.mineza.vpn.Packet packet = task.packet;

                // Control tasks have no payload and send an empty array; otherwise the first
                // payloadLength bytes of the task's own buffer are used.
                byte[] payloadRealLength = new byte[0];
                if (payload != null) {
                    byte[] payloadArray = payload.array();
                    payload.clear();
                    payloadRealLength = Arrays.copyOf(payloadArray, payloadLength);
                }

                // The tunnel is registered before sending so that sendResult can find it when the
                // reply arrives; for UDP the task's output stream also becomes tunOutput, where
                // replies are written.
                if (localProtoType == ProtoType.PROTO_TYPE_TCP) {
                    if (tcpTunnel == null) {
                        LogUtils.error(logTag, "tcpTunnel is null!");
                        return;
                    }
                    putConnection(srcPort, destinationIP, destinationPort, "TCP", tcpTunnel);
                } else if (localProtoType == ProtoType.PROTO_TYPE_UDP) {
                    if (packet == null) {
                        LogUtils.error(logTag, "packet is null!");
                        return;
                    }
                    tunOutput = tunnelOutput;
                    // Longer UDP payloads lose their first 28 bytes, which sendResult reserves
                    // again on the way back; a 128-byte payload sends 100 bytes, and one of 28
                    // bytes or fewer goes as it is.
                    if (payloadRealLength.length > 28) {
                        payloadRealLength = Arrays.copyOfRange(payloadRealLength, 28, payloadRealLength.length);
                    }
                    putConnection(srcPort, destinationIP, destinationPort, "UDP", packet);
                }

                // oppositeSign carries srcPort, and sendResult reads it back with the destination
                // and protocol to find the tunnel.
                PacketProperty property = new PacketProperty();
                property.setDestAddress(destinationIP);
                property.setVersion(1);
                property.setProto(proto);
                property.setDestPort(destinationPort);
                property.setPacketState(0);
                property.setOppositeSign(srcPort);
                property.setTunnelSign(0);
                property.setControlInfo(0x0101);
                // Zero-length tasks from sendControl carry no payload at all.
                if (payloadLength > 0) {
                    property.setPayload(payloadRealLength);
                }
                byte[] sendData = packetParser.createPacket(property);
                ByteBuffer sendBuffer = ByteBuffer.wrap(sendData);

                //输出日志
                LogUtils.debug(logTag, "发送数据:srcPort:" + srcPort + ",destinationIP:" + destinationIP + ",destinationPort:" + destinationPort);
                if (localProtoType == ProtoType.PROTO_TYPE_TCP) {
                    TrafficStats.rxBytes += sendData.length;
                } else if (localProtoType == ProtoType.PROTO_TYPE_UDP) {
                    TrafficStats.rxPackets += sendData.length;
                }

                long start = System.currentTimeMillis();
                // Same monitor and 1000 ms zero-write limit as sendSpeedPacket.
                synchronized (RemoteConnection.this) {
                    while (sendBuffer.hasRemaining()) {
                        int write = channel.write(sendBuffer);
                        LogUtils.debug(logTag, "写入acc:" + write);
                        if ((write == 0) && (System.currentTimeMillis() - start > 1000)) {
                            break;
                        }
                    }
                }
                sendBuffer.clear();

            } catch (IOException | InterruptedException e) {
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                if (task != null) {
                    try {
                        sendQueue.putFirst(task);//还原最先取出的task,防乱序
                    } catch (InterruptedException e1) {
                    }
                }
                connException = true;
                LogUtils.debug(logTag, "写入异常:" + e.getMessage());
                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * Tasks arriving after destroy are dropped. SendTask copies the caller's payload, so the
     * caller may reuse its buffer once this returns; when the queue is full the oldest waiting
     * task is discarded to make room.
     */
    public void enqueueSend(int proto, String destAddress, int destPort, int srcPort,
                            ByteBuffer payload, int payloadLength, TcpTunnel tcpTunnel, FileOutputStream tunnelOutput, com.mineza.vpn.Packet packet) {
        if (stopped) {
            return;
        }
        SendTask task = new SendTask(proto, destAddress, destPort, srcPort, payload, payloadLength, tcpTunnel, tunnelOutput, packet);
        LogUtils.error(logTag, "sendQueue size:" + sendQueue.size());
        if (sendQueue.remainingCapacity() == 0) {

            sendQueue.removeFirst();
        }
        sendQueue.offer(task);
    }

    /**
     * Queues a payload-less task; writeLoop still registers the tunnel or packet and sends a
     * packet with no payload.
     */
    public void sendControl(int proto, String destinationIP, int destinationPort, int srcPort, TcpTunnel tcpTunnel, FileOutputStream tunnelOutput, com.mineza.vpn.Packet packet) {
        this.enqueueSend(proto, destinationIP, destinationPort, srcPort, null, 0, tcpTunnel, tunnelOutput, packet);
    }


    /**
     * Dispatches each decoded packet on packetState and proto: state 4 stops the service, proto 12
     * is only logged, proto 13 feeds the speed statistics, state 1 delivers data, and states 2 and
     * 8 close TCP tunnels.
     */
    @Override
    public void sendResult(PacketProperty property) {
        int packetState = (int) property.getPacketState();
        int srcPort = (int) property.getOppositeSign();
        int proto = (int) property.getProto();
        String destinationIP = property.getDestAddress();
        int destinationPort = (int) property.getDestPort();

        // State 4 stores token in SharedState.currentAddress, shows a toast on the main thread,
        // posts "stopVpn" on the default EventBus and sends a TokenExpireEvent.
        if (packetState == 4) {
            LogUtils.debug(logTag, "token wrong:" + "," + "remote IP:" + property.getDestAddress() + ",remote port:" + property.getDestPort() + ",src port:" + srcPort);

            SharedState.currentAddress = token;
            new Handler(Looper.getMainLooper()).post(new Runnable() {  // this is the main thread
                @Override
                public void run() {
                    Toast.makeText(appContext, "服务已停止,请重新加速", Toast.LENGTH_SHORT).show();
                }
            });

            EventBus.getDefault().post("stopVpn");
            VpnStateClient.postEvent(appContext, new TokenExpireEvent(token));
            return;
        }

        if (proto == 12) {
            if (packetState == 1) {//断开连接成功
                LogUtils.debug(logTag, "断开连接成功,srcPort:" + srcPort);
            } else {
                LogUtils.debug(logTag, "断开连接失败,srcPort:" + srcPort);
            }

        } else if (proto == 13) {

            // The optional data is UTF-8 JSON whose "extra" field is itself a JSON string holding
            // "rtt"; only a positive rtt counts as a reply. Example: replies of 40 and 60 give
            // rttSum 100, rttEndCount 2 and averageRtt 50.
            try {
                String extra = new String(property.getOptionalData(), "utf-8");
                if (extra.contains("rtt")) {
                    JSONObject rttObject = new JSONObject(extra);
                    String extraString = rttObject.getString("extra");

                    String address = property.getDestAddress();
                    rttExtra = extraString;
                    lastRtt = new JSONObject(extraString).getString("rtt");
                    if (Integer.parseInt(lastRtt) > 0) {
                        // Stops a late reply from a packet sent before a window reset from pushing
                        // replies past sends.
                        if (rttEndCount >= rttBeginCount) return;//回包数不超过发包数
                        rttEndCount++;
                        lastRttTime = System.currentTimeMillis();
                        rttSum = rttSum + Integer.parseInt(lastRtt);
                        averageRtt = rttSum / rttEndCount;

                        LogUtils.debug(logTag, "RTT计算--- " + "remote IP= " + remoteIp + "  ," + "accRttTestBeginCount= " + rttBeginCount + "  ," + "accRttTestEndCount=  " + rttEndCount + "  ," + "accRttTestSum=  " + rttSum + "---" + lastRtt);
                        LogUtils.debug(logTag, "RTT计算---平均延迟:" + averageRtt);

                        Long firstNodeTime = new JSONObject(extraString).getLong("firstNodeTime");
                        Long endNodeTime = new JSONObject(extraString).getLong("endNodeTime");
                        Long queryBeginTime = new JSONObject(extraString).getLong("queryBeginTime");

                        String startNodeDelayString = String.valueOf(firstNodeTime - queryBeginTime);
                        String endNodeDelayString = String.valueOf(endNodeTime - firstNodeTime);
                    }
                }
            } catch (Exception e) {
                LogUtils.debug(logTag, "speed test sendResult error");
                e.printStackTrace();
            }

        } else if (packetState == 1) {
            // A state 1 reply first marks the tunnel connected, then delivers any payload.
            LogUtils.debug(logTag, "响应数据包正常:" + packetState + "-----" + property.getProto() + "-----" + property.getDestAddress() + ":" + property.getDestPort() + "-----通道标识：" + srcPort);

            if (proto == 1) {//tcp
                if (!isConnected(srcPort, destinationIP, destinationPort, "TCP"))
                    setConnected(srcPort, destinationIP, destinationPort, "TCP", true);
            } else {//udp
                if (!isConnected(srcPort, destinationIP, destinationPort, "UDP"))
                    setConnected(srcPort, destinationIP, destinationPort, "UDP", true);
            }


            byte[] realPayload = property.getPayload();
            if (realPayload != null && realPayload.length > 0) {
                if (proto == 1) {//tcp

                    // TCP payloads go to the tunnel's write queue, retried every 10 ms for up to
                    // 1000 ms and otherwise dropped; a tunnel that is not writable gets
                    // notifyConnected instead.
                    ByteBuffer bufferToNetwork = ByteBuffer.wrap(realPayload);
                    TcpTunnel tcpTunnel = (TcpTunnel) getConnection(srcPort, destinationIP, destinationPort, "TCP");
                    if (tcpTunnel != null) {
                        if (tcpTunnel.isWritable()) {
                            boolean writeQueued = tcpTunnel.offerWrite(new WriteChunk(bufferToNetwork, 0));
                            if (!writeQueued) {
                                try {
                                    long start = System.currentTimeMillis();
                                    while (!writeQueued && System.currentTimeMillis() - start < 1000) {
                                        Thread.sleep(10);
                                        writeQueued = tcpTunnel.offerWrite(new WriteChunk(bufferToNetwork, 0));
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            tcpTunnel.notifyConnected();
                            Log.d(logTag, "TcpTunnel exception tcpTunnel is not writable" + " mInnerChannel:" + tcpTunnel.channel + " isWriteClosed:" + tcpTunnel.writeClosed + "," +
                                    "remote IP:" + property.getDestAddress() + ",remote port:" + property.getDestPort() + ",src port:" + srcPort);
                        }
                    } else {
                        Log.d(logTag, "TcpTunnel exception tcpTunnel is null" + "," +
                                "remote IP:" + property.getDestAddress() + ",remote port:" + property.getDestPort() + ",src port:" + srcPort);
                    }
                    bufferToNetwork.clear();
                } else if (proto == 2) {//udp
                    // The UDP payload is placed after 28 reserved bytes and written to tunOutput
                    // through a copy of the stored packet, so the registered packet stays
                    // untouched for later replies.
                    int realPayloadLength = realPayload.length;
                    System.arraycopy(realPayload, 0, udpBuffer.array(), 28, realPayloadLength);
                    com.mineza.vpn.Packet packet = (com.mineza.vpn.Packet) getConnection(srcPort, destinationIP, destinationPort, "UDP");
                    if (packet != null) {
                        packet = packet.duplicated();//connection만으로 업데이트 하면 안됨. 덮어쓸수 있음
                        packet.updateUDPBuffer(udpBuffer, realPayloadLength);
                        try {
                            this.tunOutput.write(packet.backingBuffer.array(), 0, realPayloadLength + 28);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    udpBuffer.clear();
                }
            }
        } else if (packetState == 0b0100_000_000_000_0000 + 0b0000_000_000_000_0001) {
            return;
        } else {
            LogUtils.debug(logTag, "数据返回异常:" + packetState + "-----" + property.getProto() + "-----" + property.getDestAddress() + ":" + property.getDestPort() + "-----通道标识：" + srcPort);
            // Only TCP has error handling; a UDP error is just logged.
            if (proto == 1) {
                TcpTunnel tcpTunnel = (TcpTunnel) getConnection(srcPort, destinationIP, destinationPort, "TCP");
                // States 2 and 8 both queue a WriteChunk with a null buffer and flag 1 using the
                // same 10 ms retry for up to 1000 ms, then drop the tunnel and its flag through
                // setConnected false.
                if (packetState == 2) {
                    LogUtils.debug(logTag, "remote conn EOF:" + "," + "remote IP:" + property.getDestAddress() + ",remote port:" + property.getDestPort() + ",src port:" + srcPort);
                    if (tcpTunnel != null) {
                        if (tcpTunnel.isWritable()) {
                            boolean writeQueued = tcpTunnel.offerWrite(new WriteChunk(null, 1));
                            if (!writeQueued) {
                                try {
                                    long start = System.currentTimeMillis();
                                    while (!writeQueued && System.currentTimeMillis() - start < 1000) {
                                        Thread.sleep(10);
                                        writeQueued = tcpTunnel.offerWrite(new WriteChunk(null, 1));
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            tcpTunnel.notifyConnected();
                            Log.d(logTag, "TcpTunnel exception packetState == 2 tcpTunnel is not writable" + " mInnerChannel:" + tcpTunnel.channel + " isWriteClosed:" + tcpTunnel.writeClosed + "," +
                                    "remote IP:" + property.getDestAddress() + ",remote port:" + property.getDestPort() + ",src port:" + srcPort);
                        }
                    } else {
                        Log.d(logTag, "TcpTunnel exception packetState == 2 tcpTunnel is null" + "," +
                                "remote IP:" + property.getDestAddress() + ",remote port:" + property.getDestPort() + ",src port:" + srcPort);
                    }
                    setConnected(srcPort, destinationIP, destinationPort, "TCP", false);
                } else if (packetState == 8) {
                    LogUtils.debug(logTag, "remote conn fail:" + "," + "remote IP:" + property.getDestAddress() + ",remote port:" + property.getDestPort() + ",src port:" + srcPort);
                    if (tcpTunnel != null) {
                        if (tcpTunnel.isWritable()) {
                            boolean writeQueued = tcpTunnel.offerWrite(new WriteChunk(null, 1));
                            if (!writeQueued) {
                                try {
                                    long start = System.currentTimeMillis();
                                    while (!writeQueued && System.currentTimeMillis() - start < 1000) {
                                        Thread.sleep(10);
                                        writeQueued = tcpTunnel.offerWrite(new WriteChunk(null, 1));
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            tcpTunnel.notifyConnected();
                            Log.d(logTag, "TcpTunnel exception packetState == 8 tcpTunnel is not writable" + " mInnerChannel:" + tcpTunnel.channel + " isWriteClosed:" + tcpTunnel.writeClosed + "," +
                                    "remote IP:" + property.getDestAddress() + ",remote port:" + property.getDestPort() + ",src port:" + srcPort);
                        }
                    } else {
                        Log.d(logTag, "TcpTunnel exception packetState == 8 tcpTunnel is null" + "," +
                                "remote IP:" + property.getDestAddress() + ",remote port:" + property.getDestPort() + ",src port:" + srcPort);
                    }
                    setConnected(srcPort, destinationIP, destinationPort, "TCP", false);
                }
            }
        }
    }


    /**
     * Runs on listenExecutor next to the listen loop; after the delay it sets connException if the
     * link is up, so the listen loop tears it down and reconnects. destroy's shutdownNow
     * interrupts the wait.
     */
    public void scheduleStopConnect(int afterMills) {
        if (listenExecutor != null && !listenExecutor.isTerminated() && !listenExecutor.isShutdown()) {
            listenExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtils.debug(logTag, "willStopConnect after:" + afterMills);
                        Thread.sleep(afterMills);
                        if (isConnectStatusOk()) {
                            connException = true;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * connException is raised first so the workers leave their loops, shutdownNow interrupts
     * blocked sleeps and takes, and the method polls every 50 ms until the pool has ended. The
     * flag is then cleared so the listen loop does not tear down again, the status becomes "-1" so
     * tryConnect reconnects, and the channel is closed.
     */
    public void stopConnection() {
        connException = true;
        if (threadPool != null) {
            threadPool.shutdownNow();
            LogUtils.debug(logTag, "stopConnection 停止cachedThreadPool 开始");
            while (!threadPool.isTerminated()) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            LogUtils.debug(logTag, "stopConnection 停止cachedThreadPool 结束");
        }
        connException = false;
        connectStatus = "-1";
        LogUtils.debug(logTag, "stopConnection end");
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            channel = null;
        }
    }

    /**
     * stopped ends the listen loop and workers, shutdownNow interrupts the listen thread's sleep,
     * and the wait ensures no tryConnect is running before the link is torn down and the cellular
     * request unregistered.
     */
    public void destroy() {
        LogUtils.debug(logTag, "应用开始关闭连接---前");
        stopped = true;
        listenExecutor.shutdownNow();
        while (!listenExecutor.isTerminated()) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        this.stopConnection();
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null && networkCallback != null) {
            try {
                cm.unregisterNetworkCallback(networkCallback);
                networkCallback = null;
                LogUtils.debug(logTag, "应用开始关闭连接---注销NetworkCallback");
            } catch (IllegalArgumentException e) {
                Log.e("###", "NetworkCallback was already unregistered");
            }
        }
        LogUtils.debug(logTag, "应用开始关闭连接---后");
    }

    /**
     * Returns -1 while the link is not valid or before any positive reply has been averaged.
     */
    public int getAverageRtt() {
        if (!isAccTestValid()) return -1;
        if (averageRtt <= 0) {
            return -1;
        } else {
            return averageRtt;
        }
    }

    public String getLastRtt() {
        return lastRtt;
    }

    public String getNetTypeName() {
        if (netType == NetType.NET_TYPE_WIFI) {
            return "wifi";
        } else if (netType == NetType.NET_TYPE_MOBILE) {
            return "mobile";
        } else {
            return "unknown";
        }
    }

    /**
     * Valid only while not stopped, connected with status "1" and with no pending failure.
     */
    public boolean isAccTestValid() {
        if (stopped || !connectStatus.equals("1") || connException) {
            LogUtils.debug(logTag, "isAccTestValid false:" + "connectStats=" + connectStatus + ",isConnException=" + connException + ",accRttTestEndCount=" + rttEndCount);
            return false;
        } else {
            return true;
        }
    }

    /**
     * One queued send; being an inner class, each task keeps a reference to its RemoteConnection.
     */
    public class SendTask {
        public int proto;
        public String destAddress;
        public int destPort;
        public int srcPort;
        public ByteBuffer payload = null;
        public int payloadLength;
        public TcpTunnel tcpTunnel;
        public FileOutputStream tunnelOutput;
        public com.mineza.vpn.Packet packet;

        public SendTask(int proto, String destAddress, int destPort, int srcPort,
                        ByteBuffer payload, int payloadLength, TcpTunnel tcpTunnel, FileOutputStream tunnelOutput, com.mineza.vpn.Packet packet) {
            this.proto = proto;
            this.destAddress = destAddress;
            this.destPort = destPort;
            this.srcPort = srcPort;
            // The whole backing array of the caller's buffer is copied into a new 4096-byte
            // buffer; writeLoop later keeps only the first payloadLength bytes.
            if (payload != null) {
                this.payload = ByteBuffer.allocate(4096);
                this.payload.clear();
                this.payload.put(payload.array());
                this.payload.flip();
            }
            this.payloadLength = payloadLength;
            this.tcpTunnel = tcpTunnel;
            this.tunnelOutput = tunnelOutput;
            this.packet = packet;
        }
    }
}
