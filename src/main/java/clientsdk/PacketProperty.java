/*
 * Holds one frame's fields as a plain value object that Java code and go.Seq share by refnum.
 * PacketParser fills one when it decodes a frame and reads one when it encodes a frame; its
 * builders set only a few fields and leave the rest at zero or null. Equality and hashing look at
 * every data field, with byte arrays compared by content, so two objects with distinct refnums but
 * the same field values are equal.
 */
package clientsdk;

public final class PacketProperty implements go.Seq.Proxy
{
	static
	{
		clientsdk.Clientsdk.touch();
	}

	/**
	 * Identifies this object to go.Seq; equals and hashCode ignore it.
	 */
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
	public PacketProperty(int refnum)
	{
		this.refnum = refnum;
		go.Seq.trackGoRef(refnum, this);
	}

	/**
	 * Numbers compare by value, strings with equals, byte arrays by content, and a null field
	 * matches only null; refnum is not compared.
	 */
	public boolean equals(java.lang.Object o)
	{
		if (o == null || !(o instanceof PacketProperty))
			return false;
		PacketProperty that = (PacketProperty)o;

		if (this.getHeaderLen() != that.getHeaderLen())
			return false;

		if (this.getVersion() != that.getVersion())
			return false;

		if (this.getLen() != that.getLen())
			return false;

		if (this.getProto() != that.getProto())
			return false;

		if (this.getDestPort() != that.getDestPort())
			return false;

		if (this.getPacketState() != that.getPacketState())
			return false;

		if (this.getOppositeSign() != that.getOppositeSign())
			return false;

		if (this.getTunnelSign() != that.getTunnelSign())
			return false;

		if (this.getControlInfo() != that.getControlInfo())
			return false;

		// Arrays.equals compares bytes, so arrays from separate frames with the same contents
		// match.
		byte[] thisToken = this.getToken();
		byte[] thatToken = that.getToken();
		if (thisToken == null) {
			if (thatToken != null) {
				return false;
			}
		} else {
			if (!java.util.Arrays.equals(thisToken, thatToken)) {
				return false;
			}
		}

		java.lang.String thisDestAddress = this.getDestAddress();
		java.lang.String thatDestAddress = that.getDestAddress();
		if (thisDestAddress == null) {
			if (thatDestAddress != null) {
				return false;
			}
		} else {
			if (!thisDestAddress.equals(thatDestAddress)) {
				return false;
			}
		}

		byte[] thisOptionalData = this.getOptionalData();
		byte[] thatOptionalData = that.getOptionalData();
		if (thisOptionalData == null) {
			if (thatOptionalData != null) {
				return false;
			}
		} else {
			if (!java.util.Arrays.equals(thisOptionalData, thatOptionalData)) {
				return false;
			}
		}

		byte[] thisPayload = this.getPayload();
		byte[] thatPayload = that.getPayload();
		if (thisPayload == null) {
			if (thatPayload != null) {
				return false;
			}
		} else {
			if (!java.util.Arrays.equals(thisPayload, thatPayload)) {
				return false;
			}
		}

		if (this.getOppositeConnTimeout() != that.getOppositeConnTimeout())
			return false;

		return true;
	}

	/**
	 * deepHashCode boxes each long and hashes byte arrays by content, so objects that are equal
	 * under equals get the same hash.
	 */
	public int hashCode()
	{
		return java.util.Arrays.deepHashCode(new java.lang.Object[] {getHeaderLen(), getVersion(), getLen(), getProto(), getDestPort(), getPacketState(), getOppositeSign(), getTunnelSign(), getControlInfo(), getToken(), getDestAddress(), getOptionalData(), getPayload(), getOppositeConnTimeout()});
	}

