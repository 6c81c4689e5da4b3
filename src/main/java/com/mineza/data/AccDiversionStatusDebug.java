/*
 * Immutable, serializable debug snapshot of one diversion line: its id, the bp value, its TCP
 * endpoint as strings, and separate Wi-Fi and mobile TCP status texts.
 */
package com.mineza.data;

import java.io.Serializable;

public class AccDiversionStatusDebug implements Serializable {
    public final int id;
    public final String bp;
    public final String tcpIp;
    public final String tcpPort;
    public final String wifiTcpStatus;
    public final String mobileTcpStatus;

    /**
     * Stores each argument as given without checks, so any string field may be null.
     */
    public AccDiversionStatusDebug(int id, String bp, String tcpIp, String tcpPort, String wifiTcpStatus, String mobileTcpStatus) {
        this.id = id;
        this.bp = bp;
        this.tcpIp = tcpIp;
        this.tcpPort = tcpPort;
        this.wifiTcpStatus = wifiTcpStatus;
        this.mobileTcpStatus = mobileTcpStatus;
    }
}
