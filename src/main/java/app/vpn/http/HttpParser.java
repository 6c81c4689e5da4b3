/*
 * Inspects the first byte of a session's outbound payload to learn its destination. One set of
 * byte values routes to plain-text HTTP parsing, which sets remoteHost from the Host header and
 * sets method, pathUrl and requestUrl from the request line. The value 22 routes to ClientHello
 * parsing, which sets remoteHost from the SNI extension. Both paths write directly into the shared
 * NatSession, and a parsed host replaces any remoteHost already set.
 */
package app.vpn.http;

import android.text.TextUtils;

import com.mineza.vpn.nat.NatSession;

import java.util.Locale;

import app.net.util.IpUtils;

/**
 * HTTP解析器
 */

public class HttpParser {

    /**
     * Dispatches on the first byte only; any other value leaves the session unchanged. Exceptions
     * are printed and swallowed. Case 22 equals the 0x16 byte that parseTlsSni checks, and it
     * marks the session HTTPS even when no SNI host is found.
     */
    public static void parsePayload(NatSession session, byte[] buffer, int offset, int count) {
        try {
            switch (buffer[offset]) {
                case 67:
                case 68:
                case 71:
                case 72:
                case 79:
                case 80:
                case 84:
                    parseHttpRequest(session, buffer, offset, count);
                    return;
                case 22:

                    String sniHost = parseTlsSni(session, buffer, offset, count);
                    if (!TextUtils.isEmpty(sniHost)) {
                        session.remoteHost = sniHost;
                    }
                    session.isHttpsSession = true;
                    return;

            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the whole range with the default charset and splits it on CRLF. The Host header is
     * applied before the request line is parsed because parseRequestLine builds requestUrl from
     * session.remoteHost.
     */
    public static void parseHttpRequest(NatSession session, byte[] buffer, int offset, int count) {
        session.isHttp = true;
        session.isHttpsSession = false;

        String headerString = new String(buffer, offset, count);
        String lines[] = headerString.split("\\r\\n");
        String host = findHostHeader(lines);
        if (!TextUtils.isEmpty(host)) {
            session.remoteHost = host;
        }

        parseRequestLine(session, lines[0]);
    }

    /**
     * Performs the Host lookup without touching a session and returns null when no Host header is
     * present.
     */
    public static String extractHost(byte[] buffer, int offset, int count) {
        String headerString = null;
        headerString = new String(buffer, offset, count);

        String lines[] = headerString.split("\\r\\n");
        return findHostHeader(lines);
    }

    /**
     * 解析请求内容
     * @param session Session
     * @param headerLine 请求头的第一行
     */
    public static void parseRequestLine(NatSession session, String headerLine) {
        String[] parts = headerLine.trim().split(" ");
        if (parts.length == 3) {
            session.method = parts[0];
            session.pathUrl = parts[1];

            if (session.pathUrl.startsWith("/")) {
                if (session.remoteHost != null) {
                    session.requestUrl = "http://" + session.remoteHost + session.pathUrl;
                }
            } else {
                if (session.pathUrl.startsWith("http")){
                    session.requestUrl = session.pathUrl;
                } else {
                    session.requestUrl = "http://" + session.pathUrl;
                }
            }
        }
    }

    /**
     * Starts at index 1 to skip the request line and compares header names case-insensitively.
     * Splitting on ':' yields 3 parts when the value carries a port, as in Host: a:8080, and only
     * the second part is returned, so the result is a without the port.
     */
    public static String findHostHeader(String[] lines) {
        for (int i = 1; i < lines.length; i++) {
            String[] nameValueStrings = lines[i].split(":");
            if (nameValueStrings.length == 2 || nameValueStrings.length == 3) {
                String name = nameValueStrings[0].toLowerCase(Locale.ENGLISH).trim();
                String value = nameValueStrings[1].trim();
                if ("host".equals(name)) {
                    return value;
                }
            }
        }
        return null;
    }

    /**
     * Walks a TLS record that carries a ClientHello. After the 0x16 byte it skips 42 bytes, then
     * the length-prefixed session ID, cipher suites and compression methods, checks that the
     * extensions block fits, and scans extensions as type, length and body. For type 0 it skips 5
     * header bytes and returns the remaining currentLength - 5 bytes as the host, so an extension
     * length of 16 gives an 11-byte name. It returns null when a field would run past offset +
     * length or when no such extension is found.
     */
    public static String parseTlsSni(NatSession session, byte[] data, int offset, int length) {
        String host = null;
        int position = offset, end = offset + length;

        if (length > 43 && data[position++] == 0x16) {// TLS client hello
            position += 42;// Skip Version, Time, Random.
            if (position + 1 > end) {
                return null;
            }
            position += 1 + (0xFF & data[position]);// Skip Session ID.

            if (position + 2 > end) {
                return null;
            }
            position += 2 + (IpUtils.readShort(data, position) & 0xFFFF);// Skip Cipher Suites.

            if (position + 1 > end) {
                return null;
            }
            position += 1 + (0xFF & data[position]);// Skip Compression Methods.

            if (position == end) {
                return null;
            }
            if (position + 2 > end) {
                return null;
            }

            if (position + 2 + (IpUtils.readShort(data, position) & 0xFFFF) > end) {
                return null;
            }
            position += 2;// Skip Extensions Length.

            int type, currentLength;
            while (position + 4 <= end) {
                type = (0xFF & data[position++]) << 8 | (0xFF & data[position++]);
                currentLength = IpUtils.readShort(data, position) & 0xFFFF;
                position += 2;
                if (type == 0x00 && currentLength > 5) {
                    position += 5;
                    int serverNameLength = currentLength - 5;
                    if (position + serverNameLength > end) {
                        return null;
                    }

                    host = new String(data, position, serverNameLength);
                    session.isHttpsSession = true;
                    return host;
                } else {
                    position += currentLength;
                }
            }

        }
        return host;
    }
}
