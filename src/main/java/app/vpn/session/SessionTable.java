/*
 * Keeps a process-wide map from a short local port to its NatSession, shared through static
 * members. createSession fills a new session with the remote IPv4 address and port and defaults
 * remoteHost to IpUtils.formatIpv4 of that address. It then stores the session under the port key,
 * replacing any earlier entry. Before creating a session it prunes entries last refreshed over an
 * hour ago, but only once the table holds more than 10240000 sessions.
 */
package app.vpn.session;

import com.mineza.vpn.nat.NatSession;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.net.util.IpUtils;

public class SessionTable {
    public static ConcurrentHashMap<Short, NatSession> sessions = new ConcurrentHashMap<>();

    public static void clearAll() {
        sessions.clear();
    }

    public static void removeExpired() {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<Short, NatSession>> it = sessions.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Short, NatSession> entry = it.next();
            // 60 * 60 * 1000 ms is one hour. Removing through the iterator lets entries be dropped
            // from the ConcurrentHashMap while it is being iterated.
            if (now - entry.getValue().lastRefreshTime > 60 * 60 * 1000) {
                it.remove();
            }
        }
    }

    public static NatSession createSession(short portKey, int remoteRealIP, short remoteRealPort, String type) {
        if (sessions.size() > 10240000) {
            removeExpired();
        }
        NatSession session = new NatSession();
        session.lastRefreshTime = System.currentTimeMillis();

        session.remoteIP = remoteRealIP;
        session.remotePort = remoteRealPort;
        session.localPort = portKey;

        if (session.remoteHost == null) {
            session.remoteHost = IpUtils.formatIpv4(remoteRealIP);
        }
        session.type = type;

        session.refreshIpAndPort();  //刷新IP和端口

        sessions.put(portKey, session);
        return session;
    }

    public static NatSession getSession(short portKey) {
        return sessions.get(portKey);
    }

}
