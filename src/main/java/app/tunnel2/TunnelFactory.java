/*
 * Builds a DirectTcpTunnel for a local channel, then passes it the HTTPS flag of the session found
 * by the channel's peer port.
 */
package app.tunnel2;

import com.mineza.vpn.nat.NatSession;

import java.nio.channels.SocketChannel;

import app.vpn.session.SessionTable;

public class TunnelFactory {
    public static TcpTunnel createTunnel(SocketChannel channel) {
        TcpTunnel tunnel = new DirectTcpTunnel(channel);
        NatSession session = SessionTable.getSession((short) channel.socket().getPort());
        if (session != null) {
            tunnel.setHttpsSession(session.isHttpsSession);
        }
        return tunnel;
    }
}
