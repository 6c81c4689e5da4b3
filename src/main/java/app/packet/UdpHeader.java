/*
 * Reads the source and destination ports of a UDP header found at an offset in a shared byte
 * array.
 */
package app.packet;

import app.net.util.IpUtils;

public class UdpHeader {
    public byte[] buffer;
    public int offset;

    public UdpHeader(byte[] buffer, int offset) {
        this.buffer = buffer;
        this.offset = offset;
    }

    public short getDestPort() {
        return IpUtils.readShort(buffer, offset + 2);
    }

    public short getSourcePort() {
        return IpUtils.readShort(buffer, offset + 0);
    }

    public String toString() {
        // The masks make the ports unsigned, so a stored -1 prints as 65535.
        return String.format("%d->%d", getSourcePort() & 0xFFFF, getDestPort() & 0xFFFF);
    }
}
