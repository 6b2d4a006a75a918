package com.ellazo.security.asn1.cms;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DERInteger;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.x509.X509Name;

import java.math.BigInteger;

/** IssuerAndSerialNumber ::= SEQUENCE { issuer Name, serialNumber CertificateSerialNumber } */
public class IssuerAndSerialNumber extends ASN1Encodable {
	private final X509Name name;
	private final DERInteger serialNumber;

	/**
	 * Wraps the BigInteger so both constructors store a DERInteger.
	 */
	public IssuerAndSerialNumber(X509Name name, BigInteger serialNumber) {
		this(name, new DERInteger(serialNumber));
	}

	public IssuerAndSerialNumber(X509Name name, DERInteger serialNumber) {
		this.name = name;
		this.serialNumber = serialNumber;
	}

	public IssuerAndSerialNumber(ASN1Sequence seq) {
		// Both fields are required, so any size other than 2 throws.
		if (seq.size() != 2) {
			throw new IllegalArgumentException("Bad sequence size: " + seq.size());
		}
		this.name = X509Name.getInstance(seq.getObjectAt(0));
		this.serialNumber = DERInteger.getInstance(seq.getObjectAt(1));
	}

	public static IssuerAndSerialNumber getInstance(Object obj) {
		if (obj == null || obj instanceof IssuerAndSerialNumber) {
			return (IssuerAndSerialNumber) obj;
		}
		return new IssuerAndSerialNumber(ASN1Sequence.getInstance(obj));
	}

	public X509Name getName() {
		return name;
	}

	public DERInteger getSerialNumber() {
		return serialNumber;
	}

	public ASN1Object toASN1Object() {
		// The issuer name goes first and the serial number second, the same order the sequence
		// constructor reads them in, so a decoded value encodes back with its fields in place.
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(name);
		v.add(serialNumber);
		return new DERSequence(v);
	}
}
