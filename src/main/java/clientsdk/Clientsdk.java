package clientsdk;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The line protocol, written in Java in place of the gomobile library whose Go side is not in the
 * tree. A frame is: u32 length of the rest, u16 token length, the token, then with
 * AES/CBC/PKCS5Padding (key SHA-256(key), iv the first 16 bytes of SHA-256(iv)) eight longs
 * (version, proto, destPort, packetState, oppositeSign, tunnelSign, controlInfo,
 * oppositeConnTimeout), destAddress as modified UTF-8, then optionalData and payload, each as u32
 * length and bytes. Proto 1 TCP, 2 UDP, 3 DNS resolve, 12 close, 13 RTT probe (optionalData
 * {"queryBeginTime":ms}; a line answers with state 1 and the same object plus its firstNodeTime
 * and endNodeTime, tunnelSign 1 asks the first node alone), 14-17 water line.
 */
public abstract class Clientsdk {
	static final AtomicInteger refnums = new AtomicInteger();

	/** The binding loads its native library here; this one has none. */
	public static void touch() {
	}

	public static PacketParser init(Callback callback) {
		PacketParser parser = new PacketParser();
		parser.callback = callback;
		return parser;
	}
}
