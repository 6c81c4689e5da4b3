/*
 * Runs a single-threaded selector loop that accepts local TCP connections on a listening port and
 * pairs each with a TcpTunnel, stored in the static sessions map under its selection key. Each
 * accepted connection is matched to a NAT session by the client's source port to recover the
 * original destination. When the tunnel mode is 0, a connect request for that host and port is
 * queued on its RemoteConnection. start4 runs run on its own thread, which dispatches accept, read
 * and write events until a running flag clears or an exception occurs; stop then tears everything
 * down.
 */
package app.tunnel;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.mineza.vpn.nat.NatSession;
import com.mineza.vpn.service.WuVpnService;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.net.util.IpUtils;
import app.net.util.LogUtils;
import app.routing.RemoteConnection;
import app.tunnel2.TcpTunnel;
import app.tunnel2.TunnelFactory;
import app.vpn.session.SessionTable;

public class TcpProxyServer implements Runnable {
    public boolean running;
    public Selector selector;
    /**
     * Static, so all server instances share one map; removeSession lets other code drop a tunnel
     * by its key.
     */
    public static ConcurrentHashMap<SelectionKey, TcpTunnel> sessions = new ConcurrentHashMap();
    public ServerSocketChannel serverChannel;
    public short localPort;
    public Thread thread;

    public TcpProxyServer(int port) throws IOException {
        running = false;
        selector = Selector.open();
        try {
            serverChannel = ServerSocketChannel.open();
            serverChannel.socket().setReuseAddress(true);
            serverChannel.configureBlocking(false);
            // Port 0 lets the system pick a free port, which is why the actual port is read back
            // afterwards.
            serverChannel.socket().bind(new InetSocketAddress(port));
            serverChannel.register(selector, SelectionKey.OP_ACCEPT);
        } catch (IOException e) {
            // Closing both on failure means a failed constructor leaves no open selector or
            // listening socket behind.
            if (serverChannel != null) {
                serverChannel.close();
            }
            selector.close();
            throw e;
        }
        // Cast to short, so ports above 32767 are stored as negative values, e.g. 40000 becomes
        // -25536; mask with 0xFFFF to read it back.
        this.localPort = (short) serverChannel.socket().getLocalPort();
    }

    public static void removeSession(SelectionKey selectionKey) {
        try {
            sessions.remove(selectionKey);
        } catch (Exception e) {
        }
    }

