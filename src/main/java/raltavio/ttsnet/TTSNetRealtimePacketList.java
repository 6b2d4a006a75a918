/*
 * Keeps realtime subscriptions in a singly linked list with head and tail pointers. Register
 * appends nodes and Cancel unlinks them, both under the list's own lock. GetDC walks the list to
 * collect the subscribers for a GIDC, and ClearList, which finalize also runs, drops every node.
 */
package raltavio.ttsnet;

public class TTSNetRealtimePacketList 
{
	public TTSNetRealtimePacketInfo m_pList;
	public TTSNetRealtimePacketInfo m_pLast;
	public int m_nCount;
	
	public TTSNetRealtimePacketList()
	{
		m_pList = null;
		m_pLast = null;
		m_nCount = 0;
	}
	
	@Override
	public void finalize()
	{
		ClearList();
		try {
			super.finalize();
		} catch (Throwable e) {
		}
	}
	
	/**
	 * Duplicates are not checked, so the same triple can appear more than once.
	 */
	public int Register(byte GIDC, int nWidX, Object pDC)
	{
		TTSNetRealtimePacketInfo pItem = new TTSNetRealtimePacketInfo(GIDC, nWidX, pDC);
		
		synchronized(this) {
			if(m_pLast == null) {
				m_pList = pItem;
			} else {
				m_pLast.m_pNext = pItem;
			}
			m_pLast = pItem;
			m_nCount++;
		}
		return 0;
	}
	
	public int Cancel(byte GIDC, int nWidX, Object pDC)
	{
		synchronized(this) {
			if(m_pList == null) return 0;
			TTSNetRealtimePacketInfo pPrev = null;
			TTSNetRealtimePacketInfo pCur = m_pList;
			TTSNetRealtimePacketInfo pNext;
			while(pCur != null) {
				// The DC is compared by identity, and only the first match is removed, so a triple
				// registered twice needs two Cancel calls.
				if(pCur.m_nGIDC == GIDC && pCur.m_nWidX == nWidX && pCur.m_pDC == pDC) {
					if(pPrev != null) {
						pPrev.m_pNext = pCur.m_pNext;
					} else {
						m_pList = (TTSNetRealtimePacketInfo)(pCur.m_pNext);
					}
					// Removing the tail moves m_pLast back to the previous node, or to null when
					// the list becomes empty.
					if(pCur == m_pLast) {
						m_pLast = pPrev;
					}
					m_nCount--;
					break;
				}
				pNext = (TTSNetRealtimePacketInfo)(pCur.m_pNext);
				pPrev = pCur;
				pCur = pNext;
			}
			return 0;
		}
	}
	
	/**
	 * pDC must have room for every match; m_nCount entries is always enough.
	 */
	public int GetDC(byte GIDC, int nWidX, Object[] pDC)
	{
		int nCount = 0;
		synchronized(this) {
			if(m_pList == null) return 0;
			TTSNetRealtimePacketInfo pCur = m_pList;
			TTSNetRealtimePacketInfo pNext;
			while(pCur != null) {
				pNext = (TTSNetRealtimePacketInfo)pCur.m_pNext;
				// Fills pDC in registration order with each node whose GIDC matches and returns
				// the number written.
				if(pCur.m_nGIDC == GIDC) {
					pDC[nCount++] = pCur.m_pDC;
				}
				pCur = pNext;
			}
			return nCount;
		}
	}
	
	public void ClearList()
	{
		synchronized(this) {
			if(m_pList == null) return;
			TTSNetRealtimePacketInfo pCur = m_pList;
			TTSNetRealtimePacketInfo pNext;
			while(pCur != null) {
				pNext = (TTSNetRealtimePacketInfo)pCur.m_pNext;
				// Each node's link is cut as the walk passes it.
				pCur.m_pNext = null;
				pCur = pNext;
			}
			m_pList = null;
			m_pLast = null;
			m_nCount = 0;
		}
	}
}
