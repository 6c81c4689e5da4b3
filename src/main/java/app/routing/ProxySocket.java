/*
 * Wraps either a TCP SocketChannel or a UDP DatagramChannel behind one interface chosen by the
 * protocol type, and each method switches on protoType to forward to whichever channel was opened.
 * Any other type, or a failure to open the channel, leaves protoType as PROTO_TYPE_UNKNOWN with
 * both channel fields null, so most methods then do nothing and return 0, -1, false or null. The
 * closed flag is shared by shutdownOutput2, close, write and getLocalPort2. Before register is
 * called, setBlocking(false) is required, because NIO rejects registering a blocking channel with
 * a selector.
 */
package app.routing;

import android.net.Network;
import android.os.Build;

import com.mineza.vpn.server.ProtoType;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.NotYetConnectedException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

import app.net.util.VpnManager;

public class ProxySocket implements Closeable {
    public ProtoType protoType;
    public SocketChannel socketChannel;
    public DatagramChannel datagramChannel;
    public boolean closed = false;

    public ProxySocket(ProtoType protoType) {
        this.protoType = protoType;
        if (protoType == ProtoType.PROTO_TYPE_TCP || protoType == ProtoType.PROTO_TYPE_UDP) {
        } else {
            // A null or other protocol type takes this branch, so no channel is ever opened for
            // it.
            this.protoType = ProtoType.PROTO_TYPE_UNKNOWN;
            return;
        }

        try {
            switch (this.protoType) {
                case PROTO_TYPE_TCP:
                    socketChannel = SocketChannel.open();
                    break;
                case PROTO_TYPE_UDP:
                    datagramChannel = DatagramChannel.open();
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Falling back to unknown here keeps the switch-based methods from touching a channel
            // that was never created.
            this.protoType = ProtoType.PROTO_TYPE_UNKNOWN;
        }
    }

    public static ProxySocket create(ProtoType protoType) {
        return new ProxySocket(protoType);
    }

    public void bindToNetwork(final Network network) throws IOException {
        // A null network leaves the socket on the default route.
        if (network == null) {
            return;
        }
        Socket socket = getSocket();
        if (socket != null) {
            network.bindSocket(socket);
        }
        DatagramSocket datagramSocket = getDatagramSocket();
        // Binding a DatagramSocket to a Network is only done on API 22 and above; on older devices
        // a UDP socket stays unbound to the network.
        if (datagramSocket != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            network.bindSocket(datagramSocket);
        }
    }

    public void shutdownOutput2() throws IOException {
        if (this.protoType == ProtoType.PROTO_TYPE_TCP) {
            // On API 24 and above the channel's own shutdownOutput is used; older devices go
            // through the underlying java.net.Socket instead, with the same effect of sending FIN
            // while reads stay possible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (this.socketChannel.isConnected() && !closed) {
                    this.socketChannel.shutdownOutput();
                    // closed is shared with write() and getLocalPort2(), so after this half-close
                    // they treat the socket as closed; close() still closes the open channel.
                    closed = true;
                }
            } else {
                if (this.socketChannel.isConnected() && !closed) {
                    this.socketChannel.socket().shutdownOutput();
                    closed = true;
                }
            }
        }
    }

    public void setBlocking(boolean blocking) throws IOException {
        switch (this.protoType) {
            case PROTO_TYPE_TCP:
                this.socketChannel.configureBlocking(blocking);
                break;
            case PROTO_TYPE_UDP:
                this.datagramChannel.configureBlocking(blocking);
                break;
        }
    }

    @Override
    public void close() throws IOException {
        switch (this.protoType) {
            case PROTO_TYPE_TCP:
                // The isOpen check lets a TCP socket that was only half-closed by shutdownOutput2
                // (closed already true) still be fully closed here; UDP only checks the flag.
                if (!closed || this.socketChannel.isOpen()) {
                    this.socketChannel.socket().close();
                    this.socketChannel.close();
                    closed = true;
                }
                break;
            case PROTO_TYPE_UDP:
                if (!closed) {
                    this.datagramChannel.socket().close();
                    this.datagramChannel.close();
                    closed = true;
                }
                break;
        }
    }

    /**
     * For TCP in non-blocking mode the channel returns false while the handshake is still pending,
     * so false can mean either in progress or any caught error, because every Throwable is
     * swallowed.
     */
    public boolean connect(SocketAddress socketAddress) throws IOException {
        try {
            switch (this.protoType) {
                case PROTO_TYPE_TCP:
                    return this.socketChannel.connect(socketAddress);
                case PROTO_TYPE_UDP:
                    // A connected DatagramChannel only exchanges datagrams with this one address,
                    // and its read/write calls require that connection.
                    this.datagramChannel.connect(socketAddress);
                    return true;
            }
        } catch (Throwable e) {
            return false;
        }
        return false;
    }

    /**
     * Returns -1 when the socket is unknown or already marked closed.
     */
    public int getLocalPort2() {
        switch (this.protoType) {
            case PROTO_TYPE_TCP:
                if (!closed) {
                    return this.socketChannel.socket().getLocalPort();
                } else {
                    break;
                }
            case PROTO_TYPE_UDP:
                if (!closed) {
                    return this.datagramChannel.socket().getLocalPort();
                } else {
                    break;
                }
        }
        return -1;
    }

    public boolean isConnected() {
        switch (this.protoType) {
            case PROTO_TYPE_TCP:
                return this.socketChannel.isConnected();
            case PROTO_TYPE_UDP:
                return this.datagramChannel.isConnected();
        }
        return false;
    }

    /**
     * Passes the underlying java.net socket of whichever channel exists; an unknown type passes
     * nothing.
     */
    public void configureSocket() {
        switch (this.protoType) {
            case PROTO_TYPE_TCP:
                VpnManager.protectTcpSocket(this.socketChannel.socket());
                break;
            case PROTO_TYPE_UDP:
                VpnManager.protectUdpSocket(this.datagramChannel.socket());

        }
    }

    /**
     * parentInfo becomes the key's attachment; the result is null for an unknown type, so callers
     * must handle a missing key.
     */
    public final SelectionKey register(Selector selector, int opConnect, Object parentInfo) throws ClosedChannelException {

        SelectionKey innerSelectionKey = null;
        switch (this.protoType) {
            case PROTO_TYPE_TCP:
                innerSelectionKey = this.socketChannel.register(selector, opConnect, parentInfo);
                break;
            case PROTO_TYPE_UDP:
                innerSelectionKey = this.datagramChannel.register(selector, opConnect, parentInfo);
                break;
        }
        return innerSelectionKey;
    }

    public void setTimeout(int timeout) throws IOException {
        switch (this.protoType) {
            case PROTO_TYPE_TCP:
                this.socketChannel.socket().setSoTimeout(timeout);
                break;
            case PROTO_TYPE_UDP:
                this.datagramChannel.socket().setSoTimeout(timeout);
                break;
        }
    }

    public Socket getSocket() {
        if (this.protoType == ProtoType.PROTO_TYPE_TCP) {
            return this.socketChannel.socket();
        }
        return null;
    }

    public DatagramSocket getDatagramSocket() {
        if (this.protoType == ProtoType.PROTO_TYPE_UDP) {
            return this.datagramChannel.socket();
        }
        return null;
    }

    /**
     * Returns the channel's byte count, where -1 from TCP means end of stream; an unknown type
     * returns 0 without reading.
     */
    public int read(ByteBuffer byteBuffer) throws IOException {
        int b = 0;
        switch (this.protoType) {
            case PROTO_TYPE_TCP:
                b = this.socketChannel.read(byteBuffer);
                break;
            case PROTO_TYPE_UDP:
                b = this.datagramChannel.read(byteBuffer);
                break;
        }
        return b;
    }

    /**
     * Trace for a closed TCP socket: the case breaks, then the closed check below fails and 0 is
     * returned, so the datagram channel is never touched for TCP.
     */
    public int write(ByteBuffer byteBuffer) throws IOException {
        try {
            switch (this.protoType) {
                case PROTO_TYPE_TCP:
                    if (!closed) {
                        return this.socketChannel.write(byteBuffer);
                    } else {
                        break;
                    }
                case PROTO_TYPE_UDP:
                    break;
                default:
                    return 0;
            }
            // Only the UDP case reaches this write, which throws NotYetConnectedException if
            // connect was not called first; that exception is turned into 0.
            if (!closed) {
                return this.datagramChannel.write(byteBuffer);
            }
        } catch (NotYetConnectedException e) {
            return 0;
        }
        return 0;
    }


}
