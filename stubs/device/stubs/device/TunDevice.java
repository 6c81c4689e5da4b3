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
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's tun device, for runs under Robolectric, which has no device behind
 * VpnService.Builder (it is registered as a shadow in robolectric.properties). establish() hands
 * the VPN one end of a local socket pair; the other end stands for the game: send() writes the
 * game's IPv4 packets in, receive() reads one packet that the VPN wrote back.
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

    /** Writes one IPv4 packet as the game would. */
    public static void send(byte[] packet) throws IOException {
        game.write(ByteBuffer.wrap(packet));
    }

    /** Reads the next IPv4 packet that the VPN wrote to the device (its length is in its header). */
    public static byte[] receive() throws IOException {
        ByteBuffer head = ByteBuffer.allocate(4);
        while (head.hasRemaining()) if (game.read(head) < 0) throw new IOException("device closed");
        ByteBuffer packet = ByteBuffer.allocate(head.getShort(2) & 0xffff);
        packet.put(head.flip());
        while (packet.hasRemaining()) if (game.read(packet) < 0) throw new IOException("device closed");
        return packet.array();
    }
}
