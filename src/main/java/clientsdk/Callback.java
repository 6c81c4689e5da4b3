package clientsdk;

/**
 * Receives every packet that PacketParser.parserPacket reads from a line.
 */
public interface Callback {
	void sendResult(PacketProperty property);
}
