package zenvetia.core.crypto.asn1;

/** BMPString (UTF-16BE). */
public class BMPString extends Primitive {

	public BMPString() {
		super();
		tagNum = 30;
	}

	public String getName() {
		// Two octets per character, big-endian.
		return new String(contents, java.nio.charset.StandardCharsets.UTF_16BE);
	}

	public static Asn1 decode(byte[] encoded, int[] bookmark) throws Asn1Exception {
		BMPString data = new BMPString();
		data.doDecode(encoded, bookmark);
		return data;
	}
}
