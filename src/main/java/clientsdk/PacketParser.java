/*
 * Builds and reads length-prefixed, AES-encrypted frames that carry PacketProperty values.
 * createPacket writes a packet's fields into a body with DataOutputStream, encrypts it, and puts a
 * 4-byte length, a 2-byte token length and the token in front; the small builders set a few fields
 * and go through it. parserPacket does the reverse: it buffers incoming bytes in pending, cuts out
 * each complete frame, decrypts and decodes it into a new PacketProperty, and hands that to
 * callback. Both directions derive the cipher from the strings stored by config, so a frame
 * decodes only under the config values it was built with.
 */
package clientsdk;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements go.Seq.Proxy, so each instance carries a refnum that go.Seq tracks.
 */
public final class PacketParser implements go.Seq.Proxy
{
	static
	{
		clientsdk.Clientsdk.touch();
	}

	public final int refnum;

	/**
	 * Adds a go.Seq reference for this refnum and returns the same number.
	 */
	public final int incRefnum()
	{
		go.Seq.incGoRef(refnum, this);
		return refnum;
	}

	/**
	 * Adopts an existing refnum instead of drawing a new one, then registers this object under it.
	 */
	public PacketParser(int refnum)
	{
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}

	public boolean equals(java.lang.Object o)
	{
		if (o == null || !(o instanceof PacketParser))
			return false;
		PacketParser that = (PacketParser)o;

		return true;
	}

	public int hashCode()
	{
		return java.util.Arrays.hashCode(new java.lang.Object[] {});
	}

	public java.lang.String toString()
	{
		StringBuilder b = new StringBuilder();
		b.append("PacketParser").append("{");
		b.append("}");
		return b.toString();
	}

	/**
	 * Draws a fresh refnum from __New and registers this object under it.
	 */
	public PacketParser()
	{
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}

	public static int __New() {
		return Clientsdk.refnums.incrementAndGet();
	}

	/**
	 * Receives each decoded frame from parserPacket, so it must be set before a complete frame
	 * arrives.
	 */
	Callback callback;
	/**
	 * Set together by config: token is the fallback frame token, and key and iv seed the cipher's
	 * key and IV.
	 */
	private java.lang.String token, key, iv;
	// Bytes of a frame not yet complete, kept for the next read of the stream.
	private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

	/**
	 * Stores the three strings without checks, in argument order, into token, key and iv.
	 */
	public void config(java.lang.String serverAddress, java.lang.String clientId, java.lang.String secret) {
		token = serverAddress;
		key = clientId;
		iv = secret;
	}

	/**
	 * Joins the three stored values with commas in config's argument order.
	 */
	public java.lang.String getConfig() {
		return token + "," + key + "," + iv;
	}

