/*
 * Relays one local TCP socket to its destination by way of a remote side. The constructor looks up
 * the NAT session by the socket's peer port to learn the remote host, IP and ports, and each
 * onReadable call looks it up again. Hosts that the VPN service's isDomesticHost accepts switch
 * the tunnel to direct mode over a RemoteConnectionNonstop; other hosts go through the
 * RemoteConnection the service returns for them. Data for the local socket comes in through
 * offerWrite into pendingWrites, and onWritable batches it into writeBuffer and writes it out,
 * while updateInterest keeps the selection key in line with the two half-close flags and the
 * queue. Once closeRead and closeWrite have both run, the tunnel disposes itself; the session
 * counter, the per-host download tally and the thread pool are static and shared.
 */
package app.tunnel2;

import org.greenrobot.eventbus.EventBus;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mineza.vpn.nat.NatSession;
import com.mineza.vpn.server.ProtoType;
import com.mineza.vpn.service.WuVpnService;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.net.util.IpUtils;
import app.net.util.LogUtils;
import app.net.util.VpnManager;
import app.routing.RemoteConnection;
import app.routing.RemoteConnectionNonstop;
import app.tunnel.TcpProxyServer;
import app.vpn.event.VpnEvent;
import app.vpn.session.SessionTable;

/**
 * @Description: Tcp隧道基类
 */
public abstract class TcpTunnel {

    /**
     * Keyed by remoteHost and shared by all tunnels; recordDownload updates it under a lock on the
     * map itself, and a host's entry restarts at 0 after each report.
     */
    public static final Map<String, Long> downloadedByHost = new HashMap<>(); // 各个域名下载流量
    /**
     * The raw session port as a signed short; localPort holds its unsigned value.
     */
    public short sourcePort2; //原客户端端口
    public String remoteHost = "";
    public String remoteIp = ""; // 远程IP
    public int remotePort = 0; // 远端port
    public int localPort = 0; // 本地port
    /**
     * Changed only while holding the TcpTunnel class lock: each constructor raises it, and dispose
     * lowers it at most once per tunnel.
     */
    public static long sessionCount = 0; // 当前会话数
    /**
     * Reused by every onReadable call, so each read takes at most 4096 bytes from the local
     * socket.
     */
    public final ByteBuffer readBuffer = ByteBuffer.allocate(4096);
    public SocketChannel channel; // 本地连接
    public boolean disposed = false;

    public static ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    /**
     * Nothing in this class sets it back to 0 once a session has been judged domestic.
     */
    public int tunnelMode = 0; // 0：代理，1：直连
    public RemoteConnectionNonstop remoteConnectionNonstop; // 直连远程连接
    /**
     * updateInterest and dispose act on these only when they are non-null.
     */
    public SelectionKey selectionKey = null;
    public Selector selector = null;

    public boolean readClosed = false; // 是否已关闭可读
    public boolean writeClosed = false; // 是否已关闭可写
    public Future<?> writeFuture = null; // 写任务异步线程
    public Future<?> readFuture = null; // 读任务异步线程

    /**
     * 写数据1 ---- 自己的队列缓存
     */
    public LinkedBlockingDeque<WriteChunk> pendingWrites = new LinkedBlockingDeque<>(256); // 待写队列封装成WriteChunk

    /**
     * 写数据2 ---- 批量写回的缓存
     */
    public ByteBuffer writeBuffer = ByteBuffer.allocate(10 * 2 * 1024); // 待写数据

    public boolean mayInterruptOnCancel = true; // 取消任务时是否中断线程

    /**
     * Starts at 14, the level computeWaterLine gives for fewer than 64 queued chunks, so no notice
     * goes out until the queue grows.
     */
    public int waterLine = 14; // 水位线

