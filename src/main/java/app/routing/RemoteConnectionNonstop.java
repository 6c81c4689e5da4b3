/*
 * Keeps one outbound ProxySocket connection per local source port: TCP-side connections sit in a
 * concurrent map under "<port>TCP", and UDP-side connections sit in an LRU cache under "<port>UDP"
 * that closes entries it evicts. getOrCreate lazily starts one shared Selector plus a cached
 * thread pool. The pool runs the selector loop and each new connection's connect retries. The loop
 * passes readable keys to onReadable, which forwards remote bytes to the local side (a TcpTunnel,
 * or a rebuilt UDP packet written to a FileOutputStream). For writable keys, the loop pops one
 * queued WriteChunk and sends it, or half-closes when the chunk has no buffer. updateInterest
 * keeps each key's interest set in step with the EOF flag, the write-closed flag and the pending
 * queue.
 */
package app.routing;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mineza.vpn.Packet;
import com.mineza.vpn.server.ProtoType;
import com.mineza.vpn.utils.MyLRUCache;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

import app.net.util.LogUtils;
import app.packet.UdpHeader;
import app.tunnel2.TcpTunnel;
import app.tunnel2.WriteChunk;

public class RemoteConnectionNonstop {

    /**
     * Lets the selector thread find the connection behind a ready key. Every access synchronizes
     * on the map itself, because it is a plain HashMap touched from several threads.
     */
    public static HashMap<SelectionKey, RemoteConnectionNonstop> connectionsByKey = new HashMap<>();    // SelectionKey到连接的映射
    /**
     * Created together with the selector in initSelector. Every constructor submits its connect
     * task here, so it must be non-null before any instance is built.
     */
    public static ExecutorService executor;    //管理线程池
    public static Selector selector; // 所有连接共用的选择器
    /**
     * Values are always RemoteConnectionNonstop instances stored as Object and cast back on read.
     * close() removes an entry under its own "<sourcePort>TCP" key.
     */
    public static ConcurrentHashMap<String, Object> tcpConnections = new ConcurrentHashMap<>();     // tcp数据连接, key为源端口+TCP

    public static String describe(RemoteConnectionNonstop conn) {
        return conn.description;
    }

    // udp连接的LRU缓存，被淘汰时关闭连接
    public static final MyLRUCache<String, RemoteConnectionNonstop> udpConnections = new MyLRUCache<>(100, new MyLRUCache.RemovalListener<RemoteConnectionNonstop>() {
        @Override
        public void onEvicted(RemoteConnectionNonstop conn) {
            conn.close();
            LogUtils.debug("Tunneling-Tcp-Nonstop", "udpConnections cleanUp, set size:" + tcpConnections.size());
        }
    });

    public static void closeAllTcp() {
        // close() also removes this same key from the map. A ConcurrentHashMap iterator tolerates
        // that removal, so the following it.remove() does no harm.
        for (Iterator<Object> it = tcpConnections.values().iterator(); it.hasNext(); ) {
            RemoteConnectionNonstop conn = (RemoteConnectionNonstop) it.next();
            conn.close();
            it.remove();
        }
        tcpConnections.clear();
    }

    public static void closeAllUdp() {
        // Holds the cache's monitor while closing each entry, so getOrCreate-side puts and
        // evictions on the same cache object cannot interleave with the sweep.
        synchronized (udpConnections) {
            for (Iterator<Map.Entry<String, RemoteConnectionNonstop>> it = udpConnections.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, RemoteConnectionNonstop> stringConnectionEntry = it.next();
                stringConnectionEntry.getValue().close();
                it.remove();
            }
            udpConnections.clear();
        }
    }

