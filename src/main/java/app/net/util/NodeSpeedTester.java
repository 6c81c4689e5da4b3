/*
 * Measures round-trip samples to one proxy node. call() opens a TCP or UDP ProxySocket, binds it
 * to an optional network and connects within two seconds. It then loops, sending speed packets
 * every intervalMillis and feeding replies to a parser whose parsed packets are polled from a
 * queue. The loop ends on a sample count, a total time, an idle timeout, a closing packet state or
 * an interrupt, and unanswered sends then become empty samples. The running flag covers each
 * call(), the setters refuse changes while it is set, and run() wraps call() so an error reaches
 * the listener as an error result.
 */
package app.net.util;

import android.net.Network;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Nullable;

import app.routing.ProxySocket;
import app.speedtest.result.NodeResult;

import clientsdk.Clientsdk;
import clientsdk.PacketParser;
import clientsdk.PacketProperty;

import com.mineza.vpn.server.ProtoType;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 节点测速工具
 */
public final class NodeSpeedTester implements Runnable, Callable<NodeResult> {

    @FunctionalInterface
    public interface ResultCallback {
        void onResult(NodeResult result);
    }

    /**
     * Set by call() after the validity check and cleared in its finally block. The setters check
     * it to refuse changes mid-test, and call() throws if it is already set.
     */
    public volatile boolean running = false;
    public final String lineId;
    public final String nodeId;
    public final String token;
    public final String nodeIp;
    public final int port;
    public final int option;
    public final int lineType;
    /**
     * True only when lineId and nodeIp are both non-null; an invalid tester makes call() return an
     * empty result without connecting.
     */
    public final boolean valid;

    public final String key;
    public final String iv;
    /**
     * One 1,024,000-byte read buffer shared by every readPacket call; it is cleared only after a
     * read that returned bytes.
     */
    public final ByteBuffer receiveBuffer = ByteBuffer.allocate(1024 * 1000);

    public ResultCallback listener;

    /**
     * 绑定网络
     */
    @Nullable
    public Network network = null;

    /**
     * 测试次数, <= 0 表示无限制
     */
    public int testCount = 0;

    /**
     * 每次发包的间隔时长
     */
    public long intervalMillis = 300L;

    /**
     * 测试总时长, <= 0 表示无限制
     */
    public long totalMillis = -1L;

    /**
     * Idle limit for replies: the loop ends with a TimeoutException error once no bytes have
     * arrived for longer than this since the last successful read.
     */
    public long timeoutMillis = 2000L;
    /**
     * Created lazily at the length of the first speed packet and reused for later sends.
     */
    public ByteBuffer sendBuffer;

    /**
     * 线路测速工具
     *
     * @param lineId 线路id
     * @param token  访问token
     */
    public NodeSpeedTester(String lineId, String nodeId, String token, String key, String iv, String nodeIp, int port, int option, int lineType) {
        // isDebug() returns false, so these checks never throw; a null lineId or nodeIp only shows
        // up through valid.
        if (isDebug()) {
            if (lineId == null) {
                throw new NullPointerException("用于测速的 lineId 不应该为空!");
            }
            if (token == null || key == null || iv == null) {
                throw new NullPointerException("token, key, iv 如果为空将无法发送测速数据包");
            }
            if (nodeIp == null) {
                throw new NullPointerException("用于测速的 节点ip 不应该为空!");
            }
            if (lineType != 1 && lineType != 2) {
                throw new IllegalArgumentException("lineType 必须是 [1,2] 中的一个");
            }
        }
        this.valid = lineId != null && nodeIp != null;
        this.lineId = lineId;
        this.nodeId = nodeId;
        this.token = token;
        this.key = key;
        this.iv = iv;
        this.nodeIp = nodeIp;
        this.port = port;
        this.option = option;
        this.lineType = lineType;
    }


