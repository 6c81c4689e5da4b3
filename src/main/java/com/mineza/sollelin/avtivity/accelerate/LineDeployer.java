package com.mineza.sollelin.avtivity.accelerate;

import android.os.SystemClock;

import com.mineza.sollelin.bean.LineDeployReqVo;
import com.mineza.sollelin.bean.MobileApiAccelerateStart;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The client side of the speed test. The test answer lists the candidate lines (linePo: the TCP
 * lines, then the UDP lines); measure times a TCP connect to each TCP line, selectLine names the
 * line to ask for (the fastest, the next one on each retry) and buildDeployList reports every line
 * pair with its measured delay in the acceleration request.
 */
public class LineDeployer {
    public static final LineDeployer instance = new LineDeployer();
    /** Connect time in ms of each TCP line measured last, by line id; unreachable lines are left out. */
    public final Map<Integer, Long> delays = new ConcurrentHashMap<>();

    public static LineDeployer getInstance() {
        return instance;
    }

    /** Blocks for up to a second per line, so it runs off the main thread. */
    public void measure(List<List<MobileApiAccelerateStart.ListBean>> linePo) {
        delays.clear();
        if (linePo == null || linePo.isEmpty()) return;
        for (MobileApiAccelerateStart.ListBean line : linePo.get(0)) {
            long start = SystemClock.elapsedRealtime();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(line.getFirstIp(), line.getFirstPort()), 1000);
                delays.put(line.getLineId(), SystemClock.elapsedRealtime() - start);
            } catch (Exception ignored) {
            }
        }
    }

    /** The attempt-th fastest line measured (0 = the fastest), or 0 to let the server choose. */
    public int selectLine(Integer gameId, Integer regionId, int attempt) {
        List<Map.Entry<Integer, Long>> ranked = new ArrayList<>(delays.entrySet());
        ranked.sort(Map.Entry.comparingByValue());
        return attempt < ranked.size() ? ranked.get(attempt).getKey() : 0;
    }

    /** One entry per TCP line, paired with the UDP line at the same place. */
    public List<LineDeployReqVo> buildDeployList(List<List<MobileApiAccelerateStart.ListBean>> linePo, String clientIp, String sign,
                                                 String ipNetworkType, String type, String testToken) {
        List<LineDeployReqVo> list = new ArrayList<>();
        if (linePo == null || linePo.isEmpty()) return list;
        List<MobileApiAccelerateStart.ListBean> tcp = linePo.get(0), udp = linePo.size() > 1 ? linePo.get(1) : new ArrayList<>();
        for (int i = 0; i < tcp.size(); i++) {
            MobileApiAccelerateStart.ListBean t = tcp.get(i), u = i < udp.size() ? udp.get(i) : null;
            Long delay = delays.get(t.getLineId());
            list.add(new LineDeployReqVo(t.getLineId(), t.getFirstIp(), t.getFirstPort(), delay == null ? null : String.valueOf(delay), null,
                    u == null ? null : u.getFirstIp(), u == null ? 0 : u.getFirstPort(), null, null, clientIp, ipNetworkType, type, testToken, null));
        }
        return list;
    }
}
