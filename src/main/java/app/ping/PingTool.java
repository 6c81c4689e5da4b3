package app.ping;

import android.net.VpnService;
import android.os.SystemClock;

import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One echo probe to an address, timed; the listener gets the round trip in ms, or -1 when no
 * reply came within a second. Probes are numbered in the order they are made.
 */
public class PingTool implements Runnable {
    private static final AtomicInteger counter = new AtomicInteger();

    private final InetAddress address;
    private final PingListener listener;
    private final int number = counter.incrementAndGet();

    public interface PingListener {
        void onPing(long ms, int udpLen);

        void onPingException(Exception e, int udpLen);
    }

    public PingTool(VpnService vpnService, InetAddress address, PingListener listener) {
        this.address = address;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            long start = SystemClock.elapsedRealtime();
            boolean reached = address.isReachable(1000);
            listener.onPing(reached ? Math.max(1, SystemClock.elapsedRealtime() - start) : -1, number);
        } catch (Exception e) {
            listener.onPingException(e, number);
        }
    }
}
