package zenvetia.core.crypto.asn1;

/** GeneralizedTime: YYYYMMDDhhmmss[.f]Z. */
public class GeneralizedTime extends Primitive {

	public GeneralizedTime() {
		super();
		tagNum = 24;
	}

	public String getTime() {
		// Returned as the raw text; its format is not checked.
		return new String(contents, java.nio.charset.StandardCharsets.US_ASCII);
	}

	public static Asn1 decode(byte[] encoded, int[] bookmark) throws Asn1Exception {
		GeneralizedTime data = new GeneralizedTime();
		data.doDecode(encoded, bookmark);
		return data;
	}
}
