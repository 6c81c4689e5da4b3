/*
 * Views a TCP header inside a shared byte array at a given offset, reading ports, sequence and
 * acknowledgement numbers, flags and header length, and writing ports and checksum in place.
 */
package app.packet;

import app.net.util.IpUtils;

/**
 * @Description: TCP 协议请求头
 */
public class TcpHeader {
    public byte[] buffer;
    public int offset;

    public TcpHeader(byte[] buffer, int offset) {
        this.buffer = buffer;
        this.offset = offset;
    }

    //TCP 确认号
    public int getAckNumber() {
        return IpUtils.readInt(buffer, offset + 8);
    }

    //校验和
    public short getChecksum() {
        return IpUtils.readShort(buffer, offset + 16);
    }

    //目标端口
    public short getDestPort() {
        // Ports come back as signed shorts; 443 is unaffected, but 65535 reads as -1 until it is
        // masked with 0xFFFF, as toString does.
        return IpUtils.readShort(buffer, offset + 2);
    }

    //标志位
    public byte getFlags() {
        return buffer[offset + 13];
    }

    //首部长度：4bit，20byte~60byte
    public int getHeaderLength() {
        // The data-offset nibble is the high half of byte 12; masking with 0xFF first stops sign
        // extension, so a byte of 0x50 gives 5 * 4 = 20.
        return ((buffer[offset + 12] & 0xFF) >> 4) * 4;
    }

    public int getSeqNumber() {
        return IpUtils.readInt(buffer, offset + 4);
    }

    //源端口
    public short getSourcePort() {
        return IpUtils.readShort(buffer, offset + 0);
    }

    //设置校验和
    public void setChecksum(short value) {
        IpUtils.writeShort(buffer, offset + 16, value);
    }

    //设置目标端口
    public void setDestPort(short value) {
        IpUtils.writeShort(buffer, offset + 2, value);
    }

    public void setSourcePort(short value) {
        IpUtils.writeShort(buffer, offset + 0, value);
    }

    public String toString() {
        // Flag names are joined with no separator in the order SYN, ACK, PSH, RST, FIN, URG, so a
        // flags byte of 0x12 prints as SYNACK.
        return String.format("%s%s%s%s%s%s %d->%d %s:%s",
                (getFlags() & 0x02) == 0x02 ? "SYN" : "", // 3次握手建立联接
                (getFlags() & 0x10) == 0x10 ? "ACK" : "", //确认序号有效
                (getFlags() & 0x08) == 0x08 ? "PSH" : "",
                (getFlags() & 0x04) == 0x04 ? "RST" : "",
                (getFlags() & 0x01) == 0x01 ? "FIN" : "", //断开连接
                (getFlags() & 0x20) == 0x20 ? "URG" : "",
                getSourcePort() & 0xFFFF,
                getDestPort() & 0xFFFF,
                getSeqNumber(),
                getAckNumber()
        );
    }
}
