/*
 * Matches replies to outstanding requests. OnSendPacket appends requests in send order.
 * OnReceivePacket removes the first request with the same window XY and IO name and caches its
 * controller in m_pLastDC. Later OnReceivePacket calls return that cached controller without using
 * up entries until OnNewPacket or ClearList resets it. OnDestroyDC invalidates a controller both
 * in the cache and in pending entries, CheckTimeout tests the oldest request against a ten-second
 * limit, and each method except GetIOName's final return works under the list's own lock.
 */
package raltavio.ttsnet;

public class TTSNetSendPacketList 
{
	static public final int _PACKET_TIMEOUT_SEC = 10;
	
	public TTSNetSendPacketInfo m_pList;
	public TTSNetSendPacketInfo m_pLast;
	public int m_nCount;
	/**
	 * Controller matched for the reply being processed; null means the next OnReceivePacket looks
	 * up a fresh entry.
	 */
	public Object m_pLastDC;
	/**
	 * Set when the cached controller is destroyed, so the cache then yields null.
	 */
	public boolean m_bDestroyed;
	
	public TTSNetSendPacketList()
	{
		m_pList = null;
		m_pLast = null;
		m_nCount = 0;
		
		m_pLastDC = null;
		m_bDestroyed = false;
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
	
	public int OnSendPacket(String strIONM, int nWidXY, Object pDC)
	{
		TTSNetSendPacketInfo pItem = new TTSNetSendPacketInfo(strIONM, nWidXY, pDC);
		
		synchronized(this) {
			if(m_pLast == null) {
				m_pList = pItem;
			} else {
				m_pLast.m_pNext = pItem;
			}
			m_pLast = pItem;
			m_nCount++;
			
			return 0;
		}
	}
	
	public Object OnReceivePacket(String strIONM, int nWidXY)
	{
		TTSNetSendPacketInfo pEntry = null;
		TTSNetSendPacketInfo pCur;
		TTSNetSendPacketInfo pPrev = null;
		TTSNetSendPacketInfo pNext;
		
		synchronized(this) {
			// While a controller is cached, the arguments are ignored and no entry is removed.
			if(m_pLastDC != null) {
				if(!m_bDestroyed) return m_pLastDC;
				return null;
			}
			if(m_pList == null) {
				m_pLastDC = null;
				return null;
			}
			pCur = m_pList;
			while(pCur != null) {
				// IO names are compared by content and only the first match is taken, so two
				// identical requests are answered in send order.
				if(pCur.m_nWidXY == nWidXY && 0 == strIONM.compareTo(pCur.m_strIONM)) {
					if(pPrev != null) {
						pPrev.m_pNext = pCur.m_pNext;
					} else {
						m_pList = (TTSNetSendPacketInfo)(pCur.m_pNext);
					}
					if(pCur == m_pLast) {
						m_pLast = pPrev;
					}
					m_nCount--;
					break;
				}
				pNext = (TTSNetSendPacketInfo)(pCur.m_pNext);
				pPrev = pCur;
				pCur = pNext;
			}
			pEntry = pCur;
			
			if(pEntry != null) {
				// An entry whose controller was destroyed is still removed, but it caches and
				// returns null.
				if(pEntry.m_bAvailable) {
					m_pLastDC = pEntry.m_pDC;
				} else {
					m_pLastDC = null;
				}
				m_bDestroyed = false;
				return m_pLastDC;
			}
		}
		// Reached only when nothing matched; the cache was null on entry, so this returns null.
		return m_pLastDC;
	}
	
	public void ClearList()
	{
		synchronized(this) {
			if(m_pList != null) {
				TTSNetSendPacketInfo pCur = m_pList;
				TTSNetSendPacketInfo pNext;
				while(pCur != null) {
					pNext = (TTSNetSendPacketInfo)pCur.m_pNext;
					pCur.m_pNext = null;
					pCur = pNext;
				}
				m_pList = null;
				m_pLast = null;
				m_nCount = 0;
			}
			
			m_pLastDC = null;
			m_bDestroyed = false;
			return;
		}
	}
	
	public void OnNewPacket()
	{
		synchronized(this) {
			// Call at the start of each new reply so the next OnReceivePacket looks up a fresh
			// match.
			m_pLastDC = null;
			m_bDestroyed = false;
		}
	}
	
	public void OnDestroyDC(Object pDC)
	{
		synchronized(this) {
			if(m_pLastDC != null) {
				if(m_pLastDC == pDC) m_bDestroyed = true;;
			}
			if(m_pList == null) return;
			// Pending entries for the controller stay queued but are marked unavailable, so a
			// later match removes them and returns null.
			TTSNetSendPacketInfo pCur = m_pList;
			TTSNetSendPacketInfo pNext;
			while(pCur != null) {
				pNext = (TTSNetSendPacketInfo)pCur.m_pNext;
				if(pCur.m_pDC == pDC) {
					pCur.m_bAvailable = false;
				}
				pCur = pNext;
			}
		}
	}

	public int CheckTimeout()
	{
		long now = System.currentTimeMillis();
		long deadline;
		synchronized(this) {
			if(m_pList == null) return -1;
			// Only the head is checked because requests are appended in send order. Example: sent
			// at 1000 ms gives a deadline of 11000, so now = 11001 returns 0 and now = 11000
			// returns -1; nothing is removed either way.
			deadline = m_pList.m_nSendTime + _PACKET_TIMEOUT_SEC*1000L;
			if(now > deadline) return 0;
			return -1;
		}
	}
	
	public String GetIOName(int nWidXY)
	{
		String strName = null;
		
		synchronized(this) {
			boolean bFound = false;
			// A cached controller takes priority whatever nWidXY is, and it must be a
			// TTSNetDataController or the cast throws.
			if(m_pLastDC != null) {
				TTSNetDataController pDC = (TTSNetDataController)m_pLastDC;
				strName = new String(pDC.m_ioName);
				bFound = true;
			}
			if(!bFound && m_pList != null) {
				TTSNetSendPacketInfo pCur = m_pList;
				TTSNetSendPacketInfo pNext;
				while(pCur != null) {
					pNext = (TTSNetSendPacketInfo)pCur.m_pNext;
					// Otherwise the first pending entry with this window XY supplies the name; the
					// result is null if there is none.
					if(pCur.m_nWidXY == nWidXY) {
						strName = new String(pCur.m_strIONM);
						break;
					}
					pCur = pNext;
				}
			}
		}
		return strName;
	}
}
