package raltavio.datamanager;

import com.stealien.const_;

/**
 * 접속하려는 서버에 대한 주소를 리스트로 가지고 있음.
 * 
 */
public class MTSRealServerAddressList {
	
	public String[] m_pIPAddressList = null;
	public int m_nCount = 0;
	public int m_nCurIndex = -1;
	
	// L4서버 대치
	public String[] m_pL4IPAddressList = null;
	public int m_nL4Count = 0;
	public int m_nL4CurIndex = -1;
	public boolean m_bIsL4Retry = false;
	
	public String GetCurAddress() {
		if(m_nCount <= 0) return null;
		// The first use picks entry 0.
		if(m_nCurIndex < 0) m_nCurIndex = 0;
		return m_pIPAddressList[m_nCurIndex];
	}
	
	public String GetNextAddress() {
		if(m_nCount <= 0) return null;
		// Moves round-robin; from -1 the first call gives entry 0.
		m_nCurIndex = (m_nCurIndex + 1) % m_nCount;
		return m_pIPAddressList[m_nCurIndex];
	}
	
	public int InitAddress (String pAddressList) {
		int i, j;
		String[] pAddr;
		
		pAddr = pAddressList.split(const_.S5(13323));
		m_pIPAddressList = new String[pAddr.length];
		
		// Empty pieces are skipped, so valid entries fill the front of the array and the trailing
		// slots stay null.
		for(i=j=0;j<m_pIPAddressList.length;j++) {
			if(pAddr[j] != null && pAddr[j].length() > 0) {
				m_pIPAddressList[i++] = pAddr[j];
			}
		}
		m_nCount = i;
		m_nCurIndex = -1;
		
		return m_nCount;
	}
	
	public String GetL4CurAddress() {
		if(m_nL4Count <= 0) return null;
		// 빈 항목은 건너뛰고 채웠으므로 유효한 개수 안에서만 고른다
		if(m_nL4CurIndex < 0) m_nL4CurIndex = (int)(Math.random() * (double)m_nL4Count);
		return m_pL4IPAddressList[m_nL4CurIndex];
	}
	
	public String GetL4NextAddress() {
		// Set even when the list is empty, so the next InitL4Address keeps the current index.
		m_bIsL4Retry = true;
		
		if(m_nL4Count <= 0) return null;
		m_nL4CurIndex = (m_nL4CurIndex + 1) % m_nL4Count;
		return m_pL4IPAddressList[m_nL4CurIndex];
	}
	
	public int InitL4Address (String pAddressList) {
		int i, j;
		String[] pAddr;
		
		pAddr = pAddressList.split(const_.S5(13324));
		m_pL4IPAddressList = new String[pAddr.length];
		
		for(i=j=0;j<m_pL4IPAddressList.length;j++) {
			if(pAddr[j] != null && pAddr[j].length() > 0) {
				m_pL4IPAddressList[i++] = pAddr[j];
			}
		}
		m_nL4Count = i;
		// A refresh after a retry keeps the position, while it is still within the new count, so the
		// rotation carries on; the flag resets either way.
		if(m_bIsL4Retry == false || m_nL4CurIndex >= m_nL4Count)
			m_nL4CurIndex = -1;
		m_bIsL4Retry = false;
		
		return m_nL4Count;
	}
}
