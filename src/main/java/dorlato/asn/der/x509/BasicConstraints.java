package dorlato.asn.der.x509;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.ASN1Sequence2;

import java.util.Enumeration;

/**
 * The X.509 basicConstraints value: SEQUENCE { cA BOOLEAN DEFAULT FALSE, pathLenConstraint
 * INTEGER OPTIONAL }.
 */
public class BasicConstraints {
	private final boolean ca;

	public BasicConstraints(ASN1Sequence2 sequence) {
		Enumeration<ASN1Element> fields = sequence.getEntries();
		boolean value = false;
		// An empty sequence, or a first field that is not a BOOLEAN (tag 0x01), leaves cA at its
		// default of false.
		if (fields.hasMoreElements()) {
			ASN1Element first = fields.nextElement();
			if (first.getTag() == 0x01) {
				byte[] c = first.getContent();
				// Any nonzero single byte counts as true, and any other content length counts as
				// false. pathLenConstraint is not read.
				value = c.length == 1 && c[0] != 0;
			}
		}
		this.ca = value;
	}

	public boolean isCa() {
		return ca;
	}
}
