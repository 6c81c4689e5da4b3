package com.mineza.sollelin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.mineza.sollelin.avtivity.accelerate.AccelerateActivity;
import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.vpn.service.WuVpnService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;

import app.net.api.AccelerateApi;
import app.util.VpnManager;
import stubs.device.TunDevice;

/** With acceleration running, the game's traffic goes through the line stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class VpnPathTest extends LoggedInTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /** An IPv4 packet from the game's address on the device to 127.0.0.1. */
    static byte[] ipv4(int protocol, byte[] transport) {
        ByteBuffer b = ByteBuffer.allocate(20 + transport.length);
        b.put((byte) 0x45).put((byte) 0).putShort((short) (20 + transport.length)).putInt(0).put((byte) 64).put((byte) protocol).putShort((short) 0);
        b.put(new byte[] {(byte) 192, (byte) 168, 50, 9}).put(new byte[] {127, 0, 0, 1}).put(transport);
        return b.array();
    }

    static byte[] udp(int from, int to, byte[] data) {
        return ByteBuffer.allocate(8 + data.length).putShort((short) from).putShort((short) to).putShort((short) (8 + data.length)).putShort((short) 0).put(data).array();
    }

    @Test
    public void theGamesTrafficGoesThroughTheLine() throws Exception {
        AccelerateTest.vipWithTheGame(app);
        app.getSharedPreferences("GameRegionManager", 0).edit().putString("com.example.starquestGameRegionId", "1").commit();
        MainActivity main = GameTabTest.startMain();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        AccelerateTest.gameRow(main).findViewById(R.id.btn_attention).performClick();
        AccelerateActivity acc = AccelerateTest.opened(main);
        AccelerateTest.startedWithConsent(acc, app);
        // Android tells the receivers that the VPN registers which network is up (Robolectric's is mobile)
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // the line's answers to the latency probes give the latency
        assertTrue(idleUntil(() -> WuVpnService.getServerName().matches("[1-9][0-9]*"), 10000));

        // a UDP datagram to a server on loopback comes back through the line
        try (DatagramSocket echo = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            Thread t = new Thread(() -> {
                try {
                    DatagramPacket d = new DatagramPacket(new byte[1500], 1500);
                    echo.receive(d);
                    byte[] answer = ("pong " + new String(d.getData(), 0, d.getLength())).getBytes();
                    echo.send(new DatagramPacket(answer, answer.length, d.getSocketAddress()));
                } catch (Exception ignored) {
                }
            });
            t.start();
            byte[][] back = new byte[1][];
            Thread reader = new Thread(() -> {
                try {
                    back[0] = TunDevice.receive();
                } catch (Exception ignored) {
                }
            });
            reader.start();
            TunDevice.send(ipv4(17, udp(40000, echo.getLocalPort(), "ping".getBytes())));
            assertTrue(idleUntil(() -> back[0] != null, 10000));
            assertArrayEquals("pong ping".getBytes(), Arrays.copyOfRange(back[0], 28, back[0].length));
        }


        // a session that the API server has ended since is refused by the line, and the VPN stops
        offMain(() -> AccelerateApi.instance.stopAutoAccelerate(WuVpnService.tcpToken).execute());
        assertTrue(idleUntil(() -> !VpnManager.isRunning(), 15000));
        assertFalse(VpnManager.isRunning());
    }
}
