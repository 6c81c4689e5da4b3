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
        Socket socket = delegate.createSocket(host, port);
        VpnManager.isSocketProtected(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        Socket socket = delegate.createSocket(host, port, localHost, localPort);
        VpnManager.isSocketProtected(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        VpnManager.isSocketProtected(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = delegate.createSocket(address, port, localAddress, localPort);
        VpnManager.isSocketProtected(socket);
        return socket;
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
