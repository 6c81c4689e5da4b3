package com.mineza.vpn.server;

/**
 * 手机 WIFI ,移动网络
 *
 */
public enum NetType {
    NET_TYPE_WIFI,
    NET_TYPE_MOBILE,
    /**
     * Fallback when the network is neither WIFI nor mobile.
     */
    NET_TYPE_UNKNOWN
}
