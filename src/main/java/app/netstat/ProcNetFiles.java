/*
 * Keeps one process-wide instance through a nested holder class, whose static field is created
 * when that class is first loaded. initialize then sets up six File handles for the kernel's TCP,
 * UDP and raw socket tables, IPv4 and IPv6 each, plus a counter array of the same length.
 */
package app.netstat;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

public class ProcNetFiles {
    public File[] procFiles;
    public long[] counters;

    public ProcNetFiles() {
        new ConcurrentHashMap<>();
    }

    /**
     * Single instance.
     */
    public static ProcNetFiles getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Initialize file descriptors for /proc/net files.
     */
    public void initialize(Context context) {
        // Fixed order: tcp, tcp6, udp, udp6, raw, raw6; code indexing procFiles depends on these
        // positions.
        procFiles = new File[6];
        procFiles[0] = new File("/proc/net/tcp");
        procFiles[1] = new File("/proc/net/tcp6");
        procFiles[2] = new File("/proc/net/udp");
        procFiles[3] = new File("/proc/net/udp6");
        procFiles[4] = new File("/proc/net/raw");
        procFiles[5] = new File("/proc/net/raw6");

        // Sized to match procFiles and zeroed again on every initialize call.
        counters = new long[6];
        java.util.Arrays.fill(counters, 0);

    }

    /**
     * Singleton holder.
     */
    public static class Holder {
        public static ProcNetFiles INSTANCE = new ProcNetFiles();
    }

}
