package zenvetia.core.crypto.asn1;


/** A DER encoding or decoding error. */
public class Asn1Exception extends Exception {

	/**
	 * Checked, so every decoding caller has to handle malformed input.
	 */
	public Asn1Exception() {
		super();
	}

	public Asn1Exception(String message) {
		super(message);
	}
}
