/*
 * Utility routines for IPv4 packet handling: checksum checks for IP and TCP headers built on a
 * shared ones'-complement sum, conversion between dotted-quad strings and int addresses, syntax
 * checks for IPv4 and IPv6 text, and big-endian reads and writes of 16- and 32-bit values in byte
 * arrays. sumWords feeds computeChecksum, which both verify methods call after zeroing the
 * header's checksum field. Each verify method leaves the recomputed checksum written into the
 * header.
 */
package app.net.util;

import app.packet.IpHeader;
import app.packet.TcpHeader;

public class IpUtils {

    public static boolean verifyChecksum(IpHeader ipHeader) {
        short oldCrc = ipHeader.getChecksum();
        // The checksum field must be zero while summing, otherwise its old value would be folded
        // into the result.
        ipHeader.setChecksum((short) 0);
        short newCrc = computeChecksum(0, ipHeader.buffer, ipHeader.offset, ipHeader.getHeaderLength());
        // Stores the fresh checksum, so the header is left holding a correct value whether or not
        // the check passes.
        ipHeader.setChecksum(newCrc);
        return oldCrc == newCrc;
    }

    public static boolean verifyReplyChecksum(IpHeader ipHeader, TcpHeader tcpHeader) {
        verifyChecksum(ipHeader);
        int payloading = ipHeader.getPayloadLength();
        if (payloading < 0) return false;
        // pseudo-header: source and destination addresses, protocol and length
        long psum = sumWords(ipHeader.buffer, ipHeader.offset + 12, 8);
        psum += (ipHeader.getProtocol() & 0xFF);
        psum += payloading;
        short oldcss = tcpHeader.getChecksum();
        tcpHeader.setChecksum((short) 0);
        // Covers the TCP header and its data together: payloading bytes starting at the TCP
        // header's offset.
        short cs = computeChecksum(psum, tcpHeader.buffer, tcpHeader.offset, payloading);
        tcpHeader.setChecksum(cs);
        return oldcss == cs;
    }

    public static short computeChecksum(long crc, byte[] buffer, int offset, int len) {
        crc += sumWords(buffer, offset, len);
        // fold the carries back into the low 16 bits
        while ((crc >> 16) > 0) {
            crc = (crc & 0xFFFF) + (crc >> 16);
        }
        crc = ~crc;
        return (short)crc;
    }

    public static long sumWords(byte[] buffer, int offset, int len) {
        long sum = 0;
        int i;
        // Reads big-endian 16-bit words; masking with 0xFFFF keeps negative shorts from
        // subtracting from the sum.
        for (i = offset; len > 1; i += 2, len -= 2) {
            sum += readShort(buffer, i) & 0xFFFF;
        }
        if (len > 0) {
            // An odd trailing byte is padded as the high byte, so a last byte of 0xAB adds 0xAB00.
            sum += ((int)buffer[i] & 0xFF)<<8;
        }
        return sum;
    }

    public static String formatIpv4(int ip) {
        // The int is read as big-endian, so 0xC0A80001 formats as 192.168.0.1.
        return String.format("%s.%s.%s.%s",
                ((ip >> 24) & 0xff),
                ((ip >> 16) & 0xff),
                ((ip >> 8) & 0xff),
                (ip & 0xff));
    }

    public static int parseIpv4(String ip) {
        // No validation happens here: fewer than four dot-separated parts throws
        // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
        String[] ips = ip.split("\\.");
        return (Integer.parseInt(ips[0]) << 24) | (Integer.parseInt(ips[1]) << 16) |
                (Integer.parseInt(ips[2]) << 8) | (Integer.parseInt(ips[3]));
    }

    public static boolean isValidIp(String ip) {
        return isValidIpv4(ip) || isValidIpv6(ip);
    }

    public static boolean isValidIpv4(String ip) {
        if (ip == null || ip.isEmpty()) {
            return false;
        }
        String[] parts = ip.split("\\.");
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            try {
                int num = Integer.parseInt(part);
                if (num < 0 || num > 255) {
                    return false;
                }
            } catch (NumberFormatException e) {
                return false;
            }
            // Rejects leading zeros such as 01 while still allowing a lone 0.
            if (part.length() > 1 && part.startsWith("0")) {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidIpv6(String ip) {
        if (ip == null || ip.isEmpty()) {
            return false;
        }

        String[] firstPart;
        String[] secondPart;
        // The limit of -1 keeps trailing empty strings, so a second double colon shows up as a
        // third part.
        String[] doubleColonParts = ip.split("::", -1);
        int groups = 0;
        if (doubleColonParts.length > 2) {
            return false;
        }
        if (doubleColonParts.length == 2) {
            firstPart = doubleColonParts[0].split(":");
            secondPart = doubleColonParts[1].split(":");
        } else {
            firstPart = ip.split(":");
            secondPart = new String[0];
        }

        if (firstPart.length > 8 || secondPart.length > 8) {
            return false;
        }

        for (String part : firstPart) {
            // Empty parts pass here but are not counted. A group must be one to four hex digits,
            // so a dotted IPv4 tail is rejected.
            if (!part.isEmpty() && !part.matches("[0-9a-fA-F]{1,4}")) {
                return false;
            }
            if (!part.isEmpty()) groups++;
        }

        for (String part : secondPart) {
            if (!part.isEmpty() && !part.matches("[0-9a-fA-F]{1,4}")) {
                return false;
            }
            if (!part.isEmpty()) groups++;
        }

        // With a double colon, the omitted groups fill the gap, so fewer than eight written groups
        // are required; fe80::1 has two and passes. Without one, exactly eight are needed.
        return doubleColonParts.length == 2 ? groups < 8 : groups == 8;
    }

    public static int readInt(byte[] buffer, int offset) {
        // Each byte is masked with 0xFF before shifting, so sign extension cannot set higher bits.
        return ((buffer[offset] & 0xFF) << 24) |
                ((buffer[offset + 1] & 0xFF) << 16) |
                ((buffer[offset + 2] & 0xFF) << 8) |
                (buffer[offset + 3] & 0xFF);
    }

    public static short readShort(byte[] buffer, int offset) {
        return (short) (((buffer[offset] & 0xFF) << 8) |
                (buffer[offset + 1] & 0xFF));
    }

    public static void writeInt(byte[] buffer, int offset, int value) {
        // Writes in network byte order, most significant byte first; each cast keeps only the low
        // eight bits.
        buffer[offset] = (byte) (value >> 24);
        buffer[offset + 1] = (byte) (value >> 16);
        buffer[offset + 2] = (byte) (value >> 8);
        buffer[offset + 3] = (byte) (value);
    }

    public static void writeShort(byte[] buffer, int offset, short value) {
        buffer[offset] = (byte) (value >> 8);
        buffer[offset + 1] = (byte) value;
    }
}
