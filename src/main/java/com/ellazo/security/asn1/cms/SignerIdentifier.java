package com.ellazo.security.asn1.cms;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1OctetString;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.DEREncodable;
import com.ellazo.security.asn1.DERTaggedObject;

/**
 * SignerIdentifier ::= CHOICE { issuerAndSerialNumber IssuerAndSerialNumber, subjectKeyIdentifier
 * [0] IMPLICIT SubjectKeyIdentifier }. RecipientIdentifier has the same form.
 */
public class SignerIdentifier extends ASN1Encodable {
	/**
	 * Holds either an IssuerAndSerialNumber or a [0] tagged object wrapping the key identifier.
	 * isTagged tells the two apart.
	 */
	private final DEREncodable id;

	public SignerIdentifier(IssuerAndSerialNumber id) {
		this.id = id;
	}

	public SignerIdentifier(ASN1OctetString subjectKeyIdentifier) {
		// The key identifier is wrapped in an implicit [0] tag, so its encoding differs from an
		// IssuerAndSerialNumber and isTagged returns true.
		this.id = new DERTaggedObject(false, 0, subjectKeyIdentifier);
	}

	SignerIdentifier(DEREncodable id) {
		this.id = id;
	}

	public static SignerIdentifier getInstance(Object obj) {
		if (obj == null || obj instanceof SignerIdentifier) {
			return (SignerIdentifier) obj;
		}
		if (obj instanceof IssuerAndSerialNumber) {
			return new SignerIdentifier((IssuerAndSerialNumber) obj);
		}
		if (obj instanceof ASN1OctetString) {
			return new SignerIdentifier((ASN1OctetString) obj);
		}
		// A tagged object is kept exactly as given, without checking its tag number, and is then
		// treated as the key identifier form.
		if (obj instanceof ASN1TaggedObject) {
			return new SignerIdentifier((DEREncodable) obj);
		}
		// Any other input is parsed as an IssuerAndSerialNumber.
		return new SignerIdentifier(IssuerAndSerialNumber.getInstance(obj));
	}

	/**
	 * True means the signer is named by key identifier. SignedData and SignerInfo set the version
	 * to 3 when this is true.
	 */
	public boolean isTagged() {
		return id instanceof ASN1TaggedObject;
	}

	/** The subject key identifier (an OCTET STRING), or the IssuerAndSerialNumber. */
	public DEREncodable getId() {
		if (id instanceof ASN1TaggedObject) {
			// Removes the implicit tag to give the bare OCTET STRING.
			return ASN1OctetString.getInstance((ASN1TaggedObject) id, false);
		}
		return id;
	}

	public ASN1Object toASN1Object() {
		return id.getDERObject();
	}
}
