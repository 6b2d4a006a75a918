package zenvetia.core.jarsigner;

import zenvetia.core.crypto.asn1.OctetString;
import zenvetia.core.crypto.x509.Attribute;

/** The PKCS #9 messageDigest signed attribute: the digest of the signed content. */
final class MessageDigest extends Attribute {

	/**
	 * The digest octets travel as an OCTET STRING under the messageDigest OID.
	 */
	MessageDigest(byte[] digest) {
		super("1.2.840.113549.1.9.4", new OctetString(digest));
	}
}
