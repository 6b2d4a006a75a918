package zenvetia.core.crypto.asn1;

import java.io.IOException;

/**
 * An ASN.1 value with its DER form. A decoded value keeps the octets it came from and encodes
 * back to them until it is changed; a built one is encoded from its tag octet (doTag), length and
 * contents (doContents).
 */
public abstract class Asn1 {
	/** The octets this value was decoded from, or null once built or changed. */
	protected byte[] encoded;
	/** 0 for universal, (byte) 0x80 for context-specific. */
	protected byte classType = 0;
	protected int tagNum;
	protected String typeName;
	/** Indentation level for info. */
	protected int depth;

	protected Asn1() {
	}

	/** Decodes the one value that encoded holds. */
	public static Asn1 decode(byte[] encoded) throws Asn1Exception {
		return decode(encoded, new int[] { 0, encoded.length });
	}

	/**
	 * Decodes the value whose first tag octet is at bookmark[0]; afterwards bookmark[0] and
	 * bookmark[1] point past it.
	 */
	public static Asn1 decode(byte[] encoded, int[] bookmark) throws Asn1Exception {
		int start = bookmark[0];
		if (start < 0 || start >= encoded.length) {
			throw new Asn1Exception("no data at offset " + start);
		}
		int first = encoded[start] & 0xff;
		Asn1 result;
		// Bit 0x20 marks a constructed value; every primitive goes to Primitive.decode whatever
		// its class.
		if ((first & 0x20) == 0) {
			result = Primitive.decode(encoded, bookmark);
		} else if ((first & 0xc0) == 0) {
			switch (first & 0x1f) {
			case 0x10:
				result = Sequence.decode(encoded, bookmark);
				break;
			case 0x11:
				result = SetOf.decode(encoded, bookmark);
				break;
			default:
				throw new Asn1Exception("unknown constructed tag " + (first & 0x1f));
			}
		} else {
			// Any constructed value of a non-universal class is read as an Explicit.
			result = Explicit.decode(encoded, bookmark);
		}
		// A decoder that did not move forward would make Constructed's component loop run forever.
		if (bookmark[0] <= start) {
			throw new Asn1Exception("bad length at offset " + start);
		}
		// Keeps the exact input octets, so encode gives them back unchanged even when they are not
		// minimal DER.
		result.encoded = new byte[bookmark[0] - start];
		System.arraycopy(encoded, start, result.encoded, 0, result.encoded.length);
		return result;
	}

	/** Decodes data, which holds one value of this type, into this value. */
	protected void doDecode(byte[] data) throws Asn1Exception {
		// data must begin with the value. Octets after it are not copied into encoded.
		int[] bookmark = { 0, data.length };
		doDecode(data, bookmark);
		if (bookmark[0] <= 0) {
			throw new Asn1Exception("bad length");
		}
		encoded = new byte[bookmark[0]];
		System.arraycopy(data, 0, encoded, 0, encoded.length);
	}

	/** Reads the value at bookmark[0] into this one. */
	protected abstract void doDecode(byte[] data, int[] bookmark) throws Asn1Exception;

	/** The contents octets. */
	protected abstract byte[] doContents() throws IOException;

	/** Writes the tag octet into encoded[0]. */
	protected abstract void doTag(byte[] encoded);

	/**
	 * Reads the tag and length octets at bookmark[0]: returns where the contents start and sets
	 * bookmark[0] and bookmark[1] to where they end, or returns -1 (bookmark unchanged) when the
	 * length octets are bad or run past the data.
	 */
	protected int decodeLengthOctets(byte[] data, int[] bookmark) {
		int pos = bookmark[0] + 1;
		if (pos >= data.length) {
			return -1;
		}
		int length = data[pos++] & 0xff;
		// Long form: the low seven bits count the length octets that follow. For example, 0x82
		// 0x01 0x2C gives 300.
		if (length > 0x7f) {
			int size = length & 0x7f;
			// A size of 0 is the indefinite form, which DER excludes. More than 4 octets cannot
			// fit in an int.
			if (size == 0 || size > 4 || pos + size > data.length) {
				return -1;
			}
			length = 0;
			for (int i = 0; i < size; i++) {
				length = (length << 8) | (data[pos++] & 0xff);
			}
		}
		// Four octets with the top bit set give a negative length. Comparing against data.length -
		// pos avoids overflow in pos + length.
		if (length < 0 || length > data.length - pos) {
			return -1;
		}
		bookmark[0] = pos + length;
		bookmark[1] = pos + length;
		return pos;
	}

	/** The DER encoding; IllegalStateException when a value has no contents to encode. */
	public byte[] encode() {
		// The cached array itself is returned, so changing it changes this value's encoding.
		if (encoded != null) {
			return encoded;
		}
		byte[] contents;
		try {
			contents = doContents();
		} catch (IOException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
		if (contents == null) {
			throw new IllegalStateException("no contents to encode");
		}
		int n = contents.length;
		// Length octets: 100 gives 1 (0x64), 200 gives 2 (0x81 0xC8), 300 gives 3 (0x82 0x01
		// 0x2C).
		int lenOctets = n < 0x80 ? 1 : n < 0x100 ? 2 : n < 0x10000 ? 3 : n < 0x1000000 ? 4 : 5;
		byte[] out = new byte[1 + lenOctets + n];
		doTag(out);
		if (lenOctets == 1) {
			out[1] = (byte) n;
		} else {
			out[1] = (byte) (0x80 | (lenOctets - 1));
			for (int i = 0; i < lenOctets - 1; i++) {
				// Big-endian: the last length octet takes the low byte of n.
				out[1 + lenOctets - 1 - i] = (byte) (n >>> (8 * i));
			}
		}
		System.arraycopy(contents, 0, out, 1 + lenOctets, n);
		return out;
	}

	public int getTagNumber() {
		return tagNum;
	}

	/** Gives this value another tag number (implicit tagging). */
	public void setTagNumber(int tagNum) {
		this.tagNum = tagNum;
		// Dropping the cached octets makes encode write the new tag.
		this.encoded = null;
	}

	/** Gives this value another tag class: (byte) 0x80 for context-specific. */
	public void setTagClass(byte classType) {
		this.classType = classType;
		this.encoded = null;
	}

	/** Prints the indentation of this value's level. */
	protected void spit() {
		for (int i = 0; i < depth; i++) {
			System.out.print("  ");
		}
	}

	/** Prints this value at the given indentation level. */
	public void info(int indent) {
		// Components are printed one level deeper, starting from this depth.
		depth = indent + 1;
		spit();
		System.out.println(typeName != null ? typeName : getClass().getName());
	}
}
