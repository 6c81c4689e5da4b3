/*
 * Serializable? No: plain value type mapping a game, region and line id to TCP and UDP hostname/IP
 * pairs.
 */
package com.mineza.sollelin.data;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Lombok builds the getters, equals, hashCode, toString and a seven-argument constructor in field
 * order, starting gameId, regionId, lineId.
 */
@Data
@AllArgsConstructor
public class FixedLine {
    public final int gameId;
    public final int regionId;
    public final int lineId;
    public final String tcpHostname;
    public final String tcpIpAddress;
    public final String udpHostname;
    public final String udpIpAddress;
}
