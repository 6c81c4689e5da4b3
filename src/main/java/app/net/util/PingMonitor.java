/*
 * Tracks network quality while the VPN service runs. It counts packets per destination to pick the
 * busiest host, measures gateway latency, and estimates packet loss over a short rolling window of
 * probes. startMonitoring submits three looping tasks to VpnManager.executor; each keeps running
 * while the service's running flag stays true. The probes run PingTool on
 * AsyncTask.THREAD_POOL_EXECUTOR and report through listener callbacks that write the shared
 * static fields. The loss counters are guarded by the class monitor, while bestHost and
 * lastLatency are written without locking.
 */
package app.net.util;

import android.os.AsyncTask;
import android.util.Log;

import com.mineza.vpn.service.WuVpnService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import app.speedtest.stats.TrafficStats;
import app.packet.IpHeader;
import app.ping.PingTool;

public class PingMonitor {
    /**
     * Maps each destination IP to a hit count. recordHost writes it, and the best-host loop reads
     * it and clears it every two seconds.
     */
    public static ConcurrentHashMap<String, Long> hostHitCounts = new ConcurrentHashMap<String, Long>();
    /**
     * Holds the last gateway round trip in milliseconds, or null when the latest ping got no
     * reply. Written from ping callbacks.
     */
    public static Long lastLatency;
    public static ArrayList<String> recentHosts = new ArrayList<>();
    public static HashMap<Integer, String> pendingPings = new HashMap<>();
    public static String gatewayIp="127.0.0.1";
    public static String bestHost = "127.0.0.1";
    /**
     * Form a rolling window of loss probes: sentCount counts probes in the current window and
     * replyCount counts the answers received.
     */
    public static int sentCount = 0, replyCount = 0;
    public static String lossRate = "--";

    public static ConcurrentHashMap getHitCounts() {
        return hostHitCounts;
    }

    public static synchronized int getReplyCount() {
        return replyCount;
    }

    public static synchronized int incrementReplyCount() {
        // Returns the value before the increment.
        return replyCount++;
    }

    public static synchronized int getSentCount() {
        return sentCount;
    }

    /**
     * Leaves gatewayIp empty rather than restoring the loopback default, and does not touch
     * bestHost or lastLatency.
     */
    public static void reset() {
        gatewayIp = "";
        sentCount = 0;
        replyCount = 0;
        lossRate = "--";
        hostHitCounts.clear();
        recentHosts.clear();
        pendingPings.clear();
    }

    public static void sendLossProbe(String destAddress) {
        synchronized (PingMonitor.class) {
            // A window holds at most five probes. The sixth probe starts a new window with
            // sentCount 1 and replyCount 0, so the loss figure reflects only the latest few
            // probes.
            if (++sentCount > 5) {
                replyCount = 0;
                sentCount = 1;
            }
        }
        try {
            InetAddress addr = InetAddress.getByName(destAddress);
            // The callback runs on another thread, so its counter updates lock the same class
            // monitor as the block above.
            PingTool pingTool = new PingTool(VpnManager.vpnService, addr, new PingTool.PingListener() {
                @Override
                public void onPingException(Exception e, int udpLen) {
                    lossRate = "--";
                }

                @Override
                public void onPing(long ms, int udpLen) {
                    synchronized (PingMonitor.class) {
                        // A latency of -1 means no reply arrived, so only real replies are
                        // counted.
                        if (ms != -1) {
                            incrementReplyCount();
                        }
                        // When replies outnumber probes in the window, loss is reported as 0
                        // instead of a negative percentage. Otherwise integer division applies: 4
                        // sent and 3 replies gives 100 * 1 / 4 = 25.
                        if (getSentCount()-getReplyCount()<0) {
                            lossRate = "0";
                        } else if (getSentCount() != 0) lossRate = String.valueOf(100 * (getSentCount() - getReplyCount()) / getSentCount());
                        else lossRate = String.valueOf(0);
                    }
                }
            });
            AsyncTask.THREAD_POOL_EXECUTOR.execute(pingTool);

        } catch (UnknownHostException e) {
            e.printStackTrace();
            return;
        }
    }

    public static void pingLatency(String destAddress) {
        try {
            InetAddress addr = InetAddress.getByName(destAddress);
            PingTool pingTool = new PingTool(VpnManager.vpnService, addr, new PingTool.PingListener() {
                @Override
                public void onPingException(Exception e, int udpLen) {
                    Log.e("onPingException", "#" + udpLen + " ip: " + addr.getHostAddress(), e);
                }

                @Override
                public void onPing(long ms, int udpLen) {
                    LogUtils.debug("onPing", "#" + udpLen + " ms: " + ms + " ip: " + addr.getHostAddress());
                    // A -1 marks a missing reply and is stored as null, so readers can tell it
                    // apart from a measured latency.
                    if (ms == -1) lastLatency = null;
                    else lastLatency = ms;
                }

            });
            AsyncTask.THREAD_POOL_EXECUTOR.execute(pingTool);

        } catch (UnknownHostException e) {
            e.printStackTrace();
            return;
        }
    }

    public static void recordHost(IpHeader header) {
        // Destinations listed in TrafficStats.names are not counted.
        for (int i = 0; i < TrafficStats.names.size(); i++) {
            if (header.getDestIp().equals(TrafficStats.names.get(i))) {
                return;
            }
        }

        String destIp = header.getDestIp();

        // The first hit stores 0 and each later hit adds 1, so a stored value is one less than the
        // packets seen: three packets to a host leave 2.
        hostHitCounts.merge(destIp, 0L, (count, first) -> count + 1);
    }

    /**
     * Each loop checks WuVpnService.running once per pass and ends only when it turns false.
     */
    public static void startMonitoring() {
        try {
            // Each task checks the running flag before every pass, so this must be called after
            // that flag is set or the loops end at once.
            VpnManager.executor.execute(new Runnable() {
                @Override
                public void run() {
                    while (WuVpnService.running) {
                        Long hc = 0L;
                        // Picks the host with the highest count. Because the comparison is strict
                        // and starts at 0, a host needs at least two packets in the interval to be
                        // chosen; otherwise bestHost keeps its previous value.
                        for (Object key : getHitCounts().keySet()) {
                            Long value = (Long) getHitCounts().get(key);
                            if (value > hc) {
                                hc = value;
                                String k = (String) key;
                                bestHost = k;
                            }
                        }
                        // Clearing makes each pass rank only the traffic seen since the previous
                        // pass.
                        getHitCounts().clear();
                        try {
                            Thread.sleep(2000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // The later tasks are submitted only if the executor still accepts work.
            if (!VpnManager.executor.isShutdown()) {
                VpnManager.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        while (WuVpnService.running) {
                            // Probes the gateway every two seconds, which refreshes lastLatency.
                            pingLatency(gatewayIp);
                            try {
                                Thread.sleep(2000L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                if (!VpnManager.executor.isShutdown()) {
                    VpnManager.executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            while (WuVpnService.running) {
                                // Sends one loss probe per second, so a five-probe window spans
                                // roughly five seconds.
                                sendLossProbe(WuVpnService.udpIp);
                                try {
                                    Thread.sleep(1000L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }

            }

        } catch (Exception e) {
        }
    }


}
