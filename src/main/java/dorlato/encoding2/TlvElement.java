/*
 * Holds one tag-length-value element: the tag split into class, number and constructed flag, its
 * value and, optionally, its raw encoding. Without raw bytes, the first call to getEncoded,
 * getEncodedLength or getLength encodes the element through DerEncoder.writeValue and caches both
 * the bytes and the length. An IOException there leaves an empty encoding.
 */
package dorlato.encoding2;

import com.stealien.const_;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class TlvElement
	implements Asn1Node
{
	private final int tagNumber;
	private final int tagClass;

	private final Object value;

	private int length;

	private final boolean constructed;
	private byte[] raw;

	public TlvElement(int tag, int length, Object value, byte[] raw)
	{
		// Tag 0xA3 gives class 0x80, number 3 and constructed true.
		this.tagClass = (tag & 0xC0);
		this.tagNumber = tag & 31;

	
		this.constructed = (tag & 32) == 32;

		this.length = length;
		this.value = value;

		if (raw != null) this.raw = raw.clone();	
	}

	/**
	 * Without raw bytes, the encoding and length are computed on first request.
	 */
	public TlvElement(int tag, Object value) {
		this(tag, 0, value, null);
	}

	public int getTagNumber() {
		return tagNumber;
	}

	public byte[] getEncoded() {
		if (this.raw == null) {
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				this.length = DerEncoder.writeValue(out, this);
				this.raw = out.toByteArray();
			} catch (IOException exception) {
				this.raw = new byte[0];
			}
		}

		return this.raw.clone();	
	}

	public int getTag() {
		// Reassembles the single tag byte; for 0xA3 it returns 0xA3 again.
		return tagClass | tagNumber | (constructed ? 32 : 0);
	}

	public int getEncodedLength() {
		if (this.raw == null) {
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				this.length = DerEncoder.writeValue(out, this);
				this.raw = out.toByteArray();
			} catch (IOException exception) {
				this.raw = new byte[0];
			}
		}

		return this.raw.length;
	}

	public int getLength()
	{
		if (this.raw == null)
		{
			try
			{
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				this.length = DerEncoder.writeValue(out, this);
				this.raw = out.toByteArray();
			} catch (IOException exception)
			{
				this.raw = new byte[0];
			}
		}

		// When raw bytes were supplied, this is the length passed to the constructor and is never
		// recomputed.
		return this.length;
	}

	public int getTagClass() {
		return tagClass;
	}

	public Object getValue() {
		return value;
	}

	public boolean isConstructed() {
		return constructed;
	}

	/**
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return const_.S1(2182) +
			tagNumber +
			 const_.S1(2183) +
			tagClass +  const_.S1(2184) +
			constructed +  const_.S1(2185) +
			 value +  const_.S1(2186);
	}
}
