package com.mineza.sollelin.avtivity.accelerate;

/**
 * The client address a line saw, with the line and the failure count, for the game IP report.
 */
public class ServerEvent {
    public final String clientIp, ipNetworkType;
    public final Integer lineId, errorNum;

    public ServerEvent(String clientIp, String ipNetworkType, Integer lineId, Integer errorNum) {
        this.clientIp = clientIp;
        this.ipNetworkType = ipNetworkType;
        this.lineId = lineId;
        this.errorNum = errorNum;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getIpNetworkType() {
        return ipNetworkType;
    }

    public Integer getLineId() {
        return lineId;
    }

    public Integer getErrorNum() {
        return errorNum;
    }
}
