/*
 * Creates plain sockets from the client's socket factory and hands each one to
 * VpnManager.isSocketProtected before it connects. The four address overloads create, bind, hand
 * over and connect in one step through connectProtected. The no-argument createSocket returns an
 * unconnected socket for the caller to connect.
 */
package app.net.tls;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.SocketFactory;

import okhttp3.OkHttpClient;

import app.util.VpnManager;

public class ProtectingSocketFactory extends SocketFactory {

    public final SocketFactory delegate;

    public ProtectingSocketFactory(OkHttpClient client) {
        delegate = client.socketFactory();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return connectProtected(new InetSocketAddress(host, port), null, 0);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return connectProtected(new InetSocketAddress(host, port), localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return connectProtected(new InetSocketAddress(host, port), null, 0);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return connectProtected(new InetSocketAddress(address, port), localAddress, localPort);
    }

    private Socket connectProtected(InetSocketAddress remote, InetAddress localAddress, int localPort) throws IOException {
        // The order is bind, then VpnManager, then connect, so isSocketProtected sees a bound
        // socket before any connection is made. A null local address with port 0 binds the
        // wildcard address on an ephemeral port. Connect has no timeout here, and on any
        // IOException the socket is closed before the exception is rethrown.
        Socket socket = delegate.createSocket();
        try {
            socket.bind(new InetSocketAddress(localAddress, localPort));
            VpnManager.isSocketProtected(socket);
            socket.connect(remote);
            return socket;
        } catch (IOException e) {
            socket.close();
            throw e;
        }
    }

    @Override
    public Socket createSocket() throws IOException {
        Socket socket = delegate.createSocket();
        if (!socket.isBound()){
            socket.bind(new InetSocketAddress(0));
        }
        VpnManager.isSocketProtected(socket);
        return socket;
    }
}
