package zenvetia.core.crypto.asn1;

/** BIT STRING: the contents are the count of unused bits in the last octet, then the octets. */
public class BitString extends Primitive {

	public BitString() {
		super();
		tagNum = 3;
	}

	public BitString(byte[] value) {
		this(value, 0);
	}

	public BitString(byte[] value, int unusedBits) {
		this();
		contents = new byte[value.length + 1];
		// The count is stored as given. Nothing checks that it is in 0..7.
		contents[0] = (byte) unusedBits;
		System.arraycopy(value, 0, contents, 1, value.length);
	}

	/** The octets, without the unused-bits count. */
	@Override
	public byte[] getBytes() {
		// Bits beyond the unused-bits count are returned as they were encoded. Empty contents make
		// the array size negative, which throws.
		byte[] value = new byte[contents.length - 1];
		System.arraycopy(contents, 1, value, 0, value.length);
		return value;
	}

	public static Asn1 decode(byte[] encoded, int[] bookmark) throws Asn1Exception {
		BitString data = new BitString();
		data.doDecode(encoded, bookmark);
		return data;
	}
}
