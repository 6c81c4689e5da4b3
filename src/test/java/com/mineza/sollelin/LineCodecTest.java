/*
 * Plain JUnit with no Robolectric, run against the clientsdk PacketParser. createPacket frames a
 * packet, and parserPacket collects bytes across calls and passes each decoded frame to the
 * callback given to Clientsdk.init, which here adds it to got. Each parser is configured with a
 * token, a key and an iv. A frame sealed under another key throws IllegalArgumentException and is
 * not delivered, and the same reader keeps working. An answer with proto 13 comes back with an rtt
 * added to its optional data.
 */
package com.mineza.sollelin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import clientsdk.Clientsdk;
import clientsdk.PacketParser;
import clientsdk.PacketProperty;

/** The line protocol's framing, keys and RTT answers, as the app's connections rely on them. */
public class LineCodecTest {
    /**
     * Every parser built by parser() in one test adds to this list. JUnit builds a new instance
     * for each test method, so it starts empty each time.
     */
    private final List<PacketProperty> got = new ArrayList<>();

    private PacketParser parser(String key) {
        PacketParser p = Clientsdk.init(got::add);
        p.config("token-1", key, "iv-1");
        return p;
    }

    /**
     * Fixed version, destination and opposite sign, so each test varies only the proto, the state
     * and the payload.
     */
    private static PacketProperty data(long proto, long state, byte[] payload) {
        PacketProperty p = new PacketProperty();
        p.setVersion(1);
        p.setProto(proto);
        p.setDestAddress("game.example");
        p.setDestPort(443);
        p.setPacketState(state);
        p.setOppositeSign(40001);
        p.setPayload(payload);
        return p;
    }

    @Test
    public void framesAreFoundWhereverTheStreamCutsThem() {
        byte[] a = parser("k").createPacket(data(1, 0, "hello".getBytes())), b = parser("k").createPacket(data(2, 1, "world".getBytes()));
        byte[] stream = new byte[a.length + b.length];
        System.arraycopy(a, 0, stream, 0, a.length);
        System.arraycopy(b, 0, stream, a.length, b.length);
        PacketParser reader = parser("k");
        // The first 7 bytes end inside frame a, so nothing is delivered yet. The rest completes a
        // and carries all of b, so both come out from the second call in stream order.
        reader.parserPacket(Arrays.copyOf(stream, 7));
        assertEquals(0, got.size());
        reader.parserPacket(Arrays.copyOfRange(stream, 7, stream.length));
        assertEquals(2, got.size());
        assertArrayEquals("hello".getBytes(), got.get(0).getPayload());
        assertEquals(40001, got.get(0).getOppositeSign());
        assertEquals("game.example", got.get(1).getDestAddress());
        assertEquals(2, got.get(1).getProto());
        // The token comes from the writing parser's config, "token-1"; data() never sets one.
        assertArrayEquals("token-1".getBytes(), got.get(1).getToken());
    }

    @Test
    public void aFrameSealedWithAnotherKeyIsRefusedAndDropped() {
        PacketParser reader = parser("k");
        // The reader that refused the frame is then fed a good one, to show the refusal did not
        // leave partial bytes that would spoil the next frame.
        assertThrows(IllegalArgumentException.class, () -> reader.parserPacket(parser("other").createPacket(data(1, 0, "x".getBytes()))));
        reader.parserPacket(parser("k").createPacket(data(1, 0, "y".getBytes())));
        assertEquals(1, got.size());
        assertArrayEquals("y".getBytes(), got.get(0).getPayload());
    }

    @Test
    public void anRttAnswerCarriesItsRoundTrip() throws Exception {
        PacketParser reader = parser("k");
        // The three times are 30 ms in the past, so any rtt worked out from them must be at least
        // 30.
        long sent = System.currentTimeMillis() - 30;
        PacketProperty answer = data(13, 1, null);
        answer.setOptionalData(("{\"queryBeginTime\":" + sent + ",\"firstNodeTime\":" + sent + ",\"endNodeTime\":" + sent + "}").getBytes(StandardCharsets.UTF_8));
        reader.parserPacket(parser("k").createPacket(answer));
        // The optional data comes back as JSON whose "extra" field is itself a JSON string, so it
        // is parsed twice to reach rtt.
        JSONObject extra = new JSONObject(new JSONObject(new String(got.get(0).getOptionalData(), StandardCharsets.UTF_8)).getString("extra"));
        assertTrue(extra.getLong("rtt") >= 30);
    }
}
