package zenvetia.core.jarsigner;

import zenvetia.core.crypto.asn1.UTCTime;
import zenvetia.core.crypto.x509.Attribute;

/** The PKCS #9 signingTime signed attribute. */
final class SigningTime extends Attribute {

	/**
	 * The UTCTime is passed on as the attribute value, with no conversion here.
	 */
	SigningTime(UTCTime time) {
		super("1.2.840.113549.1.9.5", time);
	}
}
