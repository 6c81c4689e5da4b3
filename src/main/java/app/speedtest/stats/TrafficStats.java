/*
 * Holds process-wide mutable counters in static fields: a list of names plus received and
 * transmitted byte and packet totals, each starting at zero.
 */
package app.speedtest.stats;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量统计信息
 */

public class TrafficStats {
    public static List<String> names = new ArrayList<>();

    public static Long rxBytes = 0L;

    public static Long txBytes = 0L;

    public static Long rxPackets = 0L;

    public static Long txPackets = 0L;
}