    /**
     * @param channel 本地连接
     * @Description Tcp隧道基类
     */
    public TcpTunnel(SocketChannel channel) {
        this.channel = channel;
        // The class lock pairs with the decrement in dispose so that the count stays exact across
        // tunnels.
        synchronized (TcpTunnel.class) {
            sessionCount++;
        }
        // The pool is static, and a shut-down instance is replaced so that later tasks can still
        // be submitted.
        if (cachedThreadPool.isShutdown()) { // 线程池已关闭时重新创建
            cachedThreadPool = Executors.newCachedThreadPool();
        }

        // The peer port is cast to short, so ports above 32767 become negative keys; for example,
        // 50000 becomes -15536.
        NatSession session = SessionTable.getSession((short) channel.socket().getPort());
        if (session != null) {
            sourcePort2 = session.localPort;
            remoteHost = session.remoteHost;
            // Without a host name the dotted IP takes its place, so routing, logs and download
            // totals still have a key.
            if (TextUtils.isEmpty(remoteHost)) {
                remoteHost = IpUtils.formatIpv4(session.remoteIP);
            }
            remoteIp = IpUtils.formatIpv4(session.remoteIP);
            // Masking makes the ports unsigned, so a stored short of -1 gives 65535.
            remotePort = session.remotePort & 0xFFFF;
            localPort = sourcePort2 & 0xFFFF;
            LogUtils.debug("TcpTunnel", "TcpTunnel create:" + remoteHost
                    + ",remote port:" + remotePort + ",src port:" + localPort);
            // Either the name or the IP can select direct mode; without a session the tunnel stays
            // in proxy mode with port 0 and an empty host.
            if (WuVpnService.isDomesticHost(remoteHost) || WuVpnService.isDomesticHost(remoteIp)) {
                LogUtils.debug("TcpTunnel", "直连请求" + " host:[" + remoteHost
                        + "]" + ", ip:[" + remoteIp + "]");
                tunnelMode = 1;
                remoteConnectionNonstop = RemoteConnectionNonstop.getOrCreate(null, ProtoType.PROTO_TYPE_TCP
                        , ProtoType.PROTO_TYPE_TCP, remoteHost, remotePort, this, null, null);

            }
        }
    }

    public void clearPending() {
        pendingWrites.clear();
    }

    /**
     * 给远程服务发送断开读信息
     */
    public synchronized void closeRead() {
        // In proxy mode the connected notice is sent before the readClosed check, so it goes out
        // on every call.
        if (tunnelMode == 0) { // 代理
            notifyConnected();
        }
        if (!readClosed) {
            if (tunnelMode == 1) { // 直连
                if (remoteConnectionNonstop != null) {
                    LogUtils.debug("Tunneling-Tcp-Nonstop", "TcpTunnel Nonstop write EOF" +
                            ", remote IP:" + remoteHost + ",remote port:" + remotePort
                            + ",src port:" + localPort);
                    // A chunk with a null buffer marks end of stream, so the direct side learns
                    // that no more local data follows.
                    remoteConnectionNonstop.enqueueWrite(new WriteChunk(null, 1));
                }
            }
            readClosed = true;
            // Dropping OP_READ stops further read readiness for this key; dispose runs only once
            // both halves are closed.
            updateInterest();
            if (writeClosed && !disposed) {
                dispose();
                LogUtils.debug("Tunneling-Tcp", "TcpTunnel exception closeRead dispose");
            }
        }
    }

