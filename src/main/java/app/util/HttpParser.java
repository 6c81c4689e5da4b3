/*
 * Static helpers that pull pieces out of a raw HTTP request string or an absolute URL, using plain
 * index and substring searches on CRLF, "://", "/" and ":".
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

public class HttpParser {

    public static Map<String, String> headers = new HashMap<>();


    /**
     * Takes the second space-separated token of the request line; e.g. "GET /index.html
     * HTTP/1.1\r\n..." gives "/index.html". Input without any CRLF makes substring throw.
     */
    public static String getRequestUri(String request) {
        String lineOne = request.substring(0, request.indexOf("\r\n"));
        return lineOne.split(" ")[1];
    }

    public static Map parseUrl(String request) {
        Map<String, String> url = new HashMap<>();
        String protocol = request.substring(0, request.indexOf("://"));
        String remaining = request.substring(request.indexOf("//") + 2);
        int slash = remaining.indexOf("/");
        if (slash < 0) {
            slash = remaining.length();
        }
        String host = remaining.substring(0, slash);
        if (host.contains(":")) {
            String port = host.substring(host.indexOf(":") + 1);
            host = host.substring(0, host.indexOf(":"));
            url.put("port", port);
        }
        remaining = slash < remaining.length() ? remaining.substring(slash + 1) : "";
        url.put("protocol", protocol);
        url.put("host", host);
        url.put("path", remaining);
        return url;
    }

    public static Map parseHeaders(String request) {
        Map<String, String> headers = new HashMap<>();
        // The block starts just after the first "\r", which skips the request line; the first
        // header therefore begins with "\n", which trim removes. Lines without a colon are
        // skipped, and values split at the first colon, so "Host: a:80" keeps "a:80".
        String requestHeaders = request.substring(request.indexOf("\r\n") + 1, request.lastIndexOf("\r\n\r\n"));
        String[] entries = requestHeaders.split("\r\n");
        for (String entry : entries) {
            int colon = entry.indexOf(":");
            if (colon < 0) {
                continue;
            }
            String key = entry.substring(0, colon);
            String value = entry.substring(colon + 1);
            headers.put(key.trim(), value.trim());
        }
        return headers;
    }

    public static int getBodyOffset(String request) {
        // Offset just past the first blank line; when there is none, indexOf gives -1 and the
        // result is 3.
        return request.indexOf("\r\n\r\n") + 4;
    }

}
