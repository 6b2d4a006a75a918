/*
 * Callback through which TTSNetRealtimeDataController hands each realtime packet to its view,
 * passing the packet kind, the packet and the controller itself; that caller discards the returned
 * int.
 */
package raltavio.ttsnet;

public interface TTSPacketReceiver 
{
	public int OnReceivePacket(int nKind, Object DCObject, Object DCAddress);
}
