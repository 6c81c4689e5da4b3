package com.mineza.event;

import java.io.Serializable;

/**
 * VPN 已断开连接时发出此事件。
 * <p>
 * Fired when the VPN connection has been stopped.
 */
public class VpnStoppedEvent implements Serializable {
}
