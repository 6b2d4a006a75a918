package zenvetia.core.crypto.asn1;

/** OCTET STRING. */
public class OctetString extends Primitive {

	public OctetString() {
		super();
		tagNum = 4;
	}

	public OctetString(byte[] value) {
		this();
		// The array is kept, not copied, so later changes to it change this value.
		contents = value;
	}

	/** The octets. */
	public byte[] getContents() {
		return contents;
	}

	public static Asn1 decode(byte[] encoded, int[] bookmark) throws Asn1Exception {
		OctetString data = new OctetString();
		data.doDecode(encoded, bookmark);
		return data;
	}
}
