package com.ellazo.security.asn1.crmf;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.DERBitString;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;

/**
 * EncryptedValue ::= SEQUENCE { intendedAlg [0] AlgorithmIdentifier OPTIONAL, symmAlg [1]
 * AlgorithmIdentifier OPTIONAL, encSymmKey [2] BIT STRING OPTIONAL, keyAlg [3]
 * AlgorithmIdentifier OPTIONAL, valueHint [4] OCTET STRING OPTIONAL, encValue BIT STRING }
 * (implicit tags)
 */
public class EncryptedValue extends ASN1Encodable {
	private AlgorithmIdentifier intendedAlg;
	private AlgorithmIdentifier symmAlg;
	private DERBitString encSymmKey;
	private AlgorithmIdentifier keyAlg;
	private ASN1Object valueHint;
	private final DERBitString encValue;

	/**
	 * Only encSymmKey and encValue are set here. The other optional fields stay null and are left
	 * out of the encoding.
	 */
	public EncryptedValue(DERBitString encSymmKey, DERBitString encValue) {
		this.encSymmKey = encSymmKey;
		this.encValue = encValue;
	}

	private EncryptedValue(ASN1Sequence seq) {
		int i = 0;
		// Takes leading tagged elements in any order. The first untagged element ends the loop and
		// must be encValue.
		for (; seq.getObjectAt(i) instanceof ASN1TaggedObject; i++) {
			ASN1TaggedObject t = (ASN1TaggedObject) seq.getObjectAt(i);
			switch (t.getTagNo()) {
			case 0:
				// Implicit tag: the tagged content is the AlgorithmIdentifier's SEQUENCE.
				intendedAlg = new AlgorithmIdentifier(ASN1Sequence.getInstance(t, false));
				break;
			case 1:
				symmAlg = new AlgorithmIdentifier(ASN1Sequence.getInstance(t, false));
				break;
			case 2:
				encSymmKey = DERBitString.getInstance(t, false);
				break;
			case 3:
				keyAlg = new AlgorithmIdentifier(ASN1Sequence.getInstance(t, false));
				break;
			case 4:
				// valueHint is kept as the tagged object itself, so toASN1Object adds it back
				// as-is, without wrapping it again.
				valueHint = t;
				break;
			default:
				// Only tags 0 to 4 are defined. Any other tag stops the parse.
				throw new IllegalArgumentException("Unknown tag encountered: " + t.getTagNo());
			}
		}
		this.encValue = DERBitString.getInstance(seq.getObjectAt(i));
	}

	public static EncryptedValue getInstance(Object obj) {
		if (obj == null || obj instanceof EncryptedValue) {
			return (EncryptedValue) obj;
		}
		return new EncryptedValue(ASN1Sequence.getInstance(obj));
	}

	public AlgorithmIdentifier getSymmAlg() {
		return symmAlg;
	}

	public DERBitString getEncSymmKey() {
		return encSymmKey;
	}

	public AlgorithmIdentifier getKeyAlg() {
		return keyAlg;
	}

	public DERBitString getEncValue() {
		return encValue;
	}

	/**
	 * Optional fields are written in ascending tag order, with implicit tags as in the parser, and
	 * encValue always comes last.
	 */
	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		if (intendedAlg != null) {
			v.add(new DERTaggedObject(false, 0, intendedAlg));
		}
		if (symmAlg != null) {
			v.add(new DERTaggedObject(false, 1, symmAlg));
		}
		if (encSymmKey != null) {
			v.add(new DERTaggedObject(false, 2, encSymmKey));
		}
		if (keyAlg != null) {
			v.add(new DERTaggedObject(false, 3, keyAlg));
		}
		if (valueHint != null) {
			v.add(valueHint);
		}
		v.add(encValue);
		return new DERSequence(v);
	}
}
