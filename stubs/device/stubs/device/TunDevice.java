package stubs.device;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the phone's tun device, for runs under Robolectric, which has no device behind
 * VpnService.Builder (it is registered as a shadow in robolectric.properties). establish() hands
 * the VPN one end of a local socket pair; the other end stands for the game: send() writes the
 * game's IPv4 packets in, receive() reads one packet that the VPN wrote back. As the phone's
 * kernel does, the device also ends the TCP that the VPN turns towards its own address: those
 * packets become a loopback connection from the game's port to the VPN's local proxy, and what the
 * proxy writes comes back into the VPN as packets.
 */
@Implements(VpnService.Builder.class)
public class TunDevice {
    /** The game's end of the last device that was established. */
    static volatile SocketChannel game;

    @RealObject private VpnService.Builder builder;

    @Implementation
    protected VpnService.Builder addAddress(String host, int prefix) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String host, int prefix) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String host) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addAllowedApplication(String packageName) {
        return builder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws Exception {
        Path path = Files.createTempFile("tun", ".sock");
        Files.delete(path);
        ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
        server.bind(UnixDomainSocketAddress.of(path));
        SocketChannel gameEnd = SocketChannel.open(UnixDomainSocketAddress.of(path));
        SocketChannel vpnEnd = server.accept();
        server.close();
        Files.delete(path);
        // The VPN reads and writes the descriptor as a file: give its socket to the file that backs the shadow's descriptor.
        File file = Files.createTempFile("tun", null).toFile();
        ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        ReflectionHelpers.setField(RandomAccessFile.class, raf, "fd", ReflectionHelpers.<FileDescriptor>getField(vpnEnd, "fd"));
        ReflectionHelpers.setField(Shadow.extract(pfd), "file", raf);
        file.delete();
        game = gameEnd;
        Thread reader = new Thread(() -> {
            try {
                while (true) {
                    byte[] p = read(gameEnd);
                    if (p[9] == 6 && !gamePorts.contains(port(p, 2))) kernel(p);
                    else toGame.add(p);
                }
            } catch (IOException ignored) {
            }
        }, "tun-device");
        reader.setDaemon(true);
        reader.start();
        return pfd;
    }

    /** The device keeps the VPN's own sockets out of the tunnel (registered with the device). */
    @Implements(VpnService.class)
    public static class Protect extends ShadowVpnService {
        @Implementation
        protected boolean protect(DatagramSocket socket) {
            return true;
        }
    }

    static final BlockingQueue<byte[]> toGame = new LinkedBlockingQueue<>();
    static final Set<Integer> gamePorts = ConcurrentHashMap.newKeySet();
    /** The kernel's side of each TCP connection to the proxy, by the game's port. */
    static final Map<Integer, Connection> kernel = new ConcurrentHashMap<>();

    /** Writes one IPv4 packet as the game would. */
    public static void send(byte[] packet) throws IOException {
        if (packet[9] == 6 || packet[9] == 17) gamePorts.add(port(packet, 0));
        write(packet);
    }

    static synchronized void write(byte[] packet) throws IOException {
        game.write(ByteBuffer.wrap(packet));
    }

    /** Takes the next IPv4 packet that the VPN wrote to the game. */
    public static byte[] receive() throws Exception {
        byte[] p = toGame.poll(10, TimeUnit.SECONDS);
        if (p == null) throw new IOException("nothing from the VPN");
        return p;
    }

    static byte[] read(SocketChannel from) throws IOException {
        ByteBuffer head = ByteBuffer.allocate(4);
        while (head.hasRemaining()) if (from.read(head) < 0) throw new IOException("device closed");
        ByteBuffer packet = ByteBuffer.allocate(head.getShort(2) & 0xffff);
        packet.put(head.flip());
        while (packet.hasRemaining()) if (from.read(packet) < 0) throw new IOException("device closed");
        return packet.array();
    }

    /** The transport port at this offset (0 source, 2 destination) of an IPv4 packet. */
    public static int port(byte[] p, int at) {
        return ByteBuffer.wrap(p).getShort((p[0] & 0xf) * 4 + at) & 0xffff;
    }

    /** An IPv4 packet (checksums left 0: nothing on this path checks them). */
    public static byte[] ipv4(byte[] from, byte[] to, int protocol, byte[] transport) {
        return ByteBuffer.allocate(20 + transport.length).put((byte) 0x45).put((byte) 0).putShort((short) (20 + transport.length)).putInt(0)
                .put((byte) 64).put((byte) protocol).putShort((short) 0).put(from).put(to).put(transport).array();
    }

    /** An IPv4 TCP packet without options. */
    public static byte[] tcp(byte[] from, int fromPort, byte[] to, int toPort, long seq, long ack, int flags, byte[] data) {
        return ipv4(from, to, 6, ByteBuffer.allocate(20 + data.length).putShort((short) fromPort).putShort((short) toPort).putInt((int) seq).putInt((int) ack)
                .put((byte) 0x50).put((byte) flags).putShort((short) 65535).putInt(0).put(data).array());
    }

    /** The kernel's end of one TCP connection: its loopback socket to the proxy, the next seq to send and the next one expected. */
    static class Connection {
        final Socket socket;
        final byte[] self, peer;
        final int selfPort, peerPort;
        long next, expected;

        Connection(Socket socket, byte[] self, int selfPort, byte[] peer, int peerPort, long expected) {
            this.socket = socket;
            this.self = self;
            this.selfPort = selfPort;
            this.peer = peer;
            this.peerPort = peerPort;
            this.next = 1;
            this.expected = expected;
        }

        /** A packet from this end, routed into the VPN, acknowledging all that was received. */
        synchronized void send(int flags, byte[] data) throws IOException {
            long seq = next;
            next += data.length + ((flags & 0x03) != 0 ? 1 : 0);
            write(tcp(self, selfPort, peer, peerPort, seq, expected, flags, data));
        }

        synchronized void received(long seq, int length) throws IOException {
            expected = seq + length;
            send(0x10, new byte[0]);
        }
    }

    /** One TCP packet that the VPN sent towards its local proxy. */
    static void kernel(byte[] p) throws IOException {
        ByteBuffer b = ByteBuffer.wrap(p);
        int ip = (p[0] & 0xf) * 4, tcp = ip + ((p[ip + 12] & 0xf0) >> 2), flags = p[ip + 13];
        int peerPort = port(p, 0), proxyPort = port(p, 2);
        long seq = b.getInt(ip + 4) & 0xffffffffL;
        byte[] data = Arrays.copyOfRange(p, tcp, b.getShort(2) & 0xffff);
        if ((flags & 0x02) != 0) { // SYN: connect to the proxy from the game's port, as the accepted peer
            Socket socket = new Socket();
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), peerPort));
            socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), proxyPort));
            Connection c = new Connection(socket, Arrays.copyOfRange(p, 16, 20), proxyPort, Arrays.copyOfRange(p, 12, 16), peerPort, seq + 1);
            kernel.put(peerPort, c);
            c.send(0x12, new byte[0]);
            Thread t = new Thread(() -> {
                byte[] buf = new byte[1400];
                try {
                    for (int n; (n = socket.getInputStream().read(buf)) > 0; ) c.send(0x18, Arrays.copyOf(buf, n));
                    c.send(0x11, new byte[0]);
                } catch (IOException ignored) {
                }
            }, "tun-kernel");
            t.setDaemon(true);
            t.start();
            return;
        }
        Connection c = kernel.get(peerPort);
        if (c == null) return;
        if ((flags & 0x04) != 0) {
            kernel.remove(peerPort);
            c.socket.close();
            return;
        }
        if (data.length > 0) c.socket.getOutputStream().write(data);
        if ((flags & 0x01) != 0) c.socket.shutdownOutput();
        if (data.length > 0 || (flags & 0x01) != 0) c.received(seq, data.length + (flags & 0x01));
    }
}
