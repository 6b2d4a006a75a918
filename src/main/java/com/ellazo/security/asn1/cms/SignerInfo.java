package com.ellazo.security.asn1.cms;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1OctetString;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1Set;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.DERInteger;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;

/**
 * SignerInfo ::= SEQUENCE { version (1 for an issuer and serial number, 3 for a key identifier),
 * sid SignerIdentifier, digestAlgorithm, authenticatedAttributes [0] IMPLICIT SET OPTIONAL,
 * digestEncryptionAlgorithm, encryptedDigest OCTET STRING, unauthenticatedAttributes [1] IMPLICIT
 * SET OPTIONAL }
 */
public class SignerInfo extends ASN1Encodable {
	private final DERInteger version;
	private final SignerIdentifier sid;
	private final AlgorithmIdentifier digestAlgorithm;
	private final ASN1Set authenticatedAttributes;
	private final AlgorithmIdentifier digestEncryptionAlgorithm;
	private final ASN1OctetString encryptedDigest;
	private final ASN1Set unauthenticatedAttributes;

	/**
	 * The version follows sid: 3 for a key identifier and 1 for issuer and serial number. Both
	 * attribute sets may be null and are then left out.
	 */
	public SignerInfo(SignerIdentifier sid, AlgorithmIdentifier digestAlgorithm, ASN1Set authenticatedAttributes,
			AlgorithmIdentifier digestEncryptionAlgorithm, ASN1OctetString encryptedDigest,
			ASN1Set unauthenticatedAttributes) {
		this.version = new DERInteger(sid.isTagged() ? 3 : 1);
		this.sid = sid;
		this.digestAlgorithm = digestAlgorithm;
		this.authenticatedAttributes = authenticatedAttributes;
		this.digestEncryptionAlgorithm = digestEncryptionAlgorithm;
		this.encryptedDigest = encryptedDigest;
		this.unauthenticatedAttributes = unauthenticatedAttributes;
	}

	/**
	 * Fields are read by position, with a running index, because the optional
	 * authenticatedAttributes shifts every field after it.
	 */
	public SignerInfo(ASN1Sequence seq) {
		int i = 0;
		this.version = DERInteger.getInstance(seq.getObjectAt(i++));
		this.sid = SignerIdentifier.getInstance(seq.getObjectAt(i++));
		this.digestAlgorithm = AlgorithmIdentifier.getInstance(seq.getObjectAt(i++));
		// A tagged element right after digestAlgorithm can only be [0] authenticatedAttributes.
		// When it is absent, the index does not move.
		if (seq.getObjectAt(i) instanceof ASN1TaggedObject) {
			this.authenticatedAttributes = ASN1Set.getInstance((ASN1TaggedObject) seq.getObjectAt(i++), false);
		} else {
			this.authenticatedAttributes = null;
		}
		this.digestEncryptionAlgorithm = AlgorithmIdentifier.getInstance(seq.getObjectAt(i++));
		this.encryptedDigest = ASN1OctetString.getInstance(seq.getObjectAt(i++));
		// Any element after encryptedDigest is taken as [1] unauthenticatedAttributes. It must be
		// a tagged object, or the cast fails.
		this.unauthenticatedAttributes = seq.size() > i ? ASN1Set.getInstance((ASN1TaggedObject) seq.getObjectAt(i), false) : null;
	}

	public static SignerInfo getInstance(Object obj) {
		if (obj == null || obj instanceof SignerInfo) {
			return (SignerInfo) obj;
		}
		return new SignerInfo(ASN1Sequence.getInstance(obj));
	}

	public SignerIdentifier getSID() {
		return sid;
	}

	public AlgorithmIdentifier getDigestAlgorithm() {
		return digestAlgorithm;
	}

	public ASN1Set getAuthenticatedAttributes() {
		return authenticatedAttributes;
	}

	public AlgorithmIdentifier getDigestEncryptionAlgorithm() {
		return digestEncryptionAlgorithm;
	}

	public ASN1OctetString getEncryptedDigest() {
		return encryptedDigest;
	}

	public ASN1Set getUnauthenticatedAttributes() {
		return unauthenticatedAttributes;
	}

	/**
	 * The element order must match the parsing constructor. Both attribute sets use implicit tags,
	 * so they are decoded with false.
	 */
	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(version);
		v.add(sid);
		v.add(digestAlgorithm);
		if (authenticatedAttributes != null) {
			v.add(new DERTaggedObject(false, 0, authenticatedAttributes));
		}
		v.add(digestEncryptionAlgorithm);
		v.add(encryptedDigest);
		if (unauthenticatedAttributes != null) {
			v.add(new DERTaggedObject(false, 1, unauthenticatedAttributes));
		}
		return new DERSequence(v);
	}
}
