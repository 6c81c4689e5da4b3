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
