/*
 * Records one outstanding request: its own copy of the IO name, the packed window XY, the
 * controller waiting for the reply, the send time in milliseconds used for timeouts, and an
 * availability flag that TTSNetSendPacketList clears when that controller is destroyed.
 */
package raltavio.ttsnet;

public class TTSNetSendPacketInfo 
{
	public String m_strIONM;
	public int m_nWidXY;
	public Object m_pDC;
	public long m_nSendTime;
	public boolean m_bAvailable;
	public Object m_pNext;
	
	public TTSNetSendPacketInfo(String strIONM, int nWidXY, Object pDC)
	{
		m_strIONM = new String(strIONM);
		m_nWidXY = nWidXY;
		m_pDC = pDC;
		m_nSendTime = System.currentTimeMillis();
		m_bAvailable = true;
		m_pNext = null;
	}
}
