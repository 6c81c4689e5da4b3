/*
 * Makes TLS sockets whose underlying connections are handed to VpnManager.isSocketProtected. The
 * address overloads open a plain Socket, bind it, pass it to VpnManager, connect it, and then
 * layer TLS on it with the client's SSLSocketFactory. The layering overload wraps a socket the
 * caller already connected, and the no-argument overload returns an unconnected SSL socket from
 * the delegate.
 */
package app.net.tls;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

import app.util.VpnManager;

public class ProtectingSslSocketFactory extends SSLSocketFactory {

    public final SSLSocketFactory delegate;

    public ProtectingSslSocketFactory(OkHttpClient client) {
        delegate = client.sslSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        Socket so = delegate.createSocket(socket, host, port, autoClose);
        //不用看返回值
        VpnManager.isSocketProtected(so);
        return so;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return connectProtected(new InetSocketAddress(host, port), null, 0, host);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return connectProtected(new InetSocketAddress(host, port), localHost, localPort, host);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return connectProtected(new InetSocketAddress(host, port), null, 0, host.getHostAddress());
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return connectProtected(new InetSocketAddress(address, port), localAddress, localPort, address.getHostAddress());
    }

    private Socket connectProtected(InetSocketAddress remote, InetAddress localAddress, int localPort, String host) throws IOException {
        // A plain java.net.Socket is used here rather than one from the delegate, so TLS is added
        // only after the connect. autoClose true makes closing the TLS socket also close raw. If
        // wrapping fails, raw is closed before the exception is rethrown.
        Socket raw = new Socket();
        try {
            raw.bind(new InetSocketAddress(localAddress, localPort));
            VpnManager.isSocketProtected(raw);
            raw.connect(remote);
            return delegate.createSocket(raw, host, remote.getPort(), true);
        } catch (IOException e) {
            raw.close();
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
