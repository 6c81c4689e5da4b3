package com.mineza.sollelin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.vpn.service.WuVpnService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;

import app.net.api.AccelerateApi;
import app.ui.dialog2.DebugDialog;
import app.util.VpnManager;
import stubs.device.TunDevice;

/** With acceleration running, the game's traffic goes through the line stand-in and back, and the hidden debug dialog shows the line. */
@RunWith(RobolectricTestRunner.class)
public class VpnPathTest extends LoggedInTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    /** The game's address on the device, and the loopback servers it talks to. */
    static final byte[] GAME = {(byte) 192, (byte) 168, 50, 9}, HOST = {127, 0, 0, 1};

    static byte[] udp(int from, int to, byte[] data) {
        return ByteBuffer.allocate(8 + data.length).putShort((short) from).putShort((short) to).putShort((short) (8 + data.length)).putShort((short) 0).put(data).array();
    }

    @Test
    public void theGamesTrafficGoesThroughTheLine() throws Exception {
        MainActivity main = AccelerateTest.acceleratedInAsia(app);
        // Android tells the receivers that the VPN registers which network is up (Robolectric's is mobile)
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // the line's answers to the latency probes give the latency
        assertTrue(idleUntil(() -> WuVpnService.getServerName().matches("[1-9][0-9]*"), 10000));

        // ten quick taps on the accelerate tab open the hidden debug dialog with the running line
        for (int i = 0; i < 10; i++) main.binding.radioButton1.performClick();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DebugDialog && GameTabTest.texts(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView()).contains("TCP: 127.0.0.1:" + WuVpnService.tcpPort), 5000));
        ShadowDialog.getLatestDialog().dismiss();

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
            TunDevice.send(TunDevice.ipv4(GAME, HOST, 17, udp(40000, echo.getLocalPort(), "ping".getBytes())));
            byte[] back = offMain(TunDevice::receive);
            assertArrayEquals("pong ping".getBytes(), Arrays.copyOfRange(back, 28, back.length));
        }


        // an HTTP request to a server on loopback comes back through the proxy, the tunnel and the line
        try (ServerSocket http = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread t = new Thread(() -> {
                try (Socket s = http.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    String line = in.readLine();
                    while (!in.readLine().isEmpty()) ;
                    s.getOutputStream().write(("HTTP/1.0 200 OK\r\n\r\nyou asked " + line).getBytes());
                } catch (Exception ignored) {
                }
            });
            t.start();
            int port = http.getLocalPort();
            TunDevice.send(TunDevice.tcp(GAME, 40001, HOST, port, 1000, 0, 0x02, new byte[0]));
            byte[] synAck = offMain(TunDevice::receive);
            assertEquals(0x12, synAck[33]);
            long seq = (ByteBuffer.wrap(synAck).getInt(24) & 0xffffffffL) + 1;
            byte[] request = ("GET /hello HTTP/1.1\r\nHost: 127.0.0.1:" + port + "\r\n\r\n").getBytes();
            TunDevice.send(TunDevice.tcp(GAME, 40001, HOST, port, 1001, seq, 0x18, request));
            StringBuilder answer = new StringBuilder();
            for (byte[] p = offMain(TunDevice::receive); (p[33] & 0x01) == 0; p = offMain(TunDevice::receive)) answer.append(new String(p, 40, p.length - 40));
            assertEquals("HTTP/1.0 200 OK\r\n\r\nyou asked GET /hello HTTP/1.1", answer.toString());
        }

        // a session that the API server has ended since is refused by the line, and the VPN stops
        offMain(() -> AccelerateApi.instance.stopAutoAccelerate(WuVpnService.tcpToken).execute());
        assertTrue(idleUntil(() -> !VpnManager.isRunning(), 15000));
        assertFalse(VpnManager.isRunning());
    }
}
