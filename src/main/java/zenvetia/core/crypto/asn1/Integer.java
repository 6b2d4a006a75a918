package zenvetia.core.crypto.asn1;

/** INTEGER, two's complement. */
public class Integer extends Primitive {

	public Integer() {
		super();
		tagNum = 2;
	}

	public Integer(int value) {
		this(java.math.BigInteger.valueOf(value));
	}

	public Integer(java.math.BigInteger value) {
		this();
		// toByteArray gives the minimal two's complement form that DER needs: 128 becomes 00 80,
		// and -1 becomes FF.
		contents = value.toByteArray();
	}

	public java.math.BigInteger getBigInteger() {
		return new java.math.BigInteger(contents);
	}

	/** The low 32 bits of the value. */
	public int getInt() {
		// Higher bits are dropped: 2^32 + 5 reads as 5.
		return getBigInteger().intValue();
	}

	public static Asn1 decode(byte[] encoded, int[] bookmark) throws Asn1Exception {
		Integer data = new Integer();
		data.doDecode(encoded, bookmark);
		return data;
	}
}
