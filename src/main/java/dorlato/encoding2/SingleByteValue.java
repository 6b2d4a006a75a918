/*
 * Wraps one unsigned byte read from a stream as a Codable, reusing the shared ZERO and ONE
 * instances and allocating a new one for other values.
 */
package dorlato.encoding2;

import com.stealien.const_;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

final class SingleByteValue
	implements Codable
{
	static final SingleByteValue ZERO = new SingleByteValue(0);
	static final SingleByteValue ONE = new SingleByteValue(1);
	
	private final int value;
	
	private SingleByteValue(int value) {
		this.value = value;
	}
	
	/**
	 * Throws EOFException at end of stream; otherwise the value lies in 0 to 255.
	 */
	static SingleByteValue read(InputStream input) throws IOException {
		int value = input.read();
		if (value == -1) {
			throw new EOFException(const_.S1(2187));
		}

		value = value & 0xFF;
		switch (value) {
		case 0:
			return ZERO;
		case 1:
			return ONE;
		default:
			return new SingleByteValue(value);
		}
	}

	/**
	 * (non-Javadoc)
	 * @see dorlato.encoding2.Codable#getValue()
	 */
	public int getValue() {
		return this.value;
	}
	
	/**
	 * (non-Javadoc)
	 * @see dorlato.encoding2.Codable#toBytes()
	 */
	public byte[] toBytes() {
		// The narrowing cast writes back the original byte.
		return new byte[] { (byte)this.value };
	}

	/**
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// 0 and 1 have fixed strings; other values are wrapped between two table strings.
		switch (this.value) {
		case 0x00:
			return const_.S1(2191);
		case 0x01:
			return const_.S1(2190);
		}
		return const_.S1(2188) + (this.value) + const_.S1(2189);
	}
}