    /**
     * Order matters: connections are closed while the selector is still open, then shutdownNow
     * interrupts the selector loop and any connect retries, then the selector is closed. Nulling
     * both fields makes the next getOrCreate build a fresh pair.
     */
    public static void releaseAll() {
        closeAllTcp();
        closeAllUdp();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        if (selector != null) {
            try {
                selector.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            selector = null;
        }
    }

    public static RemoteConnectionNonstop getOrCreate(Context context, ProtoType localProtoType, ProtoType remoteProtoType,
                                                      String remoteIP, int remotePort,TcpTunnel tcpTunnel,FileOutputStream outputStream, Packet packet) {
        // Double-checked lazy start, so only one caller creates the selector and pool even when
        // many connections are requested at once.
        if (selector == null) {
            synchronized (RemoteConnectionNonstop.class) {
                if (selector == null) {
                    initSelector();
                }
            }
        }
        // Only TCP and UDP are accepted on either side; anything else returns null. Port 0 passes
        // the check here, but connect() rejects it, so such a connection ends closed with state
        // "-1" after three attempts.
        if ((localProtoType != ProtoType.PROTO_TYPE_TCP && localProtoType != ProtoType.PROTO_TYPE_UDP)
                || (remoteProtoType != ProtoType.PROTO_TYPE_TCP && remoteProtoType != ProtoType.PROTO_TYPE_UDP)){
            LogUtils.debug("Tunneling-Tcp-Nonstop","Create RemoteConnection Error localProtoType:"+localProtoType+",remoteProtoType:"+remoteProtoType);
            return null;
        }
        if(remoteIP == null||remoteIP.equals("")||remotePort<0){
            LogUtils.debug("Tunneling-Tcp-Nonstop","remote IP and port error");
            return null;
        }
        if(localProtoType == ProtoType.PROTO_TYPE_TCP&&tcpTunnel==null){
            LogUtils.debug("Tunneling-Tcp-Nonstop","TcpTunnel cannot be null");
            return null;
        }
        if(localProtoType == ProtoType.PROTO_TYPE_UDP&&(outputStream==null||packet==null)){
            LogUtils.debug("Tunneling-Tcp-Nonstop","FileOutputStream and Packet cannot be null");
            return null;
        }

        // An existing entry for the tunnel's local port is reused as is, even if the remote IP or
        // port passed now differs from the ones it was built with.
        if (localProtoType == ProtoType.PROTO_TYPE_TCP) {
            int localPort=tcpTunnel.getLocalPort();
            RemoteConnectionNonstop remoteConnection =(RemoteConnectionNonstop) tcpConnections.get(localPort+"TCP");
            if (remoteConnection!=null) {
                LogUtils.debug("Tunneling-Tcp-Nonstop", remoteConnection.description+",get exist TCP RemoteConnectionNonstop, set size:" + tcpConnections.size());
                return remoteConnection;
            }
            remoteConnection = new RemoteConnectionNonstop(context,localProtoType, remoteProtoType, remoteIP, remotePort, localPort,tcpTunnel,outputStream,packet);
            tcpConnections.put(localPort+"TCP",remoteConnection);
            LogUtils.debug("Tunneling-Tcp-Nonstop", remoteConnection.description+",create new TCP RemoteConnectionNonstop, set size:" + tcpConnections.size());
            return remoteConnection;
        } else if (localProtoType == ProtoType.PROTO_TYPE_UDP) {
            // Reads the UDP header starting at byte 20 of the packet, which is right after a
            // 20-byte IPv4 header without options. The mask turns the port into 0–65535, so a
            // value returned as negative (e.g. -15536) becomes the unsigned port (50000).
            UdpHeader header = new UdpHeader(packet.backingBuffer.array(), 20);
            int localPort=header.getSourcePort() & 0xFFFF;
            RemoteConnectionNonstop remoteConnection = udpConnections.get(localPort+"UDP");
            if (remoteConnection != null) {
                LogUtils.debug("Tunneling-Tcp-Nonstop", remoteConnection.description+",get exist UDP RemoteConnectionNonstop, set size:" + udpConnections.size());
                return remoteConnection;
            }
            remoteConnection = new RemoteConnectionNonstop(context,localProtoType, remoteProtoType, remoteIP, remotePort,localPort,tcpTunnel,outputStream,packet);
            // Putting into the LRU cache can evict the least recently used entry, and the removal
            // listener then closes that connection.
            udpConnections.put(localPort+"UDP", remoteConnection);
            LogUtils.debug("Tunneling-Tcp-Nonstop", remoteConnection.description+",create new UDP RemoteConnectionNonstop, set size:" + udpConnections.size());
            return remoteConnection;
        } else {
            return null;
        }

    }

    /**
     * 初始化选择器SELECTOR
     */
    public static void initSelector() {
        try {
            executor = Executors.newCachedThreadPool();
            // If Selector.open throws, the exception is only printed and execution continues to
            // the loop submission below.
            selector = Selector.open();
        } catch (IOException e) {
            e.printStackTrace();
        }
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    while (true) {
                        // 阻塞式的
                        if (selector.select() == 0) {   // blocks
                            Thread.sleep(10);
                            continue;
                        }
                        if (selector.selectedKeys() == null) {
                            continue;
                        }
                        // 迭代
                        Iterator<SelectionKey> iterator = selector.selectedKeys().iterator();
                        long time = System.currentTimeMillis();
                        while (iterator.hasNext()) {
                            SelectionKey key = iterator.next();
                            if (key.isValid()) {
                                // A key that is both readable and writable is handled as a read
                                // only. Its write is served on a later select, because OP_WRITE
                                // stays set while chunks remain queued.
                                if (key.isReadable()) {
                                    LogUtils.debug("Tunneling-Tcp-Nonstop", "key.isReadable,time=" + time + ",key=" + key.toString());
                                    RemoteConnectionNonstop conn;
                                    synchronized (connectionsByKey) {
                                        conn = connectionsByKey.get(key);
                                    }
                                    if (conn != null) {
                                        LogUtils.debug("Tunneling-Tcp-Nonstop","receievMessage,time=" + time + ",key=" + key.toString()+","+describe(conn));
                                        conn.onReadable();
                                    }
                                } else if (key.isWritable()) {
                                    LogUtils.debug("Tunneling-Tcp-Nonstop", "key.isWritable,time=" + time + ",key=" + key.toString());
                                    RemoteConnectionNonstop conn;
                                    synchronized (connectionsByKey) {
                                        conn = connectionsByKey.get(key);
                                    }
                                    if (conn != null) {
                                        LogUtils.debug("Tunneling-Tcp-Nonstop", "sendmessage,time=" + time + ",key=" + key.toString()+","+describe(conn)+",needWriteData size:"+conn.pendingWrites.size());
                                        // Exactly one chunk is taken per writable event. A chunk
                                        // whose buffer is null marks end of stream and half-closes
                                        // the socket instead of sending.
                                        WriteChunk event = conn.pendingWrites.peek();
                                        if(event!=null) {
                                            try {
                                                conn.pendingWrites.removeFirst();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            if (event.buffer != null) {
                                                conn.send(event.buffer);
                                            }else {
                                                conn.closeWrite();
                                            }
                                        }
                                        // Drops OP_WRITE once the queue is empty, so the selector
                                        // stops reporting this key as writable for nothing.
                                        conn.updateInterest();
                                    }
                                }
                            }
                            // Each handled key must leave the selected set; otherwise the next
                            // select would report it again.
                            iterator.remove();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Keeps serving unless the selector was closed or the pool was stopped.
                    ExecutorService ex = executor;
                    Selector sel = selector;
                    // Restarts the loop on the same pool after an unexpected error. It stops when
                    // the thread was interrupted or releaseAll has closed the selector or shut
                    // down the pool, and that closing is how the loop ends.
                    if (!(e instanceof InterruptedException) && sel != null && sel.isOpen()
                            && ex != null && !ex.isShutdown()) {
                        try {
                            ex.execute(this);
                        } catch (RuntimeException re) {
                            re.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Only a connected socket (state "1") is read; a read event in any other state closes the
     * connection.
     */
    public void onReadable() {
        if("1".equals(connectState)) {
            try {
                int n = channel.read(readBuffer);
                LogUtils.debug(logTag, description+", 读取:" + n+",srcPort:"+channel.getLocalPort2()+",destinationIP:"+remoteIp+",destinationPort:"+remotePort);
                if (n > 0) {
                    // The copy has exactly n bytes and is independent of readBuffer, which is
                    // cleared and reused on the next read. One read delivers at most 20480 bytes.
                    deliver(Arrays.copyOf(readBuffer.array(), n));
                    readBuffer.clear();
                } else {
                    readBuffer.clear();

                    // A read of zero or -1 is treated as end of input. The connection is fully
                    // closed only once the write side is also shut; otherwise it stays half-open
                    // for outgoing chunks.
                    readEof = true;
                    updateInterest();
                    if (writeClosed) {
                        close();
                    }
                    LogUtils.debug(logTag, description+", remote conn EOF:,remote IP:"+remoteIp+",remote port:"+remotePort);
                }
            } catch (Exception e) {
                e.printStackTrace();
                close();
                LogUtils.debug(logTag, description+", remote conn Exception:,remote IP:"+remoteIp+",remote port:"+remotePort);
            }
        }else {
            close();
        }
    }

    public void deliver(byte[] data) {
        if(localProtoType== ProtoType.PROTO_TYPE_TCP) {
            ByteBuffer buffer = ByteBuffer.allocate(data.length);
            buffer.put(data);
            buffer.flip();
            if (tcpTunnel != null && tcpTunnel.isWritable()) {
                LogUtils.debug(logTag, description + ",write tcptunnel size:" + data.length+",remote IP:"+remoteIp+",remote port:"+remotePort);
                // Flag 0 marks a normal data chunk, in contrast to the flag-1 chunk that close()
                // sends. Data is dropped, only logged, when the tunnel is not writable.
                tcpTunnel.offerWrite(new WriteChunk(buffer,0));
            }else{
                Log.d(logTag, description + ",tcptunnel is Closed,remote IP:"+remoteIp+",remote port:"+remotePort);
            }
            buffer.clear();
        }else if(localProtoType== ProtoType.PROTO_TYPE_UDP){
            // 前28字节预留给IP头和UDP头，数据放在其后
            int packetLen=data.length;
            // Leaves 28 bytes in front of the payload, room for a 20-byte IPv4 header plus an
            // 8-byte UDP header. For example, a 100-byte payload makes a 128-byte buffer with the
            // payload at bytes 28–127.
            int responseBufferSize=28+packetLen;
            ByteBuffer buffer = ByteBuffer.allocate(responseBufferSize);
            buffer.position(28);
            buffer.put(data);
            // The stored template packet is duplicated for each reply, so the template itself is
            // not changed between replies.
            Packet referencePacket=packet.duplicated();
            referencePacket.updateUDPBuffer(buffer, packetLen);
            try {
                // The whole backing array of the rebuilt packet is written as a single packet to
                // the local output stream.
                outputStream.write(referencePacket.backingBuffer.array());
            } catch (IOException e) {
                e.printStackTrace();
            }
            buffer.clear();
        }
    }


    public void close() {
        LogUtils.debug(logTag, description+",close,srcPort:"+channel.getLocalPort2()+",destinationIP:"+remoteIp+",destinationPort:"+remotePort);
        // Removes its own registry entry by source port, so a later getOrCreate for that port
        // builds a new connection instead of returning this closed one.
        if(localProtoType== ProtoType.PROTO_TYPE_TCP) {
            tcpConnections.remove(sourcePort + "TCP");
            try {
                // Queues a chunk with no buffer and flag 1 on the local tunnel, so the local side
                // learns that the remote side is gone.
                tcpTunnel.offerWrite(new WriteChunk(null,1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(localProtoType== ProtoType.PROTO_TYPE_UDP){
            udpConnections.remove(sourcePort + "UDP");
        }
        // "-2" marks an explicit close; onReadable and send both refuse to work in any state other
        // than "1".
        connectState = "-2";
        if (key != null) {
            synchronized (connectionsByKey) {
                // Unmapping the key first means a ready event that is still pending finds no
                // connection and is skipped by the selector loop.
                connectionsByKey.remove(key);
            }
            key = null;
        }
        pendingWrites.clear();
        try {
            channel.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Half-closes the remote socket's output once the local side has sent its end-of-stream chunk.
     * Reading continues until EOF, and if EOF was already seen the connection closes fully.
     */
    public void closeWrite() {
        if (channel != null) {
            try {
                LogUtils.debug(logTag, description+",closeWrite");
                channel.shutdownOutput2();
                writeClosed = true;
                updateInterest();
                if (readEof) {
                    close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns 0 on success and -1 on failure or on an empty IP or non-positive port. The
     * constructor's retry loop depends on these codes.
     */
    public int connect() {
        try {
            if (TextUtils.isEmpty(remoteIp) || remotePort <= 0) {
                LogUtils.debug(logTag, description+",IP为NULL,请重新获取IP");
            } else {
                channel.configureSocket();
                LogUtils.debug(logTag, description+",应用开始建立连接---前,remote IP:"+remoteIp+",remote port:"+remotePort);
                // The connect call itself runs while the channel is still in blocking mode;
                // non-blocking mode is only switched on below, before registration with the
                // selector.
                boolean connected = channel.connect(new InetSocketAddress(remoteIp, remotePort));
                LogUtils.debug(logTag, description+",应用开始建立连接---后,remote IP:"+remoteIp+",remote port:"+remotePort);
                if (connected) {
                    connectState = "1";
                    if (channel.getSocket() != null) {
                        channel.getSocket().setTcpNoDelay(true);
                    }
                    channel.setBlocking(false);
                    LogUtils.debug(logTag, description+",注册前,remote IP:"+remoteIp+",remote port:"+remotePort+",本地端口号:"+channel.getLocalPort2());
                    // Registers with OP_READ and this connection as the attachment. The
                    // key-to-connection map is filled right after, because the selector loop looks
                    // connections up there rather than through the attachment.
                    key = channel.register(selector, SelectionKey.OP_READ, this);
                    LogUtils.debug(logTag, description+",注册后,remote IP:"+remoteIp+",remote port:"+remotePort+",本地端口号:"+channel.getLocalPort2());
                    synchronized (connectionsByKey) {
                        connectionsByKey.put(key, this);
                    }
                    // Chunks queued before the connection finished could not set OP_WRITE while
                    // key was null. This call picks them up now.
                    updateInterest();
                    LogUtils.debug(logTag, description+",已连接,remote IP:"+remoteIp+",remote port:"+remotePort+",本地端口号:"+channel.getLocalPort2());
                    return 0;
                } else {
                    LogUtils.debug(logTag, description+",连接失败,remote IP:"+remoteIp+",remote port:"+remotePort+",本地端口号:"+channel.getLocalPort2());
                }
            }
        } catch (Exception e) {
            LogUtils.debug(logTag, description+",连接失败(异常),remote IP:"+remoteIp+",remote port:"+remotePort+",本地端口号:"+channel.getLocalPort2());
            e.printStackTrace();
        }
        return -1;
    }

    public void send(ByteBuffer data) {
        // Data is silently ignored unless the socket is connected and its write side is still
        // open.
        if (!"1".equals(connectState)) {
            LogUtils.debug(logTag, description+",sendmessage connectStats:"+connectState+",srcPort:"+channel.getLocalPort2()+",destinationIP:"+remoteIp+",destinationPort:"+remotePort);
            return;
        }
        if (writeClosed) {
            LogUtils.debug(logTag, description+",sendmessage write closed connectStats:"+connectState+",srcPort:"+channel.getLocalPort2()+",destinationIP:"+remoteIp+",destinationPort:"+remotePort);
            return;
        }
        try {
            byte[]bytes=new byte[0];
            if(data!=null){
                // Uses the whole backing array regardless of the buffer's position and limit, so
                // callers must pass a buffer whose array is exactly the data to send.
                bytes=data.array();
                data.clear();
            }
            if(localProtoType== ProtoType.PROTO_TYPE_TCP) {
            }else if(localProtoType== ProtoType.PROTO_TYPE_UDP){
                // For UDP, the first 28 bytes (IPv4 plus UDP header) are stripped so only the
                // payload reaches the remote. A 128-byte packet array therefore sends 100 bytes.
                bytes=Arrays.copyOfRange(bytes,28,bytes.length);
            }
            ByteBuffer byteBuffer = ByteBuffer.allocate(bytes.length);
            byteBuffer.put(bytes);
            byteBuffer.flip();
            LogUtils.debug(logTag, description+",发送数据:"+"srcPort:"+channel.getLocalPort2()+",destinationIP:"+remoteIp+",destinationPort:"+remotePort);
            LogUtils.debug(logTag, description+",消耗流量："+ bytes.length);
            long time=System.currentTimeMillis();
            while (byteBuffer.hasRemaining()) {
                int n = channel.write(byteBuffer);
                LogUtils.debug(logTag, description+",写入:" + n);
                // Writes are retried in a loop. If a write returns 0 after more than 1000 ms since
                // this send began, the connection is closed rather than left spinning.
                if(n==0&&System.currentTimeMillis()-time>1000) {
                    close();
                    break;
                }
            }
            byteBuffer.clear();
        } catch (Exception e) {
            close();
            LogUtils.debug(logTag, description+",写入异常:" + e.getMessage()+",srcPort:"+channel.getLocalPort2()+",destinationIP:"+remoteIp+",destinationPort:"+remotePort);
            e.printStackTrace();
            return;
        }
    }

    /**
     * OP_READ is kept until EOF is seen. OP_WRITE is set only while the write side is open and
     * chunks are queued; with both flags set, the key ends up with no interest.
     */
    public void updateInterest() {
        int ops = 0;
        if (!readEof) {
            ops |= SelectionKey.OP_READ;
        }

        if (!writeClosed && pendingWrites.size() > 0) {
            ops |= SelectionKey.OP_WRITE;
        }
        // Wakes a select() that is blocked on the old interest set so the change takes effect at
        // once. Before the key exists, only the wakeup happens.
        selector.wakeup();
        if (key != null) {
            key.interestOps(ops);
        }
    }

    public boolean enqueueWrite(WriteChunk event) {
        // offer returns false only if the deque is full, and its default capacity is
        // Integer.MAX_VALUE. Interest is refreshed so the selector starts reporting this key as
        // writable.
        boolean result=pendingWrites.offer(event);
        LogUtils.debug(logTag, description+",writeData result:"+result+",src port="+channel.getLocalPort2()+",needWriteData size:"+pendingWrites.size());
        updateInterest();
        return result;
    }

    public FileOutputStream outputStream;  //文件输出流
    public ProtoType localProtoType;   //最终到达手机的协议是TCP还是UDP
    public ProtoType remoteProtoType;  //remote借用协议是TCP还是UDP
    public String remoteIp;    //远端服务的IP
    public int remotePort; //远端IP的端口
    public int sourcePort; // 本地源端口，作为连接表的key
    public TcpTunnel tcpTunnel;    // 本地tcp
    /**
     * Takes the values "0" (created), "1" (connected), "-2" (closed) and "-1" (closed after the
     * connect attempts ran out).
     */
    public String connectState = "0";  // 标示remoteServer - connect是否连接ok
    public Packet packet;  // 构造回给手机的UDP包时用作模板的包
    public SelectionKey key;
    public ProxySocket channel;    //承载socket的通道
    /**
     * Reused for every read; its 20480-byte size bounds how much one readable event delivers.
     */
    public ByteBuffer readBuffer = ByteBuffer.allocate(20480);
    public String localProto = "";
    public String remoteProto = "";
    public String logTag = "Tunneling-Nonstop-";
    public String description = "";
    /**
     * writeClosed and readEof track the two halves of the connection; close() runs once both are
     * true.
     */
    public boolean writeClosed = false;
    public boolean readEof = false;
    /**
     * Filled by enqueueWrite and drained one chunk per writable event by the selector thread;
     * close() empties it.
     */
    public LinkedBlockingDeque<WriteChunk> pendingWrites = new LinkedBlockingDeque<WriteChunk>();

    public RemoteConnectionNonstop(Context context, ProtoType localProtoType, ProtoType remoteProtoType,
                                    String remoteIP, int remotePort, int localport,TcpTunnel tcpTunnel,FileOutputStream outputStream, Packet packet) {
        this.localProtoType = localProtoType;
        this.remoteProtoType = remoteProtoType;
        this.remoteIp = remoteIP;
        this.remotePort = remotePort;
        this.sourcePort = localport;
        this.tcpTunnel=tcpTunnel;
        this.outputStream = outputStream;
        this.packet=packet;

        this.localProto= (localProtoType == ProtoType.PROTO_TYPE_TCP) ? "TCP" : "UDP";
        this.remoteProto= (remoteProtoType==ProtoType.PROTO_TYPE_TCP)?"TCP":"UDP";
        this.logTag="Tunneling-Tcp-Nonstop-"+localProto+"-"+remoteProto;
        this.description="remoteIP:"+remoteIp+",remotePort:"+remotePort+",sourcePort:"+sourcePort;
        this.connectState="0";
        // The socket type follows the remote-side protocol, while the local-side protocol only
        // decides how replies are delivered and how outgoing data is trimmed.
        this.channel = ProxySocket.create(this.remoteProtoType);
        // Connects off the calling thread, so the constructor returns while state is still "0".
        // Three attempts are made 10 ms apart: after the third failure the count reaches 3, the
        // connection closes, and its state becomes "-1".
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int connectCount = 0;
                while (connect() < 0) {
                    connectCount++;
                    try {
                        if (connectCount < 3) {
                            Thread.sleep(10);
                        } else {
                            close();
                            connectState="-1";
                            break;
                        }
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        });
    }
}
