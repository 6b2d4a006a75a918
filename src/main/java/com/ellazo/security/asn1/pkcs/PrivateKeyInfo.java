package com.ellazo.security.asn1.pkcs;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1OctetString;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1Set;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.DERInteger;
import com.ellazo.security.asn1.DEROctetString;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;

import java.io.IOException;

/**
 * PrivateKeyInfo ::= SEQUENCE { version INTEGER, privateKeyAlgorithm AlgorithmIdentifier,
 * privateKey OCTET STRING, attributes [0] IMPLICIT SET OF Attribute OPTIONAL }
 */
public class PrivateKeyInfo extends ASN1Encodable {
	private final DERInteger version;
	private final AlgorithmIdentifier algId;
	private final ASN1OctetString privateKey;
	private ASN1Set attributes;

	/**
	 * Three or four elements: version, algorithm, key, then the optional attributes. Any other
	 * count throws IllegalArgumentException.
	 */
	public PrivateKeyInfo(ASN1Sequence seq) {
		if (seq.size() < 3 || seq.size() > 4) {
			throw new IllegalArgumentException("Bad sequence size: " + seq.size());
		}
		this.version = DERInteger.getInstance(seq.getObjectAt(0));
		this.algId = AlgorithmIdentifier.getInstance(seq.getObjectAt(1));
		this.privateKey = ASN1OctetString.getInstance(seq.getObjectAt(2));
		if (seq.size() > 3) {
			// The [0] tag is implicit and replaces the SET tag, so the set is read with explicit
			// false.
			this.attributes = ASN1Set.getInstance((ASN1TaggedObject) seq.getObjectAt(3), false);
		}
	}

	public static PrivateKeyInfo getInstance(Object obj) {
		if (obj == null || obj instanceof PrivateKeyInfo) {
			return (PrivateKeyInfo) obj;
		}
		return new PrivateKeyInfo(ASN1Sequence.getInstance(obj));
	}

	public AlgorithmIdentifier getAlgorithmId() {
		return algId;
	}

	/** The key: the DER object that the privateKey OCTET STRING holds. */
	public ASN1Object getPrivateKey() throws IOException {
		// Parses the octets anew on each call; an IOException from that parse is passed on.
		return ASN1Object.fromByteArray(privateKey.getOctets());
	}

	public ASN1Set getAttributes() {
		return attributes;
	}

	/**
	 * attributes is the only mutable field; null drops the [0] element from the next encoding.
	 */
	public void setAttributes(ASN1Set attributes) {
		this.attributes = attributes;
	}

	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(version);
		v.add(algId);
		v.add(privateKey);
		if (attributes != null) {
			// explicit false to match the parser, an implicit [0] in place of the SET tag.
			v.add(new DERTaggedObject(false, 0, attributes));
		}
		return new DERSequence(v);
	}
}