    public synchronized void closeWrite() {
        try {
            if (!writeClosed) {
                // The flag is set before the shutdown, so even if the shutdown throws, the write
                // half stays marked closed and later calls do nothing.
                writeClosed = true;

                if(channel != null) {
                    // SocketChannel.shutdownOutput exists from API 24; older devices half-close
                    // through the underlying Socket.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        channel.shutdownOutput(); //关闭发送端，不允许发送数据
                    } else {
                        channel.socket().shutdownOutput();
                    }
                }

                // Queued data can no longer be written, so it is discarded and updateInterest
                // clears OP_WRITE.
                clearPending();
                updateInterest();

                if (readClosed && !disposed) {
                    dispose();
                    LogUtils.debug("Tunneling-Tcp", "TcpTunnel exception closeWrite dispose");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // If the shutdown fails, the queue is kept, but the tunnel still disposes when reading
            // had already closed.
            if (readClosed && !disposed) {
                dispose();
            }
        }
    }

    public void dispose() {
        // The channel is nulled after it is closed, so a later dispose skips this block and the
        // counter is never lowered twice.
        if (channel != null) {
            try {
                LogUtils.debug("Tunneling-Tcp", "TcpTunnel dispose" + " sessionCount:"
                        + sessionCount + ",needWriteData.size():" + pendingWrites.size() + ",remote IP:"
                        + remoteHost + ",remote port:"
                        + remotePort + ",src port:" + localPort + ",cachedThreadPool size:" + ((ThreadPoolExecutor) (cachedThreadPool)).getActiveCount());
                disposed = true;

                // The write and read tasks are cancelled before the channel closes, and their
                // threads are interrupted when mayInterruptOnCancel is true.
                if (writeFuture != null) {
                    writeFuture.cancel(mayInterruptOnCancel);
                    writeFuture = null;
                }

                if (readFuture != null) {
                    readFuture.cancel(mayInterruptOnCancel);
                    readFuture = null;
                }

                channel.close();
                channel = null;
                synchronized (TcpTunnel.class) {
                    sessionCount--;
                }

                if (selectionKey != null) {
                    TcpProxyServer.removeSession(selectionKey);
                    selectionKey = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Every dispose call, even one that finds the channel already null, schedules the remote
        // side to be marked disconnected ten seconds later.
        VpnManager.scheduler.schedule(() -> RemoteConnection.setConnected(localPort, remoteHost,
                        remotePort, "TCP", false),
                10, TimeUnit.SECONDS);
    }

    /**
     * 根据整条连接写队列，判断当前消息拥堵情况
     */
    public int computeWaterLine() {
        // Levels step every 64 queued chunks of the 256 the queue allows: 10 chunks give 14, 100
        // give 15, 150 give 16, and 200 or more give 17.
        if (pendingWrites.size() < 64) {
            return 14;
        } else if (pendingWrites.size() < 128) {
            return 15;
        } else if (pendingWrites.size() < 192) {
            return 16;
        } else {
            return 17;
        }
    }

    public int getLocalPort() {
        return localPort;
    }

    /**
     * TCP通道远程下载量
     */
    public final void recordDownload(long downloaded) {
        // Non-positive counts, such as a zero-byte write, are ignored.
        if (downloaded > 0 && remoteHost != null) {
            synchronized (downloadedByHost) {
            long total = downloadedByHost.get(remoteHost) == null ? 0L : downloadedByHost.get(remoteHost);
            total += downloaded;
            String threadName = Thread.currentThread().getName();
            LogUtils.debug("DownloadReport", "update downloaded: " + remoteHost + ": " + total
                    + " t: " + threadName);
            // 31457280 is 30 * 1024 * 1024. At 31,500,000 bytes, 31,500,000 / 1,048,576 gives 30
            // MiB to report through EventBus, and the host then restarts at 0, so the 42,720 bytes
            // past the whole MiB are not carried over.
            if (total >= 31457280L) { // 30MB
                int toReport = (int) (total / (1024 * 1024));
                LogUtils.error("DownloadReport", "reportDownload " + remoteHost + " downloaded: "
                        + toReport + "MB. t: " + threadName);
                EventBus.getDefault().post(
                        new VpnEvent.ServerEvent(
                                WuVpnService.udpToken,
                                WuVpnService.appId,
                                remoteHost,
                                toReport
                        )
                );
                downloadedByHost.put(remoteHost, 0L);
            } else {
                downloadedByHost.put(remoteHost, total);
            }
            }
        }
    }

    public synchronized boolean isWritable() { // 是否可写
        if (channel == null) {
            return false;
        }

        // Turns false after closeWrite or dispose, so offerWrite and onWritable stop feeding the
        // channel.
        return !writeClosed && !disposed; // 没有关闭可写
    }

    /**
     *  读取本地Socket的数据并转发
     */
    public void onReadable() {
        try {
            // A missing or disconnected channel ends the read half at once.
            if (channel == null || !channel.isConnected()) {
                LogUtils.debug("Tunneling-Tcp", "TcpTunnel exception mInnerChannel is closed:" +
                        ",remote IP:" + remoteHost + ",remote port:" + remotePort + ",src port:" + localPort);
                closeRead();
                closeRead();
                return;
            }
            readBuffer.clear();

            // Session data is refreshed on every read, so the tunnel can switch to direct mode
            // after it was created, but nothing switches it back.
            NatSession session = SessionTable.getSession((short) channel.socket().getPort());
            if (session != null) {
                sourcePort2 = session.localPort;
                remoteHost = session.remoteHost;
                if (TextUtils.isEmpty(remoteHost)) {
                    remoteHost = IpUtils.formatIpv4(session.remoteIP);
                }
                remoteIp = IpUtils.formatIpv4(session.remoteIP);
                remotePort = session.remotePort & 0xFFFF;
                localPort = sourcePort2 & 0xFFFF;
                LogUtils.debug("Tunneling-Tcp", "TcpTunnel read:" + remoteHost + ",remote port:"
                        + remotePort + ",src port:" + localPort);
                if (WuVpnService.isDomesticHost(remoteHost) || WuVpnService.isDomesticHost(remoteIp)) {
                    tunnelMode = 1;
                    if (remoteConnectionNonstop == null) {
                        remoteConnectionNonstop = RemoteConnectionNonstop.getOrCreate(null, ProtoType.PROTO_TYPE_TCP
                                , ProtoType.PROTO_TYPE_TCP, remoteHost, remotePort, this, null, null);
                        // If no direct connection can be had, the call returns without reading and
                        // leaves the bytes in the socket for the next readiness event.
                        if (remoteConnectionNonstop == null) {
                            LogUtils.debug("Tunneling-Tcp-Nonstop", "TcpTunnel Nonstop remoteConnectionNonstop is null" + remoteHost + ",remote port:" + remotePort + ",src port:" + localPort);
                            return;
                        }
                    }
                    int bytesRead = channel.read(readBuffer);
                    if (bytesRead > 0) {
                        readBuffer.flip();
                        LogUtils.debug("Tunneling-Tcp-Nonstop", "TcpTunnel Nonstop proxy read bytes:" + bytesRead + ",remote IP:" + remoteHost + ",remote port:" + remotePort + ",src port:" + localPort);
                        // The bytes are copied into a buffer of exactly bytesRead length, because
                        // readBuffer is cleared and refilled by the next call.
                        byte[] originalByteArray = Arrays.copyOf(readBuffer.array(), bytesRead);
                        ByteBuffer mSendBuffer = ByteBuffer.allocate(bytesRead);
                        mSendBuffer.put(originalByteArray);
                        mSendBuffer.flip();
                        remoteConnectionNonstop.enqueueWrite(new WriteChunk(mSendBuffer, 0));
                    } else if (bytesRead <= 0) {
                        // A read of 0 or -1 closes the read half, which sends the end-of-stream
                        // marker to the direct side.
                        LogUtils.debug("Tunneling-Tcp-Nonstop", "TcpTunnel Nonstop proxy read negative bytes:" + bytesRead
                                + ",remote IP:" + remoteHost + ",remote port:" + remotePort + ",src port:" + localPort);
                        closeRead();
                    }
                } else {
                    RemoteConnection remoteConnection = WuVpnService.getConnectionForHost(remoteHost);
                    if (remoteConnection == null) {
                        // Without a remote connection nothing is read; the short sleep slows the
                        // retry while the socket stays readable.
                        Thread.sleep(10);
                        return;
                    } else {
                        int bytesRead = channel.read(readBuffer);
                        if (bytesRead > 0) {
                            readBuffer.flip(); // 读取后，缓存切换为“读模式”

                            LogUtils.debug("Tunneling-Tcp", "mInnerChannel " + remoteConnection.getNetTypeName()
                                    + " proxy read bytes:" + bytesRead
                                    + ",remote IP:" + remoteHost + ",remote port:" + remotePort + ",src port:" + localPort);
                            // Message type 1 carries data; readBuffer is handed over flipped, with
                            // bytesRead as its length.
                            remoteConnection.enqueueSend(1, remoteHost, remotePort
                                    , localPort, readBuffer, bytesRead, this, null, null);
                        } else if (bytesRead <= 0) {
                            LogUtils.debug("Tunneling-Tcp", "TcpTunnel exception read negative bytes:" + bytesRead + ",remote IP:" + remoteHost + ",remote port:" + remotePort + ",src port:" + localPort);
                            closeRead();
                        }
                    }
                }
            } else {
                LogUtils.debug("Tunneling-Tcp", "TcpTunnel exception session is null:" +
                        ",remote IP:" + remoteHost + ",remote port:" + remotePort + ",src port:" + localPort);
                closeRead();
                closeRead();
            }
        } catch (Exception e) {
            // Any failure while reading closes the read half rather than propagating.
            LogUtils.debug("Tunneling-Tcp", "TcpTunnel exception io onReadable:" + e.getClass().getCanonicalName() + ":" + e.getMessage() +
                    ",remote IP:" + remoteHost + ",remote port:" + remotePort + ",src port:" + localPort);
            closeRead();
            closeRead();
        }
    }

    /**
     * 将待写队列中的数据写到Socket通道
     */
    public void onWritable() {
        try {
            LogUtils.debug("Tunneling-Tcp", "TcpTunnel onWritable take" +
                    ",needWriteData.size():" + pendingWrites.size() + ",remote IP:" + remoteHost
                    + ",remote port:" + remotePort + ",src port:" + localPort);
            // The remote side hears of a new level only when it differs from the last level sent.
            int waterLine = computeWaterLine();
            if (this.waterLine != waterLine) {
                this.waterLine = waterLine;
                notifyWaterLine(this.waterLine);
                LogUtils.debug("Tunneling-Tcp", "TcpTunnel exception send waterLine:" + this.waterLine + ",needWriteData.size():" + pendingWrites.size() +
                        ",remote IP:" + remoteHost + ",remote port:" + remotePort + ",src port:" + localPort);
            }

            WriteChunk writeChunk = pendingWrites.peek();
            // An empty queue lets updateInterest clear OP_WRITE, so the selector stops reporting
            // the channel as writable.
            if (writeChunk == null) {
                updateInterest();
                return;
            }

            // 拼包 ---- 批量写一次调用
            ByteBuffer wb = writeChunk.buffer;
            // A null buffer at the head is the end-of-stream marker; it is removed and both halves
            // are closed, which disposes the tunnel.
            if (wb == null) {
                LogUtils.debug("Tunneling-Tcp", "TcpTunnel exception onWritable mSendRemainBuffer == null needWriteData.size():" + pendingWrites.size() +
                        ",remote IP:" + remoteHost + ",remote port:" + remotePort + ",src port:" + localPort);
                try {
                    pendingWrites.removeFirst();
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
                updateInterest();
                closeRead();
                closeWrite();
                return;
            }
            // writeBuffer holds 20480 bytes, and chunks are moved into it while they fit. With
            // three 8000-byte chunks, two go in (16000 bytes), and the third, which would need
            // 24000, waits at the head for the next call.
            writeBuffer.clear();
            while (true) {
                if ((writeBuffer.position() + wb.limit()) <= writeBuffer.capacity()) {
                    writeBuffer.put(wb);
                    try {
                        // A chunk leaves the queue as soon as it is copied, so the queue size no
                        // longer counts bytes still waiting in writeBuffer.
                        pendingWrites.removeFirst();
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                    }
                    updateInterest();
                    writeChunk = pendingWrites.peek();
                    if (writeChunk == null) {
                        break;
                    }
                    ByteBuffer nextWb = writeChunk.buffer;
                    // An end-of-stream marker that follows stops the batch and is left for the
                    // next call, after these bytes are written.
                    if (nextWb == null) {
                        break;
                    } else {
                        wb = nextWb;
                    }
                } else {
                    break;
                }
            }
            writeBuffer.flip();
            int writeSize = 0;
            long startTime = System.currentTimeMillis();
            // Non-blocking writes may take only part of the data; the loop keeps writing and
            // counts each piece toward the host's download total.
            while (writeBuffer.hasRemaining()) {
                if (isWritable()) {
                    writeSize = channel.write(writeBuffer);
                    recordDownload(writeSize);
                    if (writeSize == 0) {
                        LogUtils.debug("Tunneling-Tcp", "TcpTunnel exception writeSize == 0");
                        long endTime = System.currentTimeMillis();
                        // If the socket keeps accepting 0 bytes for more than a second after the
                        // loop started, both halves are closed and the remaining bytes are
                        // abandoned.
                        if ((endTime - startTime) > 1000) {
                            LogUtils.debug("Tunneling-Tcp", "TcpTunnel exception onWritable timeout endTime - startTime > 1000");
                            closeRead();
                            closeWrite();
                            return;
                        }
                    }
                } else {
                    LogUtils.debug("Tunneling-Tcp", "TcpTunnel exception onWritable not writable needWriteData.size():" + pendingWrites.size() +
                            ",remote IP:" + remoteHost + ",remote port:" + remotePort + ",src port:" + localPort);
                    return;
                }
            }
            LogUtils.debug("Tunneling-Tcp", "TcpTunnel onWritable write:" + writeSize + ",needWriteData.size():" + pendingWrites.size() +
                    ",remote IP:" + remoteHost + ",remote port:" + remotePort + ",src port:" + localPort);
        } catch (Exception e) {
            LogUtils.debug("Tunneling-Tcp", "TcpTunnel exception io onWritable:" + e.getClass().getCanonicalName() + ":" + e.getMessage() +
                    ",remote IP:" + remoteHost + ",remote port:" + remotePort + ",src port:" + localPort);
            closeRead();
            closeWrite();
        }
    }

    public void notifyConnected() {
        // 远程连接已连接时发送通知
        RemoteConnection remoteConnection = WuVpnService.getConnectionForHost(remoteHost);
        // Message type 12 is sent only while the remote connection's connectStatus is "1".
        if (remoteConnection != null && "1".equals(remoteConnection.connectStatus)) {
            remoteConnection.enqueueSend(12, remoteHost, remotePort
                    , localPort, null, 0, this, null, null);
        }
    }

    public void notifyWaterLine(int newWaterLine) {
        // Only levels 14 to 17 are forwarded, and each is used directly as the message type.
        switch (newWaterLine) {
            case 17:
            case 16:
            case 15:
            case 14:
                break;
            default:
                return;
        }
        // 远程连接已连接时发送水位线
        RemoteConnection remoteConnection = WuVpnService.getConnectionForHost(remoteHost);
        if (remoteConnection != null && "1".equals(remoteConnection.connectStatus)) {
            remoteConnection.enqueueSend(newWaterLine, remoteHost, remotePort
                    , localPort, null, 0, this, null, null);
        }
    }

    public synchronized void updateInterest() {
        int interestOps = 0;
        if (!readClosed) {
            interestOps = interestOps | SelectionKey.OP_READ;
        }
        // OP_WRITE is requested only when data is queued, so onWritable is not called for an empty
        // queue.
        if (!writeClosed && (pendingWrites.size() > 0)) {
            interestOps = interestOps | SelectionKey.OP_WRITE;
        }
        // Waking the selector first lets a blocked select return and see the new interest set.
        if (selector != null) {
            selector.wakeup();
        }
        if (selectionKey != null) {
            selectionKey.interestOps(interestOps);
        }
    }

    /**
     * Returns false without queuing once writing is closed or the tunnel is disposed, or when the
     * queue already holds 256 chunks; otherwise OP_WRITE is requested.
     */
    public synchronized boolean offerWrite(WriteChunk writeChunk) {
        if (isWritable()) {
            boolean r = pendingWrites.offer(writeChunk);
            updateInterest();
            return r;
        } else {
            return false;
        }
    }

    @NonNull
    @Override
    public String toString() {
        // hashCode tells apart tunnels that share the same endpoints.
        return "TcpTunnel(" + localPort + "-" + remoteHost + "-" + remotePort + "-TCP) @" + hashCode();
    }

    public void setHttpsSession(boolean httpsSession) {

    }

}
