/*
 * Immutable, serializable debug snapshot of the main line: line id, TCP and UDP endpoints and a
 * hot IP, all kept as strings, with per-network status texts and a playing flag.
 */
package com.mineza.data;

import java.io.Serializable;

public class AccMainStatusDebug implements Serializable {
    public final String lineId;
    public final String tcpIp;
    public final String tcpPort;
    public final String udpIp;
    public final String udpPort;
    public final String hotIp;
    /**
     * The four status fields form a two-by-two grid: Wi-Fi or mobile, crossed with TCP or UDP.
     */
    public final String wifiTcpStatus;
    public final String mobileTcpStatus;
    public final String wifiUdpStatus;
    public final String mobileUdpStatus;
    public final boolean isPlaying;

    /**
     * Callers must pass the values in declared order, since adjacent String parameters can be
     * swapped without any compile error.
     */
    public AccMainStatusDebug(String lineId, String tcpIp, String tcpPort, String udpIp, String udpPort, String hotIp, String wifiTcpStatus, String mobileTcpStatus, String wifiUdpStatus, String mobileUdpStatus, boolean isPlaying) {
        this.lineId = lineId;
        this.tcpIp = tcpIp;
        this.tcpPort = tcpPort;
        this.udpIp = udpIp;
        this.udpPort = udpPort;
        this.hotIp = hotIp;
        this.wifiTcpStatus = wifiTcpStatus;
        this.mobileTcpStatus = mobileTcpStatus;
        this.wifiUdpStatus = wifiUdpStatus;
        this.mobileUdpStatus = mobileUdpStatus;
        this.isPlaying = isPlaying;
    }
}