	public byte[] createPacket(PacketProperty p) {
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(body);
			// Eight longs of 8 bytes each make a fixed 64-byte start of the body, in the order
			// parserPacket reads them back.
			for (long v : new long[] {p.getVersion(), p.getProto(), p.getDestPort(), p.getPacketState(), p.getOppositeSign(), p.getTunnelSign(), p.getControlInfo(), p.getOppositeConnTimeout()})
				out.writeLong(v);
			// writeUTF adds a 2-byte length, and a null address goes out empty, so it decodes as
			// an empty string rather than null.
			out.writeUTF(p.getDestAddress() == null ? "" : p.getDestAddress());
			for (byte[] b : new byte[][] {p.getOptionalData(), p.getPayload()}) {
				// Each array gets a 4-byte length, and null is sent as length 0, so it decodes as
				// an empty array.
				out.writeInt(b == null ? 0 : b.length);
				out.write(b == null ? new byte[0] : b);
			}
			// PKCS5 padding rounds the body up to the next multiple of 16 by adding 1 to 16 bytes:
			// an empty address with no data gives a 74-byte body and 80 sealed bytes.
			byte[] sealed = cipher(Cipher.ENCRYPT_MODE).doFinal(body.toByteArray());
			// A token already on the packet wins; otherwise the configured token's UTF-8 bytes are
			// used.
			byte[] tok = p.getToken() != null ? p.getToken() : java.lang.String.valueOf(token).getBytes(UTF_8);
			// The leading int counts everything after itself: a 5-byte token and 80 sealed bytes
			// give 87, and a 91-byte frame.
			return ByteBuffer.allocate(6 + tok.length + sealed.length).putInt(2 + tok.length + sealed.length)
					.putShort((short) tok.length).put(tok).put(sealed).array();
		} catch (IOException | GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public java.lang.String debugCreatePacket(PacketProperty packetProperty) {
		return packetProperty + " " + Arrays.toString(createPacket(packetProperty));
	}

	/**
	 * Takes a chunk of a stream (TCP) or a datagram (UDP) and hands each whole frame to the
	 * callback. A frame that fails to decode drops what is pending and throws.
	 */
	public void parserPacket(byte[] packet) {
		// Joins new bytes to any held fragment and empties pending; until the last line the bytes
		// live only in the buffer, which is why a throw drops them.
		pending.write(packet, 0, packet.length);
		ByteBuffer in = ByteBuffer.wrap(pending.toByteArray());
		pending.reset();
		try {
			while (in.remaining() >= 6) {
				// Peeks without moving the position, so an incomplete frame stays whole for the
				// next call.
				int len = in.getInt(in.position());
				// Under 2 cannot hold the token length; over 1 MiB (1048576) is refused before
				// anything is allocated.
				if (len < 2 || len > 1 << 20) throw new IOException("frame length " + len);
				// With 10 bytes buffered and a length of 87, the loop stops here and all 10 bytes
				// are kept.
				if (in.remaining() - 4 < len) break;
				in.getInt();
				byte[] tok = new byte[in.getShort() & 0xFFFF];
				// A token length above len - 2 makes this size negative, which the catch turns
				// into IllegalArgumentException.
				byte[] sealed = new byte[len - 2 - tok.length];
				in.get(tok).get(sealed);
				// A key or IV other than the one the frame was built with usually fails the
				// padding check here.
				DataInputStream data = new DataInputStream(new ByteArrayInputStream(cipher(Cipher.DECRYPT_MODE).doFinal(sealed)));
				PacketProperty p = new PacketProperty();
				// Len covers the whole frame with its 4-byte prefix; HeaderLen covers the prefix,
				// the token length and the token.
				p.setLen(len + 4);
				p.setHeaderLen(6 + tok.length);
				p.setToken(tok);
				p.setVersion(data.readLong());
				p.setProto(data.readLong());
				p.setDestPort(data.readLong());
				p.setPacketState(data.readLong());
				p.setOppositeSign(data.readLong());
				p.setTunnelSign(data.readLong());
				p.setControlInfo(data.readLong());
				p.setOppositeConnTimeout(data.readLong());
				p.setDestAddress(data.readUTF());
				byte[] optionalData = new byte[data.readInt()];
				data.readFully(optionalData);
				byte[] payload = new byte[data.readInt()];
				data.readFully(payload);
				p.setOptionalData(optionalData);
				p.setPayload(payload);
				// An RTT answer gets its round trip, measured here from the probe's own send time.
				if (p.getProto() == 13 && p.getPacketState() == 1) {
					// With queryBeginTime 1000 and a clock of 1250, rtt is 250; a missing field
					// counts as 0, and a reply in the same millisecond is raised to 1.
					JSONObject times = new JSONObject(new java.lang.String(optionalData, UTF_8));
					times.put("rtt", Math.max(1, System.currentTimeMillis() - times.optLong("queryBeginTime")));
					// The times object is stored as a string under extra, so the callback sees
					// JSON holding a JSON string in place of the received bytes.
					p.setOptionalData(new JSONObject().put("extra", times.toString()).toString().getBytes(UTF_8));
				}
				// Called once per frame in arrival order, before the next frame is decoded.
				callback.sendResult(p);
			}
		} catch (IOException | GeneralSecurityException | JSONException | BufferUnderflowException | NegativeArraySizeException e) {
			throw new IllegalArgumentException("bad line packet", e);
		}
		// Keeps only the bytes after the last whole frame, including a fragment shorter than 6
		// bytes.
		pending.write(in.array(), in.position(), in.remaining());
	}

	public byte[] createDNSResolvePacket(java.lang.String address) {
		// Proto 3 with no signs or optional data; destPort, packetState and the timeout stay 0.
		return packet(3, address, 0, 0, null);
	}

	public byte[] createSpeedRTTPacket(java.lang.String domain) {
		// Proto 13 is the value parserPacket checks for RTT answers; the send time rides in the
		// optional data so the answer can be timed.
		return packet(13, domain, 0, 0, "{\"queryBeginTime\":" + System.currentTimeMillis() + "}");
	}

	public byte[] createEnterNodeSpeedRTTPacket(java.lang.String address) {
		// Same probe as createSpeedRTTPacket, with tunnelSign set to 1.
		return packet(13, address, 0, 1, "{\"queryBeginTime\":" + System.currentTimeMillis() + "}");
	}

	public byte[] createConnClosePacket(java.lang.String address, long oppositeSign, long tunnelSign) {
		// Proto 12 carrying the given opposite and tunnel signs and no optional data.
		return packet(12, address, oppositeSign, tunnelSign, null);
	}

	/**
	 * Fills what the builders share, version 1 and a fixed control info, and leaves every other
	 * field at its default.
	 */
	private byte[] packet(long proto, java.lang.String address, long oppositeSign, long tunnelSign, java.lang.String optionalData) {
		PacketProperty p = new PacketProperty();
		p.setVersion(1);
		p.setProto(proto);
		p.setDestAddress(address);
		p.setOppositeSign(oppositeSign);
		p.setTunnelSign(tunnelSign);
		p.setControlInfo(0x0101);
		if (optionalData != null) p.setOptionalData(optionalData.getBytes(UTF_8));
		return createPacket(p);
	}

	/**
	 * Builds a new Cipher on each call because a Cipher keeps state between init and doFinal;
	 * SHA-256 of key gives a 32-byte AES-256 key, and the first 16 bytes of SHA-256 of iv give the
	 * IV.
	 */
	private Cipher cipher(int mode) throws GeneralSecurityException {
		MessageDigest sha = MessageDigest.getInstance("SHA-256");
		byte[] k = sha.digest(java.lang.String.valueOf(key).getBytes(UTF_8));
		byte[] v = Arrays.copyOf(sha.digest(java.lang.String.valueOf(iv).getBytes(UTF_8)), 16);
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(v));
		return c;
	}

}
