package com.ellazo.security.asn1.cms;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1OctetString;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DERInteger;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;

/**
 * KeyTransRecipientInfo ::= SEQUENCE { version CMSVersion (0 for an issuer and serial number, 2
 * for a key identifier), rid RecipientIdentifier, keyEncryptionAlgorithm, encryptedKey OCTET
 * STRING }
 */
public class KeyTransRecipientInfo extends ASN1Encodable {
	private final DERInteger version;
	private final RecipientIdentifier rid;
	private final AlgorithmIdentifier keyEncryptionAlgorithm;
	private final ASN1OctetString encryptedKey;

	public KeyTransRecipientInfo(RecipientIdentifier rid, AlgorithmIdentifier keyEncryptionAlgorithm,
			ASN1OctetString encryptedKey) {
		// The version follows the identifier's form: 2 for a tagged (key identifier) rid, 0 for
		// issuer and serial number. EnvelopedData checks the same isTagged to pick its own
		// version.
		this.version = new DERInteger(rid.isTagged() ? 2 : 0);
		this.rid = rid;
		this.keyEncryptionAlgorithm = keyEncryptionAlgorithm;
		this.encryptedKey = encryptedKey;
	}

	public KeyTransRecipientInfo(ASN1Sequence seq) {
		// All four fields are required, so any other size throws.
		if (seq.size() != 4) {
			throw new IllegalArgumentException("Bad sequence size: " + seq.size());
		}
		// A decoded version is kept as read and is not checked against the form of the rid.
		this.version = DERInteger.getInstance(seq.getObjectAt(0));
		this.rid = RecipientIdentifier.getInstance(seq.getObjectAt(1));
		this.keyEncryptionAlgorithm = AlgorithmIdentifier.getInstance(seq.getObjectAt(2));
		this.encryptedKey = ASN1OctetString.getInstance(seq.getObjectAt(3));
	}

	public static KeyTransRecipientInfo getInstance(Object obj) {
		if (obj == null || obj instanceof KeyTransRecipientInfo) {
			return (KeyTransRecipientInfo) obj;
		}
		return new KeyTransRecipientInfo(ASN1Sequence.getInstance(obj));
	}

	public RecipientIdentifier getRecipientIdentifier() {
		return rid;
	}

	public AlgorithmIdentifier getKeyEncryptionAlgorithm() {
		return keyEncryptionAlgorithm;
	}

	public ASN1OctetString getEncryptedKey() {
		return encryptedKey;
	}

	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		// Fields go out in ASN.1 order, and the version is never recomputed here.
		v.add(version);
		v.add(rid);
		v.add(keyEncryptionAlgorithm);
		v.add(encryptedKey);
		return new DERSequence(v);
	}
}