	/**
	 * Byte arrays go through String.valueOf, which prints their type and identity hash, not their
	 * bytes; every field ends with a comma, the last one included.
	 */
	public java.lang.String toString()
	{
		StringBuilder b = new StringBuilder();
		b.append("PacketProperty").append("{");
		b.append("HeaderLen:").append(getHeaderLen()).append(",");
		b.append("Version:").append(getVersion()).append(",");
		b.append("Len:").append(getLen()).append(",");
		b.append("Proto:").append(getProto()).append(",");
		b.append("DestPort:").append(getDestPort()).append(",");
		b.append("PacketState:").append(getPacketState()).append(",");
		b.append("OppositeSign:").append(getOppositeSign()).append(",");
		b.append("TunnelSign:").append(getTunnelSign()).append(",");
		b.append("ControlInfo:").append(getControlInfo()).append(",");
		b.append("Token:").append(getToken()).append(",");
		b.append("DestAddress:").append(getDestAddress()).append(",");
		b.append("OptionalData:").append(getOptionalData()).append(",");
		b.append("Payload:").append(getPayload()).append(",");
		b.append("OppositeConnTimeout:").append(getOppositeConnTimeout()).append(",");
		b.append("}");
		return b.toString();
	}

	/**
	 * Draws a fresh refnum from __New and registers this object with go.Seq under it.
	 */
	public PacketProperty()
	{
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}

	public static int __New() {
		return Clientsdk.refnums.incrementAndGet();
	}

	/**
	 * Len and headerLen are set only when PacketParser decodes a frame: len counts the whole frame
	 * with its 4-byte prefix, headerLen the 6 header bytes plus the token. createPacket reads
	 * neither.
	 */
	private long headerLen, version, len, proto, destPort, packetState, oppositeSign, tunnelSign, controlInfo, oppositeConnTimeout;
	/**
	 * All three may be null; createPacket sends null optional data or payload as length 0, and
	 * decoding sets both to arrays, possibly empty.
	 */
	private byte[] token, optionalData, payload;
	/**
	 * A null destAddress is encoded as an empty string, so it comes back as an empty string, not
	 * null.
	 */
	private java.lang.String destAddress;

	/**
	 * All numeric fields cross the boundary as Java long. Each getter/setter pair reads or writes
	 * one field.
	 */
	public final long getHeaderLen() { return headerLen; }
	public final void setHeaderLen(long headerLen) { this.headerLen = headerLen; }

	public final long getVersion() { return version; }
	public final void setVersion(long version) { this.version = version; }

	public final long getLen() { return len; }
	public final void setLen(long len) { this.len = len; }

	/**
	 * parserPacket tests proto together with packetState to find RTT answers, proto 13 with
	 * packetState 1.
	 */
	public final long getProto() { return proto; }
	public final void setProto(long proto) { this.proto = proto; }

	public final long getDestPort() { return destPort; }
	public final void setDestPort(long destPort) { this.destPort = destPort; }

	public final long getPacketState() { return packetState; }
	public final void setPacketState(long packetState) { this.packetState = packetState; }

	public final long getOppositeSign() { return oppositeSign; }
	public final void setOppositeSign(long oppositeSign) { this.oppositeSign = oppositeSign; }

	public final long getTunnelSign() { return tunnelSign; }
	public final void setTunnelSign(long tunnelSign) { this.tunnelSign = tunnelSign; }

	/**
	 * Every frame built by PacketParser's helper builders gets 0x0101 here.
	 */
	public final long getControlInfo() { return controlInfo; }
	public final void setControlInfo(long controlInfo) { this.controlInfo = controlInfo; }

	/**
	 * Setters store the given array reference and getters return it as is, so later changes to the
	 * array change this packet.
	 */
	public final byte[] getToken() { return token; }
	public final void setToken(byte[] token) { this.token = token; }

	public final java.lang.String getDestAddress() { return destAddress; }
	public final void setDestAddress(java.lang.String destAddress) { this.destAddress = destAddress; }

	public final byte[] getOptionalData() { return optionalData; }
	public final void setOptionalData(byte[] optionalData) { this.optionalData = optionalData; }

	public final byte[] getPayload() { return payload; }
	public final void setPayload(byte[] payload) { this.payload = payload; }

	/**
	 * Travels as the eighth long of the encrypted body; no PacketParser builder sets it, so it
	 * goes out as 0 unless set directly.
	 */
	public final long getOppositeConnTimeout() { return oppositeConnTimeout; }
	public final void setOppositeConnTimeout(long oppositeConnTimeout) { this.oppositeConnTimeout = oppositeConnTimeout; }

}
