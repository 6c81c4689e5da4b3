package com.mineza.vpn;

import java.nio.ByteBuffer;

import app.net.util.IpUtils;

/**
 * An IPv4/UDP packet read from the tun. Addresses and ports are read once into fields; swapping
 * them turns the packet into the template of the reply, which updateUDPBuffer writes as a 28-byte
 * IPv4 + UDP header in front of a payload.
 */
public class Packet implements Cloneable {
    public ByteBuffer backingBuffer;
    public int sourceIp, destIp;
    public short sourcePort, destPort;

    public Packet(ByteBuffer buffer) {
        backingBuffer = buffer;
        byte[] b = buffer.array();
        int udp = (b[0] & 0xF) * 4;
        sourceIp = IpUtils.readInt(b, 12);
        destIp = IpUtils.readInt(b, 16);
        sourcePort = IpUtils.readShort(b, udp);
        destPort = IpUtils.readShort(b, udp + 2);
    }

    public void swapSourceAndDestination() {
        int ip = sourceIp;
        sourceIp = destIp;
        destIp = ip;
        short port = sourcePort;
        sourcePort = destPort;
        destPort = port;
    }

    public Packet duplicated() {
        try {
            return (Packet) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The payload must already sit at offset 28 of buffer; the headers go in front of it and the
     * packet then stands on buffer.
     */
    public void updateUDPBuffer(ByteBuffer buffer, int payloadSize) {
        byte[] b = buffer.array();
        int udpLength = 8 + payloadSize;
        b[0] = 0x45;
        b[1] = 0;
        IpUtils.writeShort(b, 2, (short) (20 + udpLength));
        IpUtils.writeInt(b, 4, 0);
        b[8] = 64;
        b[9] = 17;
        IpUtils.writeShort(b, 10, (short) 0);
        IpUtils.writeInt(b, 12, sourceIp);
        IpUtils.writeInt(b, 16, destIp);
        IpUtils.writeShort(b, 10, IpUtils.computeChecksum(0, b, 0, 20));
        IpUtils.writeShort(b, 20, sourcePort);
        IpUtils.writeShort(b, 22, destPort);
        IpUtils.writeShort(b, 24, (short) udpLength);
        IpUtils.writeShort(b, 26, (short) 0);
        // UDP checksum over the pseudo-header (addresses, protocol, length) and the datagram.
        short sum = IpUtils.computeChecksum(IpUtils.sumWords(b, 12, 8) + 17 + udpLength, b, 20, udpLength);
        IpUtils.writeShort(b, 26, sum == 0 ? (short) 0xFFFF : sum);
        backingBuffer = buffer;
    }
}
