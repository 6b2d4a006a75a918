package raltavio.datamanager;

/**
 * 후처리 명령을 저장하는 크기 16의 원형 큐.
 *
 */
public class MTSPostProcQueue {
	public int[] m_pQueue = null;
	public int m_nCount = 0;
	public int m_nHead = 0;
	
	public MTSPostProcQueue() {
		m_pQueue = new int[16];
		m_nCount = 0;
		m_nHead = 0;
	}
	
	/**
	 * Stored values are not erased; only the head and count are reset.
	 */
	public void Clear() {
		synchronized (this) {
			m_nCount = 0;
			m_nHead = 0;
		}
	}
	
	/**
	 * 큐의 후미에 객체를 추가한다.
	 * @param 추가할 객체
	 * @return 성공 시 추가 후의 개수, 실패 시 -1
	 */	
	public int Add(int v) {
		synchronized (this) {
			int nRtn = -1;
			// When full (16 items) the value is dropped and -1 is returned.
			if(m_nCount < 16) {
				// The tail slot wraps around; for example head 14 with count 3 writes slot 1.
				m_pQueue[(m_nHead+m_nCount) % 16] = v;
				m_nCount++;
				nRtn = m_nCount;
			}
			return nRtn;
		}
	}
	
	/**
	 * 큐의 선두의 객체를 가져온다. (가져온 후 삭제된다.)
	 * @return 성공 시 객체, 실패 시 0
	 */	
	public int GetNext() {
		synchronized (this) {
			int m;
			if(m_nCount > 0) {
				m = m_pQueue[m_nHead];
				m_nHead = (m_nHead+1)% 16;
				m_nCount--;
			}
			else m = 0;
			return m;
		}
	}
}
