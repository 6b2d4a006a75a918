package com.ellazo.security.asn1.x509;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DEREncodable;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.DERSequence;

/** AlgorithmIdentifier ::= SEQUENCE { algorithm OBJECT IDENTIFIER, parameters ANY OPTIONAL } */
public class AlgorithmIdentifier extends ASN1Encodable {
	private final DERObjectIdentifier objectId;
	private final DEREncodable parameters;

	/**
	 * Takes the dotted form, such as "2.16.840.1.101.3.4.1.2", with no parameters.
	 */
	public AlgorithmIdentifier(String objectId) {
		this(new DERObjectIdentifier(objectId));
	}

	public AlgorithmIdentifier(DERObjectIdentifier objectId) {
		this(objectId, null);
	}

	public AlgorithmIdentifier(DERObjectIdentifier objectId, DEREncodable parameters) {
		this.objectId = objectId;
		this.parameters = parameters;
	}

	/**
	 * One or two elements. Parameters are kept undecoded, as whatever object is there, and are
	 * null when absent.
	 */
	public AlgorithmIdentifier(ASN1Sequence seq) {
		if (seq.size() < 1 || seq.size() > 2) {
			throw new IllegalArgumentException("Bad sequence size: " + seq.size());
		}
		this.objectId = DERObjectIdentifier.getInstance(seq.getObjectAt(0));
		this.parameters = seq.size() == 2 ? seq.getObjectAt(1) : null;
	}

	public static AlgorithmIdentifier getInstance(Object obj) {
		if (obj == null || obj instanceof AlgorithmIdentifier) {
			return (AlgorithmIdentifier) obj;
		}
		return new AlgorithmIdentifier(ASN1Sequence.getInstance(obj));
	}

	public DERObjectIdentifier getObjectId() {
		return objectId;
	}

	public DEREncodable getParameters() {
		return parameters;
	}

	/**
	 * Null parameters are omitted, not written as an ASN.1 NULL. An identifier read with NULL
	 * parameters re-encodes them, while one built without parameters does not.
	 */
	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(objectId);
		if (parameters != null) {
			v.add(parameters);
		}
		return new DERSequence(v);
	}
}
