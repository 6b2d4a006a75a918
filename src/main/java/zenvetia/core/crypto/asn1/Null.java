package zenvetia.core.crypto.asn1;

/** NULL. */
public class Null extends Primitive {

	public Null() {
		super();
		tagNum = 5;
		// NULL always has empty contents, so it encodes as 05 00.
		contents = new byte[0];
	}

	public static Asn1 decode(byte[] encoded, int[] bookmark) throws Asn1Exception {
		Null data = new Null();
		data.doDecode(encoded, bookmark);
		return data;
	}
}
