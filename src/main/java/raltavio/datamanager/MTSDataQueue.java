package raltavio.datamanager;

import java.util.LinkedList;

/**
 * ID로 꺼낼 수 있는 데이터 객체가 저장되는 큐.
 *
 */
public class MTSDataQueue {
	public LinkedList<Object> m_Queue = null;
	
	public MTSDataQueue() {
		m_Queue = new LinkedList<Object>();
	}
	
	public void Clear() {
		synchronized (this) {
			m_Queue.clear();
		}
	}
	
	/**
	 * 원하는 ID에 해당하는 Packet(or Object) 리턴
	 * 있는거조사 없는거 스킵 하면서 쭈욱 루프를 돈다.
	 * 
	 * @param 반환 받을 Object의 nID
	 * @return 성공 시 해당 ID의 Object, 실패 시 null
	 */
	public Object GetData(int nID) {
		// Locked on this so a scan and remove cannot interleave with PutData from another thread.
		synchronized (this) {
			MTSDataQueObj pObj = null;		
			int pCount = m_Queue.size();
			for(int i=0; i<pCount; i++) {
				// Every queued item must be an MTSDataQueObj, or this cast throws
				// ClassCastException.
				pObj = (MTSDataQueObj)m_Queue.get(i);
				if(pObj.nID == nID) {
					// Removes only the first match; later items with the same ID stay queued.
					m_Queue.remove(i);
					return pObj;
				}
			}
			return null;
		}
	}
	
	/**
	 * LinkedList<E>.isEmpty()
	 * @return 큐가 비었으면 true;
	 */
	public boolean IsEmpty() {
		// Not synchronized, so the answer may already be stale when the caller acts on it.
		return m_Queue.isEmpty();
	}
	
	/**
	 * LinkedList<E>.add(Object obj)
	 * @param 큐를 담을 object
	 * @return 성공 0, 실패 -1
	 */
	public int PutData(int nID, Object v) {
		// The nID argument is not used; the ID must be set inside the stored object.
		synchronized (this) {
			if(m_Queue.add(v) == false) {
				return -1;
			}
			return 0;
		}
	}
}
