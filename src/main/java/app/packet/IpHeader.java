/*
 * Reads and writes IPv4 header fields in place inside a shared byte array, starting at offset;
 * nothing is copied, so the setters change the packet the caller holds.
 */
package app.packet;

import app.net.util.IpUtils;

/**
 * @Description: IPV4协议请求头
 */
public class IpHeader {

    public byte[] buffer;
    public int offset;

    public IpHeader(byte[] buffer, int offset) {
        this.buffer = buffer;
        this.offset = offset;
    }

    public short getChecksum() {
        return IpUtils.readShort(buffer, offset + 10);
    }

    public int getPayloadLength() {
        // Example: a total length of 60 with a 20-byte header leaves 40 payload bytes.
        return getTotalLength() - getHeaderLength();
    }

    public int getDestAddress() {
        return IpUtils.readInt(buffer, offset + 16);
    }

    public int getHeaderLength() {
        // The low four bits of the first byte count 32-bit words, so a first byte of 0x45 gives 5
        // * 4 = 20 bytes.
        return (buffer[offset] & 0xF) * 4;
    }

    public byte getProtocol() {
        return buffer[offset + 9];
    }

    public int getSourceAddress() {
        return IpUtils.readInt(buffer, offset + 12);
    }

    public String getDestIp() {
        return IpUtils.formatIpv4(IpUtils.readInt(buffer, offset + 16));
    }

    public String getSourceIp() {
        return IpUtils.formatIpv4(IpUtils.readInt(buffer, offset + 12));
    }

    /**
     * 获取ipv4数据包总长度
     */
    public int getTotalLength() {
        // The mask turns the signed short into 0 to 65535, so a stored 0xFFFF reads as 65535
        // rather than -1.
        return IpUtils.readShort(buffer, offset + 2) & 0xFFFF;
    }

    public void setChecksum(short value) {
        IpUtils.writeShort(buffer, offset + 10, value);
    }

    /**
     * Only the four address bytes change; the checksum at offset + 10 keeps its old value.
     */
    public void setDestAddress(int value) {
        IpUtils.writeInt(buffer, offset + 16, value);
    }

    public void setSourceAddress(int value) {
        IpUtils.writeInt(buffer, offset + 12, value);
    }

    public String toString() {
        return String.format("%s->%s Pro=%s, HLen=%d",
                IpUtils.formatIpv4(getSourceAddress()),
                IpUtils.formatIpv4(getDestAddress()),
                getProtocol(),
                getHeaderLength()
        );
    }
}
