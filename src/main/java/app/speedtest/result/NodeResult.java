/*
 * Summarizes a run of latency probes to one node. A Builder collects RttSample entries, either
 * parsed from response packets or added as explicit losses, and build() hands them, with the
 * tester and any error, to the constructor. The constructor copies the node's address, host, port
 * and protocol from the tester and derives average latency and loss figures from the samples,
 * treating rtt -1 as a lost probe. It also logs the per-sample rtt list and the summary.
 */
package app.speedtest.result;

import android.util.Log;

import androidx.annotation.NonNull;

import clientsdk.PacketProperty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.net.util.LogUtils;
import app.net.util.NodeSpeedTester;

/**
 * 测速结果.
 */
public final class NodeResult {
    public final int   protocol;   // 协议(1: TCP, 2: UDP)
    public final String address;    // address
    public final String host;       // 节点IP
    public final int    port;       // 服务端口
    public final int    avgRtt;     // 平均延迟
    public final int    lossCount;  // 丢包数量
    @Deprecated
    public final float  lossRate;   // 丢包率
    public final int    successRate;// 丢包百分比,0~100
    public final int    totalCount; // 测试次数
    public final Throwable error;   // 错误

    // 返回空结果.
    public static NodeResult empty(NodeSpeedTester task) {
        // An empty list leaves validSampleCount at 0, so this result gets avgRtt -1, lossRate 1,
        // successRate 100 and lossCount and totalCount both 0.
        return new NodeResult(task, new ArrayList<>(), null);
    }

    /**
     * Accumulates samples and an optional error. build() passes this same list to the NodeResult
     * constructor, which reads it only once, so samples added afterwards do not change an already
     * built result.
     */
    public static final class Builder {
        public final NodeSpeedTester task;
        public final List<RttSample> samples = new ArrayList<>();
        public Throwable error;

        public Builder(NodeSpeedTester task) {
            this.task = task;
        }

        /**
         * Turns one response packet into a sample. A packet whose proto is not 13 throws when
         * NodeSpeedTester.isDebug() is true and is otherwise ignored without adding a sample. The
         * payload is JSON whose "extra" field is itself a JSON string, and a missing rtt defaults
         * to -1, so that packet counts as lost.
         */
        public Builder addPacket(PacketProperty packet) {
            long protocol = packet.getProto();
            if (protocol  != 13) {
                if (NodeSpeedTester.isDebug()) {
                    throw new IllegalArgumentException("测速结果的protocol应该是13, 当前: " + protocol);
                } else {
                    return this;
                }
            }

            // Decoded with the platform default charset.
            String json = new String(packet.getOptionalData());
            try {
                String extra = new JSONObject(json).getString("extra");
                JSONObject extraJson = new JSONObject(extra);
                int rtt = extraJson.optInt("rtt", -1);

                long firstNodeTime = extraJson.optLong("firstNodeTime", -1);
                long endNodeTime = extraJson.optLong("endNodeTime", -1);
                long queryBeginTime = extraJson.optLong("queryBeginTime", -1);

                // Missing times default to -1, so the differences only hold real intervals when
                // all three times are present. For example, queryBeginTime 1000, firstNodeTime
                // 1030 and endNodeTime 1080 give firstNodeDiff 30 and endNodeDiff 50.
                long firstNodeDiff = firstNodeTime - queryBeginTime;
                long endNodeDiff = endNodeTime - firstNodeTime;

                RttSample sample = new RttSample(packet.getDestAddress(), extra, rtt, firstNodeDiff, endNodeDiff);
                samples.add(sample);
            } catch (Exception e) {
                LogUtils.error("NodeTest", Log.getStackTraceString(e));
                LogUtils.error("NodeTest", "测速数据解析异常");
            }

            return this;
        }

        /**
         * Records a probe that got no reply; rtt -1 makes the constructor count it as lost.
         */
        public Builder addEmptySample() {
            RttSample sample = new RttSample("", "", -1, -1, -1);
            samples.add(sample);
            return this;
        }

        /** 当前的采样数量 */
        public int sampleCount() {
            return samples.size();
        }

        public Builder setError(Throwable error) {
            this.error = error;
            return this;
        }

        public NodeResult build() {
            return new NodeResult(task, samples, error);
        }
    }

