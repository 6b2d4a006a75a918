package kr.co.braterex.data;

import java.util.Arrays;

/**
 * Growable byte buffer: every append allocates a new array of the combined size, copies the old
 * bytes and then the new ones, and replaces the field, so each append costs time proportional to
 * the total size. popNCreateMutableDataByLength takes bytes off the front, and replaceDataOfRange
 * overwrites in place without growing. The no-argument constructor relies on FWData() to start
 * from an empty array.
 */
public class FWMutableData extends FWData {

	public FWMutableData(byte[] bytes, int offset, int size) {
		super(bytes, offset, size);
	}

	public FWMutableData(byte[] bytes) {
		super(bytes);
	}

	public FWMutableData(FWData data) {
		super(data);
	}

	public FWMutableData() {

	}

	public void appendBytes(FWBytes bytes) {
		// Only an empty source array returns early; an offset equal to the length appends nothing.
		if (bytes.bytes.length == 0)
			return;

		byte[] newBytes = new byte[this.bytes.length + bytes.bytes.length
				- bytes.offset];

		System.arraycopy(this.bytes, 0, newBytes, 0, this.bytes.length);
		System.arraycopy(bytes.bytes, bytes.offset, newBytes, this.bytes.length,
				bytes.bytes.length - bytes.offset);

		this.bytes = newBytes;
	}

	public void appendBytesWithSize(FWBytes bytes, int length) {
		if (bytes.bytes.length == 0)
			return;

		// The new array is sized for exactly length bytes of the source.
		byte[] newBytes = new byte[this.bytes.length + length];

		System.arraycopy(this.bytes, 0, newBytes, 0, this.bytes.length);
		System.arraycopy(bytes.bytes, bytes.offset, newBytes, this.bytes.length,
				length);

		this.bytes = newBytes;
	}

	/**
	 * Overwrites length bytes starting at start with data from index 0; the buffer never grows, so
	 * start+length must not pass its size.
	 */
	public void replaceDataOfRange(byte[] data, int start, int length) {
		System.arraycopy(data, 0, bytes, start, length);
	}

	/**
	 * Only the first length bytes of the filled array are appended.
	 */
	public void appendBytesByPadding(byte paddingChar, int length) {
		byte[] paddingdata = new byte[length + 1];

		Arrays.fill(paddingdata, paddingChar);

		appendBytes(paddingdata, length);
	}

	public byte[] getDataOfRange(int loc, int length) {
		byte[] newBytes = new byte[length];

		System.arraycopy(bytes, loc, newBytes, 0, length);

		return newBytes;
	}

	public void appendBytes(byte[] bytes, int length) {
		if (length == 0)
			return;

		byte[] newBytes = new byte[this.bytes.length + length];

		System.arraycopy(this.bytes, 0, newBytes, 0, this.bytes.length);
		System.arraycopy(bytes, 0, newBytes, this.bytes.length, length);

		this.bytes = newBytes;
	}

	public void appendBytesOfRange(byte[] bytes, int loc, int length) {
		if (length == 0)
			return;

		byte[] newBytes = new byte[this.bytes.length + length];

		System.arraycopy(this.bytes, 0, newBytes, 0, this.bytes.length);
		System.arraycopy(bytes, loc, newBytes, this.bytes.length, length);

		this.bytes = newBytes;
	}

	public void appendByte(byte c) {
		byte[] newBytes = new byte[this.bytes.length + 1];

		System.arraycopy(this.bytes, 0, newBytes, 0, this.bytes.length);
		newBytes[this.bytes.length] = c;

		this.bytes = newBytes;
	}

	public void appendData(FWData data) {
		byte[] newBytes = new byte[this.bytes.length + data.length()];

		System.arraycopy(this.bytes, 0, newBytes, 0, this.bytes.length);
		System.arraycopy(data.bytes(), 0, newBytes, this.bytes.length,
				data.length());

		this.bytes = newBytes;
	}

	/**
	 * Splits off the first length bytes: from 10 bytes, popping 4 returns those 4 and leaves 6
	 * here.
	 */
	public FWMutableData popNCreateMutableDataByLength(int length) {
		if (length == 0)
			return new FWMutableData();

		FWMutableData data = new FWMutableData(this.bytes, 0, length);
		byte[] newBytes = new byte[this.bytes.length - length];
		System.arraycopy(this.bytes, length, newBytes, 0, this.bytes.length
				- length);
		this.bytes = newBytes;

		return data;
	}

}