    /**
     * Runs the blocking connect on a new thread and waits on a one-count latch, so the caller
     * waits at most the given timeout. A connect that returns false becomes a
     * SocketTimeoutException, and a thrown IOException is rethrown on the calling thread.
     */
    public final void connectWithTimeout(ProxySocket proxySocket, InetSocketAddress address, long timeout, TimeUnit unit)
            throws IOException, InterruptedException, TimeoutException {

        // A single-slot array lets the lambda hand its exception back, since captured locals must
        // be effectively final.
        final IOException[] exceptionHolder = {null};

        // 使用计数器等待连接结果
        final CountDownLatch latch = new CountDownLatch(1);

        // 在单独线程中执行连接
        Thread connectThread = new Thread(() -> {
            try {
                if (!proxySocket.connect(address)) {
                    exceptionHolder[0] = new SocketTimeoutException("调用 channel.connect 方法但未连接成功");
                }
            } catch (IOException e) {
                exceptionHolder[0] = e;
            } finally {
                latch.countDown();
            }
        });

        connectThread.start();
        final long start = System.currentTimeMillis();
        // 等待连接完成或超时
        if (!latch.await(timeout, unit)) {
            long cost = System.currentTimeMillis() - start;
            throw new TimeoutException("连接 " + address + " 超时, after " + cost + "ms");
        }

        // 传递异常
        if (exceptionHolder[0] != null) {
            throw exceptionHolder[0];
        }

    }

    @Nullable
    public Network getNetwork() {
        return network;
    }

    /**
     * Ignored while a test runs; call() reads this value when it creates the socket.
     */
    public void setNetwork(@Nullable Network network) {
        if (running) {
            if (isDebug()) {
                throw new IllegalStateException("测速正在运行中, setNetwork(" + network + ")请求会被忽略");
            }
            return;
        }
        this.network = network;
        logInfo("set network: " + network);
    }

    public void logInfo(String msg) {
        final String threadName = Thread.currentThread().getName();
        LogUtils.debug("NodeTest", "[" + threadName + "](" + nodeIp + ":" + port + ") type:" + lineType + ":" + msg);
    }

    public void logError(String msg) {
        final String threadName = Thread.currentThread().getName();
        LogUtils.error("NodeTest", "[" + threadName + "](" + nodeIp + ":" + port + ") type:" + lineType + ":" + msg);

    }


    /**
     * Once call() has made the socket non-blocking, this reads whatever is pending and passes only
     * the bytes read to the parser. It returns the count, and 0 makes call() sleep briefly.
     */
    public final int readPacket(ProxySocket proxySocket, PacketParser parser) throws IOException {
        int readBytes = proxySocket.read(receiveBuffer);
        if (readBytes > 0) {
            final byte[] realRead = Arrays.copyOf(receiveBuffer.array(), readBytes);
            parser.parserPacket(realRead);
            receiveBuffer.clear();
        }
        return readBytes;
    }

    /**
     * Builds a speed packet for the domain and writes it in a loop until the buffer drains.
     * Returns false if the socket is not connected or any step throws.
     */
    public final boolean sendSpeedPacket(ProxySocket proxySocket, PacketParser parser, String domain) {
        if (proxySocket.isConnected()) {
            try {
                final byte[] packet = parser.createSpeedRTTPacket(domain);
                if (sendBuffer == null) {
                    sendBuffer = ByteBuffer.allocate(packet.length);
                }
                sendBuffer.clear();
                sendBuffer.put(packet);
                // flip sets the limit to the packet length, so write sends only this packet's
                // bytes.
                sendBuffer.flip();

                logInfo("测速包准备完成");
                while (sendBuffer.hasRemaining()) {
                    proxySocket.write(sendBuffer);
                }
                logInfo("测速包发送完成");
                return true;
            } catch (Exception e) {
                logError("测速包发送失败");
            }
        }
        return false;
    }

    /**
     * 设置每次发包的间隔时长
     *
     * @param intervalMillis 每次发包的间隔时长
     */
    public void setIntervalMillis2(long intervalMillis) {
        if (running) {
            if (isDebug()) {
                throw new IllegalStateException("测速正在运行中, setIntervalMillis(" + intervalMillis + ")请求会被忽略");
            }
            return;
        }
        logInfo("set intervalMillis: " + intervalMillis);
        this.intervalMillis = intervalMillis;
    }