    @Override
    @NonNull
    public String toString() {
        // Protocol 1 prints as TCP, 2 as UDP, and any other value as Unknown.
        return "NodeResult (" +
                (protocol == 1 ? "TCP" : (protocol == 2 ? "UDP" : "Unknown")) +
                ")[" +
                host +
                ":" + port +
                "] rtt: " + avgRtt + " lossRate: " + lossRate + " err: " + error;
    }

    /**
     * Only rtt is kept. The value -1 marks a lost probe and is left out of the average.
     */
    public static class RttSample {
        public final int rtt; // 延迟

        public RttSample(String proxyAddress, String extra, int rtt, long firstNodeDiff, long endNodeDiff) {
            this.rtt = rtt;
        }
    }

    /**
     * Integer division that returns 0 instead of throwing ArithmeticException when v2 is 0.
     */
    public final int divide(int v1, int v2) {
        if (v2 == 0) {
            return 0;
        } else {
            return v1 / v2;
        }
    }

    /**
     * Float division that returns 0 instead of Infinity or NaN when v2 is 0.
     */
    public final float ratio(float v1, float v2) {
        if (v2 == 0.0f) {
            return 0.0f;
        } else {
            return v1 / v2;
        }
    }

    /**
     * The address field takes tester.nodeId and host takes tester.nodeIp. The loop then sums the
     * rtt of every sample that is not -1.
     */
    public NodeResult(NodeSpeedTester tester, List<RttSample> samples, Throwable error) {
        String id = tester.lineId;
        String localId = tester.nodeId;
        String location = tester.token;
        String tag = tester.key;
        String name = tester.iv;
        this.address = localId;
        this.host = tester.nodeIp;
        this.port = tester.port;
        int mode = tester.option;
        this.protocol = tester.lineType;
        this.error = error;
        android.net.Network networkType = tester.getNetwork();
        // rtt
        int avgRtt = 0;
        // rtt 采样中有效的次数
        int validSampleCount = 0;
        for (RttSample sample: samples) {
            if (sample.rtt != -1) {
                validSampleCount += 1;
                avgRtt += sample.rtt;
            }
        }

        // With no valid sample every sample counts as lost, lossRate is 1 and successRate is 100.
        if (validSampleCount <= 0) {  //本次测试全部丢包
            this.avgRtt = -1;
            this.lossCount = samples.size();
            this.totalCount = samples.size();
            this.lossRate = 1f;
            this.successRate = 100;
        } else {
            // With an error, avgRtt is forced to -1 even though valid samples exist, while the
            // loss figures are still computed from the samples.
            if (error != null) {  // 出错的情况
                this.avgRtt = -1;
                this.lossCount = samples.size() - validSampleCount;
                this.totalCount = samples.size();
                this.lossRate = ratio(lossCount, totalCount);
                this.successRate = divide(lossCount * 100, totalCount);
            } else {
                // For example, 10 samples of which 8 are valid with rtt summing to 400 give avgRtt
                // 50, lossCount 2, lossRate 0.2 and successRate divide(200, 10) = 20. Integer
                // division truncates avgRtt.
                this.avgRtt = avgRtt / validSampleCount;
                this.lossCount = samples.size() - validSampleCount;
                this.totalCount = samples.size();
                this.lossRate = ratio(lossCount, totalCount);
                this.successRate = divide(lossCount * 100, totalCount);
            }
        }
        final String TAG = "NodeResult";

        StringBuilder rttList = new StringBuilder(host + ":" + port + "[");
        for (RttSample sample: samples) {
            rttList.append(sample.rtt).append(",");
        }
        // Removes the comma appended after the last rtt.
        rttList.setLength(rttList.length() - 1);
        rttList.append("]");
        Log.d(TAG,"rttList: " + rttList);
        Log.d(TAG,"lossPacket: " + lossCount + ", totalPacket: " + totalCount + ", lossPacketRate: " + lossRate);

        final String errStr;
        if (error == null) {
            errStr = "";
        } else {
            // Wrapping the error in a RuntimeException makes the logged trace include the original
            // error as its cause.
            errStr = ", error: " + Log.getStackTraceString(new RuntimeException(error));
        }
        LogUtils.debug("NodeTest",
                "测速次数: " + samples.size() + ", 有效次数: " + validSampleCount +
                        ", 平均延迟: " + this.avgRtt + ", 丢包率: " + this.lossRate + ", 百分比:"+this.successRate + errStr);
    }
}
