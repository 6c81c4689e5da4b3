/*
 * Collects the results of a per-game network test: raw data and target address for a general, a
 * TCP and a UDP probe, sent and received byte counts per protocol, ports, and text labels such as
 * region, packet loss and network type. Lombok generates getters, setters and toString for the
 * outer class.
 */
package com.mineza.sollelin.bean;

import org.json.JSONObject;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class GameTestBean {

    public String data;
    public String dataIP;
    /**
     * Stored as an org.json JSONObject rather than the nested TcpData class; data is likewise a
     * String, not a Data instance, so any conversion to the typed classes happens elsewhere.
     */
    public JSONObject tcpData;
    public String tcpIP;
    public JSONObject udpData;
    public String udpIP;
    public String gamename;
    public String region;
    public String accelerateFront;
    public String accelerateBack;
    public String packetLoss;
    public String token;


    public String packageName;
    /**
     * The four counters are long and read 0 until set.
     */
    public long sendTcpByteNum;
    public long receiveTcpByteNum;
    public long sendUdpByteNum;
    public long receiveUdpByteNum;
    public String acceleratePromote;
    public String netType;
    /**
     * Boxed Integer ports stay null when unset, unlike the primitive counters.
     */
    public Integer tcpPort;
    public Integer udpPort;

    @Getter
    @Setter
    public static class Data {
        public long firstNodeTime;
        public long endNodeTime;
        public long queryBeginTime;
        public long queryEndTime;
        public int routeRTT;
        public int destRTT;
        public int rtt;
    }

    @Getter
    @Setter
    public static class TcpData {
        public long firstNodeTime;
        public long endNodeTime;
        public long queryBeginTime;
        public long queryEndTime;
        public int routeRTT;
        public int destRTT;
        public int rtt;
    }

    @Getter
    @Setter
    public static class UdpData {
        public long firstNodeTime;
        public long endNodeTime;
        public long queryBeginTime;
        public long queryEndTime;
        public int routeRTT;
        public int destRTT;
        public int rtt;
    }


}