    /**
     * 设置测速总时长
     *
     * @param totalMillis 测速总时长, <= 0 表示无限制
     */
    public void setTotalMillis(long totalMillis) {
        // Besides the running check, this refuses a total time when testCount is non-zero, because
        // call() applies totalMillis only when testCount <= 0.
        if (running) {
            if (isDebug()) {
                throw new IllegalStateException("测速正在运行中, setIntervalMillis(" + intervalMillis + ")请求会被忽略");
            }
            return;
        }

        if (testCount != 0) {
            if (isDebug()) {
                throw new IllegalArgumentException("不能同时设置 testCount 和 totalMillis");
            }
            return;
        }
        logInfo("set totalMillis: " + totalMillis);
        this.totalMillis = totalMillis;
    }

    @Override
    public void run() {
        // Exceptions from call() are turned into an error result for the listener; run() itself
        // reports nothing else.
        try {
            call();
        } catch (Exception e) {
            logError("出现错误: " + Log.getStackTraceString(e));
            if (listener != null) {
                final NodeResult.Builder errorBuilder = new NodeResult.Builder(this);
                errorBuilder.setError(e);
                listener.onResult(errorBuilder.build());
            }
        }
    }

    @Override
    public NodeResult call() throws Exception {
        if (isDebug() && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("错误的线程: 不应该在主线程调用 NodeSpeedTester 的 run 方法或者 call 方法");
        }
        logInfo("正在执行链路测试...");
        //非法节点, 直接返回
        if (!valid) {
            logError("非法节点, 停止链路测试");
            final NodeResult failResult = NodeResult.empty(this);
            if (listener != null) {
                listener.onResult(failResult);
            }
            return failResult;
        }
        // This check comes after the invalid-node return, so an invalid tester never sets the
        // flag.
        if (running) {
            throw new IllegalStateException("测速正在运行中, 不应该多次执行测速方法.");
        }
        running = true;
        try {


        final long start = SystemClock.elapsedRealtime();
        final NodeResult.Builder builder = new NodeResult.Builder(this);

        // lineType 1 always uses TCP. lineType 2 uses TCP below port 6000 and UDP otherwise, e.g.
        // port 8000 gives UDP. Any other lineType gives UDP.
        try (ProxySocket proxySocket = ProxySocket.create(lineType == 1 ? ProtoType.PROTO_TYPE_TCP
                : lineType == 2 && port < 6000 ? ProtoType.PROTO_TYPE_TCP : ProtoType.PROTO_TYPE_UDP)) {
            try {
                // Binding failures are logged and ignored, and the test proceeds without a bound
                // network.
                proxySocket.bindToNetwork(network);
            } catch (Throwable e) {
                logError("忽略异常(bindNetwork): " + e.getClass().getSimpleName() + ":" + e.getMessage());
            }

            proxySocket.setTimeout(2000);

            connectWithTimeout(proxySocket, new InetSocketAddress(nodeIp, port), 2, TimeUnit.SECONDS);
            // Switched to non-blocking after connecting, so readPacket can poll without stalling
            // the send schedule.
            proxySocket.setBlocking(false);

            // A connection that did not complete returns a failure result directly; the listener
            // is not called on this path.
            if (!proxySocket.isConnected()) {
                logError("连接失败");
                final NodeResult.Builder failBuilder = new NodeResult.Builder(this);
                failBuilder.setError(new IOException("连接失败"));
                return failBuilder.build();
            }

            logInfo("连接成功? " + proxySocket.isConnected());

            final LinkedBlockingQueue<PacketProperty> queue = new LinkedBlockingQueue<>();
            final PacketParser parser = Clientsdk.init(queue::add);

            parser.config(token, key, iv);
            logInfo("测速协议解析已就绪");

            final int minHits = Math.max(10, testCount / 2);
            int sendCount = 0;
            int failCount = 0;

            // Starting at 0 makes the first iteration send at once, since elapsedRealtime is
            // already past intervalMillis.
            long lastSendMs = 0;
            long endTime;
            // Idle deadline, pushed forward by timeoutMillis on each read that returns bytes. With
            // 2000 ms and the last reply at 10000, the loop fails once the clock passes 12000 with
            // no data.
            endTime = System.currentTimeMillis() + timeoutMillis;
            while (!Thread.currentThread().isInterrupted()) {
                final long now = SystemClock.elapsedRealtime();
                if ((now - lastSendMs) > intervalMillis) {
                    if (sendSpeedPacket(proxySocket, parser, "127.0.0.1")) {
                        sendCount++;
                        // Earlier sends that have no sample yet count as lost, excluding the
                        // packet just sent: after the 5th send with 3 samples, failCount is 5 - 1
                        // - 3 = 1.
                        failCount = sendCount - 1 - builder.sampleCount();
                    }
                    lastSendMs = SystemClock.elapsedRealtime();
                    logInfo("发送测速包, 总共发包数量:" + sendCount);
                }
                //循环接收数据
                int readCount = readPacket(proxySocket, parser);

                if (readCount > 0) {
                    endTime = System.currentTimeMillis() + timeoutMillis;
                } else //服务端超时
                    if ((System.currentTimeMillis() - endTime) > 0) {
                        logError("超时未获取到服务端的返回值");
                        builder.setError(new TimeoutException("超时未获取到服务端返回值"));
                        break;
                    }

                //如果有数据写入则会被解析, 否则超时
                //解析数据
                try {
                    PacketProperty property = queue.poll();
                    // Only proto 13 packets feed the builder. Any other packet except proto 12 is
                    // checked for packet states 2, 3 or 4, which end the loop.
                    if (property != null && property.getProto() == 13) {
                        int oldHit = builder.sampleCount();
                        builder.addPacket(property);
                        int curHit = builder.sampleCount();
                        if (curHit > oldHit) {
                            logInfo("测速结果已解析");
                        }
                    } else if (property != null && property.getProto() != 12) {
                        final long packetState = property.getPacketState();
                        if (packetState == 2 || packetState == 3 || packetState == 4) {
                            logInfo("远端关闭连接或连接失败或远端Token过期");
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are only logged, so one bad packet does not end the test.
                    logInfo("测速结果解析异常 " + Log.getStackTraceString(e));
                }

                //满足条件则停止
                if (testCount > 0 && builder.sampleCount() >= testCount) {
                    logInfo("已收集到足够的测速数据包");
                    break;
                } else if (testCount <= 0 && totalMillis > 0) {
                    if (SystemClock.elapsedRealtime() - start > totalMillis) {
                        logInfo("已经到达测速时长限制");
                        break;
                    }
                }
                // Sleeping 1 ms only when nothing was read keeps the poll loop from spinning. An
                // interrupt is re-asserted so the while condition ends the loop.
                if (readCount == 0) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }

            int readCount = builder.sampleCount();
            logError("多余发送的测速包: " + (sendCount - readCount));

            //失败, 算入总采样丢包
            logInfo("发送的包: " + sendCount + ", 接收的包: " + readCount + ", 属于丢包的包: " + failCount);
            // Each counted loss becomes an empty sample, so loss is reflected in the built result.
            for (int i = 0; i < failCount; i++) {
                builder.addEmptySample();
            }

        }

        logInfo("build 之前");
        // Built after try-with-resources has closed the socket.
        NodeResult result = builder.build();
        logInfo("build 之后");
        if (listener != null) {
            listener.onResult(result);
        }
        logInfo("测速结果已生成");
        return result;
        } finally {
            // Cleared on every exit path, including exceptions and the connection-failure return,
            // so the tester can be reconfigured and run again.
            running = false;
        }

    }

    //----------------------------------------------------------
    public static boolean isDebug() {
        // Constant false, which disables every debug-only throw in the constructor, setters and
        // call().
        return false;
    }
}