    public void acceptConnection() {
        try {
            SocketChannel innerChannel = serverChannel.accept();
            innerChannel.configureBlocking(false);
            // The inner channel is registered for reads with the same selector as the listener, so
            // its events are handled by the same loop in run.
            SelectionKey key = innerChannel.register(selector, SelectionKey.OP_READ);
            TcpTunnel tunnel = TunnelFactory.createTunnel(innerChannel);
            tunnel.selectionKey = key;
            tunnel.selector = selector;
            sessions.put(key, tunnel);
            // The client's source port is the lookup key, cast to short to match how SessionTable
            // stores it.
            NatSession session = SessionTable.getSession((short) innerChannel.socket().getPort());
            LogUtils.debug("Tunneling-Tcp", "mInnerChannel proxy accept from app:" + session.getRemoteHost() + "," + LogUtils.describeChannelAddress(innerChannel) + ",remote port:" + session.remotePort);
            // Masking undoes the sign from the short fields, e.g. a stored -5536 becomes port
            // 60000.
            int dstPort = session.remotePort & 0xFFFF;
            int srcPort = session.localPort & 0xFFFF;
            String dstIp = session.remoteHost;
            //如果域名不存在,则取原始ip
            if (TextUtils.isEmpty(dstIp)) {
                dstIp = IpUtils.formatIpv4(session.remoteIP);
            }
            LogUtils.debug("Tunneling-Tcp", "notify acc to connect remoteIP:" + dstIp + "remote port:" + dstPort);
            // tunnelMode 为 0 时通知连接
            if (tunnel.tunnelMode == 0) {
                // If no connection exists for this host, nothing is queued and the tunnel only
                // waits for local reads.
                RemoteConnection connection = WuVpnService.getConnectionForHost(dstIp);
                if (connection != null) {
                    connection.enqueueSend(1, dstIp, dstPort, srcPort, null, 0, tunnel, null, null);
                }
            }

            LogUtils.debug("Tunneling-Tcp", "mInnerChannel proxy register read:" + session.getRemoteHost() + "," + LogUtils.describeChannelAddress(innerChannel) + ",remote port:" + session.remotePort);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets running before the thread starts so the loop condition in run is already true on entry.
     */
    public void start4() {
        running = true;
        thread = new Thread((Runnable) this, "TcpProxyServerThread");
        thread.start();
    }

    public void stop() {
        // Closing the selector first makes a run loop on another thread fail at its next select,
        // so it leaves the loop and reaches this method again through finally; the null checks let
        // that second call skip work already done.
        if (this.selector != null) {
            try {
                this.selector.close();
                this.selector = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A snapshot list is iterated so disposal runs over a fixed set even if the map changes
        // meanwhile.
        List<TcpTunnel> tunnelList = new ArrayList<>(sessions.values());
        for (TcpTunnel tunnel : tunnelList) {
            if (tunnel != null) {
                tunnel.dispose();
            }
        }
        sessions.clear();
        if (this.serverChannel != null) {
            try {
                if (this.serverChannel.socket() != null) {
                    this.serverChannel.socket().close();
                }
                this.serverChannel.close();
                this.serverChannel = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // shutdownNow interrupts running tasks of TcpTunnel's shared static pool, and the pool
        // accepts no new tasks afterwards.
        TcpTunnel.cachedThreadPool.shutdownNow();

        // 重置控制变量
        TcpTunnel.sessionCount = 0;
        running = false;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void run() {
        long currentTime = 0;
        try {
            while (WuVpnService.running && running) {
                // select blocks until a key is ready or a wakeup; a zero result is followed by a
                // short 10 ms pause before selecting again.
                if (selector.select() == 0) {
                    LogUtils.debug("TcpProxyServer", "select zero");
                    Thread.sleep(10);
                } else {
                    if (selector.selectedKeys() == null) continue;
                    Set<SelectionKey> singleTunnelKeyList = this.selector.selectedKeys();
                    currentTime = System.currentTimeMillis();
                    // Only one event type is handled per key per pass, checked as accept, then
                    // read, then write; a key both readable and writable gets its write on a later
                    // pass.
                    for (Iterator<SelectionKey> key = singleTunnelKeyList.iterator(); key.hasNext(); ) {
                        SelectionKey singleKey = key.next();
                        if (singleKey.isValid()) {
                            if (singleKey.isAcceptable()) {
                                LogUtils.debug("TcpProxyServer", "key.isAcceptable,time=" + currentTime + ",key=" + singleKey.toString());
                                acceptConnection();
                            } else if (singleKey.isReadable()) {
                                TcpTunnel tunnel = sessions.get(singleKey);
                                if (tunnel != null) {
                                    LogUtils.debug("TcpProxyServer", "key.onReadable,time=" + currentTime + ",key=" + singleKey.toString());
                                    tunnel.onReadable();
                                }
                            } else if (singleKey.isWritable()) {
                                TcpTunnel tunnel = sessions.get(singleKey);
                                if (tunnel != null) {
                                    LogUtils.debug("TcpProxyServer", "key.onWritable,time=" + currentTime + ",key=" + singleKey.toString());
                                    tunnel.onWritable();
                                }
                            }
                        }
                        // Removal is required because the selector never clears its selected set
                        // itself; without it the same key would be processed again after the next
                        // select.
                        key.remove();
                    }
                }
            }
            LogUtils.debug("TcpProxyServer", "while exit");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Every exit path, normal or by exception, tears the server down through stop.
            this.stop();
        }
    }
}
