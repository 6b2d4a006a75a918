/*
 * Holds a byte array built from a stream, a String, another FWData or a slice of an array. The
 * array constructors copy the given range, but bytes() returns the internal array itself, so
 * callers can change the contents in place. Content equality comes from isEqual and isEqualToData,
 * not equals.
 */
package kr.co.braterex.data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FWData {
	protected byte[] bytes;

	public FWData(InputStream stream, int chunkSize) throws IOException {
		byte[] buffer = new byte[chunkSize];
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int count = 0;

		// Reads whole chunks until a read returns zero or -1.
		do {
			count = stream.read(buffer);
			if (count > 0) {
				bos.write(buffer, 0, count);
			}
		} while (count > 0);

		bytes = bos.toByteArray();
	}

	public FWData(String value) {
		// Uses the platform default charset.
		this(value.getBytes());
	}

	public FWData(FWData data) {
		this(data.bytes());
	}

	public FWData() {
		this.bytes = new byte[0];
	}

	public FWData(byte[] bytes, int offset, int size) {
		this.bytes = new byte[size];
		System.arraycopy(bytes, offset, this.bytes, 0, size);
	}

	public FWData(byte[] bytes) {
		this(bytes, 0, bytes.length);
	}

	public boolean isEqual(Object o) {
		if (this == o) {
			return true;
		}

		if (o instanceof FWData) {
			return isEqualToData((FWData) o);
		}
		return false;
	}

	public boolean isEqualToData(FWData other) {
		if (length() != other.length()) {
			return false;
		}

		byte[] b1, b2;
		b1 = bytes();
		b2 = other.bytes();

		// Lengths already match, so one index walks both arrays.
		for (int i = 0; i < b1.length; i++) {
			if (b1[i] != b2[i]) {
				return false;
			}
		}

		return true;
	}

	public int length() {
		return bytes.length;
	}

	public byte[] bytes() {
		return this.bytes;
	}

	/**
	 * Copies twice: once here and once more inside the FWData(byte[]) constructor.
	 */
	public FWData subdataWithRange(int offset, int length) {
		byte[] bytes = bytes();
		byte[] newBytes = new byte[length];

		System.arraycopy(bytes, offset, newBytes, 0, length);

		return new FWData(newBytes);
	}

	public byte[] bytes(int offset, int length) {
		byte[] b = new byte[length];
		System.arraycopy(this.bytes, offset, b, 0, length);

		return b;
	}
}
