/*
 * Keeps one field-ID table per GIDC so a field ID can be turned into its position within that
 * group's field list.
 */
package raltavio.ttsnet;

public class TTSNetRealtimeDataList 
{
	static public final int _MAX_GIDC = 128;
	public TTSNetRealtimeFIDList[] m_pList;

	public TTSNetRealtimeDataList()
	{
		m_pList = new TTSNetRealtimeFIDList[_MAX_GIDC];
	}
	
	public int GetFIDIndex(byte GIDC, int nFID)
	{
		// Negative GIDCs have no slot, so only groups 0 to 127 are usable; an unknown group gives
		// -1.
		if(GIDC < 0) return -1;
		if(m_pList[GIDC] == null) return -1;
		return m_pList[GIDC].GetFIDIndex(nFID);
	}
	
	public int SetFIDList(byte GIDC, int nCount, int[] pFID)
	{
		if(GIDC < 0) return -1;
		// A group's table is created the first time it gets a list.
		if(m_pList[GIDC] == null) m_pList[GIDC] = new TTSNetRealtimeFIDList(GIDC);
		m_pList[GIDC].SetFIDList(nCount, pFID);
		return 0;
	}
}
