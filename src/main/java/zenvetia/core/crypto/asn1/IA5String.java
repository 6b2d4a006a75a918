package zenvetia.core.crypto.asn1;

/** IA5String (ASCII). */
public class IA5String extends Primitive {

	public IA5String() {
		super();
		tagNum = 22;
	}

	public IA5String(String value) {
		this();
		// Characters outside ASCII become '?' in the contents.
		contents = value.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
	}

	public String getName() {
		return new String(contents, java.nio.charset.StandardCharsets.US_ASCII);
	}

	public static Asn1 decode(byte[] encoded, int[] bookmark) throws Asn1Exception {
		IA5String data = new IA5String();
		data.doDecode(encoded, bookmark);
		return data;
	}
}
