package com.mineza.vpn.nat;

import app.net.util.IpUtils;

/**
 * One TCP flow of an app, keyed in SessionTable by the app's source port: where it really goes
 * and what its first bytes told about it (HTTP Host or TLS SNI, request URL).
 */
public class NatSession {
    public int remoteIP;
    public short remotePort;
    public short localPort;
    public String remoteHost;
    public String remoteIpAndPort;
    public String type;
    public long lastRefreshTime;
    public int packetSent;
    public long bytesSent;
    public boolean isHttp;
    public boolean isHttpsSession;
    public String method;
    public String requestUrl;
    public String pathUrl;

    public void refreshIpAndPort() {
        remoteIpAndPort = IpUtils.formatIpv4(remoteIP) + ":" + (remotePort & 0xFFFF);
    }

    public String getRemoteHost() {
        return remoteHost;
    }
}
