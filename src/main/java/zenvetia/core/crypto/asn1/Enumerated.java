package zenvetia.core.crypto.asn1;

/** ENUMERATED. */
public class Enumerated extends Primitive {

	public Enumerated() {
		super();
		tagNum = 10;
	}

	public int getInt() {
		// Two's complement. Empty contents make BigInteger throw.
		return new java.math.BigInteger(contents).intValue();
	}

	public static Asn1 decode(byte[] encoded, int[] bookmark) throws Asn1Exception {
		Enumerated data = new Enumerated();
		data.doDecode(encoded, bookmark);
		return data;
	}
}
