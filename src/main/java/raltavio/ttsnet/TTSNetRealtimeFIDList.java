/*
 * Maps the field IDs of one group to their positions in the list they were supplied in, using an
 * array of (FID, position) pairs sorted by FID and searched by binary search. The first SetFIDList
 * builds the table at once. Later calls only stage a copy, which the next GetFIDIndex applies
 * before it searches, so a replacement takes effect on the following lookup.
 */
package raltavio.ttsnet;

public class TTSNetRealtimeFIDList 
{
	public byte m_nGIDC;
	public int m_nCount;
	/**
	 * Interleaved pairs: even slots hold the FIDs in ascending order, odd slots hold each FID's
	 * original position.
	 */
	public int[] m_pFIDList;
	
	public int m_nUpdateCount;
	/**
	 * Pending list from SetFIDList; GetFIDIndex applies it and then clears it.
	 */
	public int[] m_pUpdateFID;
	
	public TTSNetRealtimeFIDList(byte nGIDC)
	{
		m_nGIDC = nGIDC;
		m_nCount = 0;
		m_pFIDList = null;

		m_nUpdateCount = 0;
		m_pUpdateFID = null;
	}
	
	// Quicksort of (FID, index) pairs by FID, using an explicit range stack
	private void SortFIDList()
	{
		if(m_nCount < 2) return;
		int pc, pi, pl, pr, v1, v2, l, r;
		// Ranges on the stack never overlap and each holds at least two entries, so 2*m_nCount
		// ints is always enough room.
		int[] ps = new int[m_nCount*2];
		int top = 0;
		ps[top++] = 0;
		ps[top++] = m_nCount-1;
		while(top > 0) {
			r = ps[--top];
			l = ps[--top];
			pl = 0+2*l;
			// The first pair of the range is the pivot.
			pc = m_pFIDList[pl];
			pi = m_pFIDList[1+pl];
			v1 = l;
			v2 = r+1;
			// v1 moves right past FIDs below the pivot, and v2 moves left to the next FID below
			// it. Pairs that are out of place are swapped whole, so each position stays with its
			// FID.
			while(true) {
				if(v1 < r) {
					v1++;
					if(m_pFIDList[0+2*v1] < pc) continue;
				}
				while(v2 > l) {
					v2--;
					if(m_pFIDList[0+2*v2] < pc) break;
				}
				if(v1 >= v2) break;
				pr = m_pFIDList[0+2*v1];
				m_pFIDList[0+2*v1] = m_pFIDList[0+2*v2];
				m_pFIDList[0+2*v2] = pr;
				pr = m_pFIDList[1+2*v1];
				m_pFIDList[1+2*v1] = m_pFIDList[1+2*v2];
				m_pFIDList[1+2*v2] = pr;
			}
			// Puts the pivot at v2, with smaller FIDs to its left and the rest to its right.
			pr = 0+2*v2;
			m_pFIDList[pl] = m_pFIDList[pr];
			m_pFIDList[1+pl] = m_pFIDList[1+pr];
			m_pFIDList[pr] = pc;
			m_pFIDList[1+pr] = pi;
			// Only subranges with at least two entries are pushed.
			if(l < v2-1) {
				ps[top++] = l;
				ps[top++] = v2-1;
			}
			if(v2+1 < r) {
				ps[top++] = v2+1;
				ps[top++] =r;
			}
		}
	}
	
	public synchronized int GetFIDIndex(int nFID)
	{
		if(m_pUpdateFID != null) {
			synchronized(this) {
				UpdateFIDList(m_nUpdateCount, m_pUpdateFID);
				m_pUpdateFID = null;
			}
		}
		if(m_nCount <= 0) return -1;
		int l = 0;
		int r = m_nCount-1;
		int c;
		while(l <= r) {
			c = (l+r)/2;
			// Example: from {30, 10, 20} the table is (10,1)(20,2)(30,0), so FID 20 returns 2 and
			// FID 15 returns -1.
			if(nFID == m_pFIDList[0+2*c]) return m_pFIDList[1+2*c];
			if(nFID < m_pFIDList[0+2*c]) r = c-1;
			else l = c+1;
		}
		return -1;	// not found
	}
	
	public int SetFIDList(int nCount, int[] pFID)
	{
		if(m_pFIDList == null) {
			return UpdateFIDList(nCount, pFID);
		} else {
			synchronized(this) {
				m_nUpdateCount = nCount;
				m_pUpdateFID = new int[nCount];
				// pFID must hold at least nCount values. A count of zero is staged, but applying
				// it leaves the old table in place.
				System.arraycopy(pFID, 0, m_pUpdateFID, 0, nCount);
			}
			return 0;
		}
	}
	
	public synchronized int UpdateFIDList(int nCount, int[] pFID)
	{
		// Empty or null input returns 0 without touching the current table.
		if(nCount <= 0 || pFID == null) return 0;
		m_nCount = nCount;
		m_pFIDList = new int[nCount*2];
		int n = 0;
		for(int i=0;i<nCount;i++) {
			m_pFIDList[n++] = pFID[i];
			m_pFIDList[n++] = i;
		}
		SortFIDList();
		return 0;
	}
}
