package raltavio.datamanager;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 패킷이 저장되는 버퍼.
 *
 */
public class MTSPacketQueue {
	public LinkedBlockingQueue<ByteArray> m_Queue = null;
	
	public MTSPacketQueue() {
		m_Queue = new LinkedBlockingQueue<ByteArray>();
	}
	
	/**
	 * LinkedBlockingQueue<E>.poll()
	 * @return ByteArray의 get();
	 */
	public byte[] GetData() {
		// poll returns null on an empty queue, so Get would throw; check IsEmpty first.
		ByteArray pArray = m_Queue.poll();
		return pArray.Get();
	}
	
	/**
	 * LinkedBlockingQueue<E>.IsEmpty()
	 * @return 큐가 비었으면 true;
	 */
	public boolean IsEmpty() {
		return m_Queue.isEmpty();
	}
	
	/**
	 * LinkedBlockingQueue<E>.offer(E e)
	 * @param 큐를 담을 ByteArray
	 * @return 성공 0, 실패 -1
	 */
	public int PutData(byte[] pBuffer) {
		// The queue is unbounded, so offer normally succeeds and -1 is rarely returned.
		ByteArray pArray = new ByteArray(pBuffer);
		if(m_Queue.offer(pArray) == false) {
			return -1;
		}
		return 0;
	}
}
