package com.ellazo.security.asn1.cms;

import com.ellazo.security.asn1.ASN1OctetString;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.DEREncodable;

/**
 * RecipientIdentifier ::= CHOICE { issuerAndSerialNumber IssuerAndSerialNumber,
 * subjectKeyIdentifier [0] IMPLICIT SubjectKeyIdentifier }
 */
public class RecipientIdentifier extends SignerIdentifier {

	public RecipientIdentifier(IssuerAndSerialNumber id) {
		super(id);
	}

	public RecipientIdentifier(ASN1OctetString subjectKeyIdentifier) {
		super(subjectKeyIdentifier);
	}

	/**
	 * Private: only getInstance passes an already tagged value here.
	 */
	private RecipientIdentifier(DEREncodable tagged) {
		super(tagged);
	}

	public static RecipientIdentifier getInstance(Object obj) {
		if (obj == null || obj instanceof RecipientIdentifier) {
			return (RecipientIdentifier) obj;
		}
		// These type checks must run before the fallback below, which would try to read them as a
		// sequence.
		if (obj instanceof IssuerAndSerialNumber) {
			return new RecipientIdentifier((IssuerAndSerialNumber) obj);
		}
		if (obj instanceof ASN1OctetString) {
			return new RecipientIdentifier((ASN1OctetString) obj);
		}
		if (obj instanceof ASN1TaggedObject) {
			return new RecipientIdentifier((DEREncodable) obj);
		}
		// Anything else must decode as an IssuerAndSerialNumber, and a sequence whose size is not
		// 2 throws there.
		return new RecipientIdentifier(IssuerAndSerialNumber.getInstance(obj));
	}
}
