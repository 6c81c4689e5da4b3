package clientsdk;

public final class PacketParser implements go.Seq.Proxy
{
	static
	{
		// Runs Clientsdk.touch() when the class is initialised, so it happens before any
		// constructor or native method of this class can run.
		clientsdk.Clientsdk.touch();
	}

	public final int refnum;

	public final int incRefnum()
	{
		// Registers one more reference to the same refnum with go.Seq and hands back that number
		// unchanged.
		go.Seq.incGoRef(refnum, this);
		return refnum;
	}

	public PacketParser(int refnum)
	{
		this.refnum = refnum;
		// Ties this Java object to the given refnum.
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

	public PacketParser()
	{
		// The handle comes from native __New() and must be assigned before trackGoRef can register
		// it.
		this.refnum = __New();
		go.Seq.trackGoRef(refnum, this);
	}

	public static native int __New();


	public native void config(java.lang.String serverAddress, java.lang.String clientId, java.lang.String secret);

	public native java.lang.String getConfig();

	public native byte[] createPacket(PacketProperty packetProperty);

	public native java.lang.String debugCreatePacket(PacketProperty packetProperty);

	public native void parserPacket(byte[] packet);

	public native byte[] createDNSResolvePacket(java.lang.String address);

	public native byte[] createSpeedRTTPacket(java.lang.String domain);

	public native byte[] createEnterNodeSpeedRTTPacket(java.lang.String address);

	public native byte[] createConnClosePacket(java.lang.String address, long oppositeSign, long tunnelSign);

}
