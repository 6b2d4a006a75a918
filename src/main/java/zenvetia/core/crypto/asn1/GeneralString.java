package zenvetia.core.crypto.asn1;

/** GeneralString. */
public class GeneralString extends Primitive {

	public GeneralString() {
		super();
		tagNum = 27;
	}

	public String getName() {
		// Each octet maps to one character, so any contents decode.
		return new String(contents, java.nio.charset.StandardCharsets.ISO_8859_1);
	}

	public static Asn1 decode(byte[] encoded, int[] bookmark) throws Asn1Exception {
		GeneralString data = new GeneralString();
		data.doDecode(encoded, bookmark);
		return data;
	}
}
