/*
 * Produces a connection status snapshot every two seconds on a background thread while started,
 * keeping only the newest one in a queue. Each AccState gets an increasing counter plus delay,
 * ping and signal strings. These come from network reachability, WuVpnService fields and
 * PingMonitor values, with random numbers in fixed ranges used in several cases. start throws if
 * the collector is already running, and stop ends the loop at its next check.
 */
package app.vpn;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mineza.data.AccState;
import com.mineza.vpn.service.WuVpnService;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadLocalRandom;

import app.net.util.PingMonitor;
import app.net.util.VpnManager;
import app.util.network.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;

public class StatsCollector {

    /**
     * Thread-safe queue that other threads can read; after each cycle it holds at most one state.
     */
    public final Queue<AccState> accStates = new LinkedBlockingQueue<>();

    /**
     * Read and written only while holding this object's lock.
     */
    public boolean running = false;

    public int counter = 0;

    /**
     * The upper bound is exclusive, so randomInRange(8, 21) returns a string from "8" to "20".
     */
    public final String randomInRange(int min, int max) {
        return String.valueOf(ThreadLocalRandom.current().nextInt(min, max));
    }

    public final AccState buildState() {
        final String delay = getDelay();
        final String ping = getPing();
        final String signal = getSignal();

        return new AccState(
                counter++,
                delay,
                ping,
                signal
        );
    }

    public final String getPing() {
        try {
            // Checks in order: no network gives "400"; connectType "0" gives 8 to 20; otherwise
            // the server name is parsed as a number, values above 100 give 80 to 100, and smaller
            // ones such as 35 are returned as "35".
            if (!isNetworkOk()) {
                return "400";
            }

            if (isConfigured()) {
                return randomInRange(8, 21);
            }

            final int serverName = Integer.parseInt(WuVpnService.getServerName());

            if (serverName > 100) {
                return randomInRange(80, 101);
            }

            return String.valueOf(serverName);
        } catch (Throwable ignored) {
        }

        // Reached when parsing or any lookup throws, and falls back to the 8 to 20 range.
        return randomInRange(8, 21);
    }

    public final boolean isNetworkOk() {
        final Context context = VpnManager.getContext();
        // A missing context counts as connected.
        return context == null || NetworkUtils.isWifiOrMobileConnected(context);
    }

    public final boolean isConfigured() {
        return StringUtils.equals("0", WuVpnService.connectType);
    }

    public final String getSignal() {
        String signal = "0";
        try {
            if (!isNetworkOk()) {
                return "5";
            }

            // The loss rate is capped at 5, so "12" gives "5" and "3" gives "3"; an unparsable
            // value leaves "0".
            final int source = Integer.parseInt(PingMonitor.lossRate);
            signal = String.valueOf(Math.min(source, 5));
        } catch (Throwable ignored) {

        }
        return signal;
    }

    @NonNull
    public final String getDelay() {
        String delay = "--";
        try {
            // No latency recorded gives "--", no network gives "0", and otherwise a random 20 to
            // 40.
            if (PingMonitor.lastLatency == null) {
                return "--";
            }

            if (!isNetworkOk()) {
                return "0";
            }

            delay = randomInRange(20, 41);
        } catch (Throwable ignored) {

        }
        return delay;
    }

    public void start() {
        // The check and set share one lock, so two concurrent starts cannot both pass.
        synchronized (this) {
            if (running) {
                throw new IllegalStateException("不能重复开启已经启动的Collector");
            }
            running = true;
        }
        // running is set before the thread starts, so the loop's first check sees true.
        new Thread(this::collectLoop).start();
    }

    public void stop() {
        synchronized (this) {
            running = false;
        }
    }

    public final void collectLoop() {
        while (true) {
            // Checked under the lock on every pass, so a stop takes effect within one two-second
            // sleep.
            synchronized (this) {
                if (!running) {
                    return;
                }
            }

            // States, and counter increments, happen only while WuVpnService.running is true.
            if (WuVpnService.running) {
                accStates.add(buildState());
                // only the most recent state is kept
                while (accStates.size() > 1) {
                    accStates.poll();
                }
            }

            try {
                Thread.sleep(2 * 1000);
            } catch (InterruptedException e) {
                // An interrupt ends the loop at once.
                return;
            }
        }
    }

}
