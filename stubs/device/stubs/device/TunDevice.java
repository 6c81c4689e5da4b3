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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
    public static volatile SocketChannel game;
    /** What the VPN asked of the last device. */
    public static final List<String> allowedApps = new ArrayList<>();
    public static volatile String address;

    @RealObject private VpnService.Builder builder;

    @Implementation
    protected VpnService.Builder addAddress(String host, int prefix) {
        address = host + "/" + prefix;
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
        allowedApps.add(packageName);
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
    /** The kernel's side of each TCP connection to the proxy, by the game's port: socket and next seq to send, next seq expected. */
    static final Map<Integer, Object[]> kernel = new ConcurrentHashMap<>();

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

    /** An IPv4 TCP packet (no options, checksums left 0: nothing on this path checks them). */
    public static byte[] tcp(byte[] from, int fromPort, byte[] to, int toPort, long seq, long ack, int flags, byte[] data) {
        ByteBuffer b = ByteBuffer.allocate(40 + data.length);
        b.put((byte) 0x45).put((byte) 0).putShort((short) (40 + data.length)).putInt(0).put((byte) 64).put((byte) 6).putShort((short) 0).put(from).put(to);
        b.putShort((short) fromPort).putShort((short) toPort).putInt((int) seq).putInt((int) ack).put((byte) 0x50).put((byte) flags).putShort((short) 65535).putInt(0).put(data);
        return b.array();
    }

    /** One TCP packet that the VPN sent towards its local proxy. */
    static void kernel(byte[] p) throws IOException {
        ByteBuffer b = ByteBuffer.wrap(p);
        int ip = (p[0] & 0xf) * 4, tcp = ip + ((p[ip + 12] & 0xf0) >> 2), flags = p[ip + 13];
        byte[] peer = Arrays.copyOfRange(p, 12, 16), self = Arrays.copyOfRange(p, 16, 20);
        int peerPort = port(p, 0), proxyPort = port(p, 2);
        long seq = b.getInt(ip + 4) & 0xffffffffL;
        byte[] data = Arrays.copyOfRange(p, tcp, b.getShort(2) & 0xffff);
        Object[] c = kernel.get(peerPort);
        if ((flags & 0x02) != 0) { // SYN: connect to the proxy from the game's port, as the accepted peer
            Socket socket = new Socket();
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), peerPort));
            socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), proxyPort));
            Object[] conn = {socket, 1L, seq + 1};
            kernel.put(peerPort, conn);
            toVpn(self, proxyPort, peer, peerPort, 0, conn, 0x12, new byte[0]);
            Thread t = new Thread(() -> {
                byte[] buf = new byte[1400];
                try {
                    for (int n; (n = socket.getInputStream().read(buf)) > 0; ) toVpn(self, proxyPort, peer, peerPort, 0, conn, 0x18, Arrays.copyOf(buf, n));
                    toVpn(self, proxyPort, peer, peerPort, 0, conn, 0x11, new byte[0]);
                } catch (IOException ignored) {
                }
            }, "tun-kernel");
            t.setDaemon(true);
            t.start();
        } else if (c != null) {
            Socket socket = (Socket) c[0];
            if ((flags & 0x04) != 0) {
                kernel.remove(peerPort);
                socket.close();
                return;
            }
            if (data.length > 0) socket.getOutputStream().write(data);
            if ((flags & 0x01) != 0) socket.shutdownOutput();
            if (data.length > 0 || (flags & 0x01) != 0) toVpn(self, proxyPort, peer, peerPort, data.length + (flags & 0x01), conn(c, seq), 0x10, new byte[0]);
        }
    }

    static Object[] conn(Object[] c, long seq) {
        c[2] = seq;
        return c;
    }

    /** A packet from the kernel's end, routed into the VPN: acknowledges `consumed` more bytes and sends data. */
    static void toVpn(byte[] self, int selfPort, byte[] peer, int peerPort, int consumed, Object[] c, int flags, byte[] data) throws IOException {
        synchronized (c) {
            c[2] = (long) c[2] + consumed;
            long seq = (long) c[1];
            c[1] = seq + data.length + ((flags & 0x03) != 0 ? 1 : 0);
            write(tcp(self, selfPort, peer, peerPort, seq, (long) c[2], flags, data));
        }
    }
}
