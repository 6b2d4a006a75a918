/*
 * Pairs a byte array with a start offset; both constructors keep the caller's array by reference.
 * FWMutableData.appendBytes reads from offset to the end of the array.
 */
package kr.co.braterex.data;

public class FWBytes {
	public byte[] bytes;
	public int offset = 0;

	public FWBytes(byte[] _bytes, int _offset) {
		bytes = _bytes;
		offset = _offset;
	}

	public FWBytes(byte[] _bytes) {
		bytes = _bytes;
		offset = 0;
	}

	/**
	 * Uses the parameter, not the field, and copies from it to the array end; an offset past the
	 * length throws.
	 */
	public byte[] copyByOffset(int offset) {
		byte[] newBytes = new byte[bytes.length - offset];

		System.arraycopy(bytes, offset, newBytes, 0, bytes.length - offset);

		return newBytes;
	}

	@Override
	public byte[] clone() {
		// Copies the whole array, ignoring offset.
		return bytes.clone();
	}

}
