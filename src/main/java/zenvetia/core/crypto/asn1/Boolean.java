package zenvetia.core.crypto.asn1;

/** BOOLEAN: one octet, 0xFF for true in DER. */
public class Boolean extends Primitive {

	public Boolean() {
		super();
		tagNum = 1;
	}

	public Boolean(boolean value) {
		this();
		// DER allows only 0xFF for true, so every true value is written that way.
		contents = new byte[] { (byte) (value ? 0xff : 0) };
	}

	/** True for any value but 0. */
	public Boolean(int value) {
		this(value != 0);
	}

	public boolean getTruth() {
		// Any nonzero octet reads as true. Empty contents throw.
		return contents[0] != 0;
	}

	public static Asn1 decode(byte[] encoded, int[] bookmark) throws Asn1Exception {
		Boolean data = new Boolean();
		data.doDecode(encoded, bookmark);
		return data;
	}
}
