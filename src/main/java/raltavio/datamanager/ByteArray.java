/*
 * Holds one byte-array reference as a mutable wrapper; Get returns the same reference that was
 * passed to the constructor or to Set.
 */
package raltavio.datamanager;

/**
 * LinkedBlockingQueue에서 사용할 ByteArray
 *
 */
public class ByteArray {
	
	public byte[] m_Buffer = null;
	
	public ByteArray(byte[] pBuffer) {
		m_Buffer = pBuffer; 
	}
	
	public byte[] Get () {
		return m_Buffer;
	}
	
	public void Set (byte[] pBuffer) {
		m_Buffer = pBuffer; 
	}
}
