/*
 * Holds one realtime subscription (GIDC, window index and data controller) as a node of the singly
 * linked list in TTSNetRealtimePacketList, which casts the Object-typed m_pNext back to this type.
 */
package raltavio.ttsnet;

public class TTSNetRealtimePacketInfo 
{
	public byte m_nGIDC;
	public int m_nWidX;
	public Object m_pDC;
	public Object m_pNext;
	
	public TTSNetRealtimePacketInfo(byte nGIDC, int nWidX, Object pDC)
	{
		m_nGIDC = nGIDC;
		m_nWidX = nWidX;
		m_pDC = pDC;
		m_pNext = null;
	}
}
