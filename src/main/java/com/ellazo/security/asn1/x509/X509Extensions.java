package com.ellazo.security.asn1.x509;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1OctetString;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERUnknownTag;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Extensions ::= SEQUENCE OF Extension; Extension ::= SEQUENCE { extnID OID, critical BOOLEAN
 * DEFAULT FALSE, extnValue OCTET STRING }. Kept in the order given.
 */
public class X509Extensions extends ASN1Encodable {
	public static final DERObjectIdentifier SubjectKeyIdentifier = new DERObjectIdentifier("2.5.29.14");
	public static final DERObjectIdentifier CertificatePolicies = new DERObjectIdentifier("2.5.29.32");
	public static final DERObjectIdentifier AuthorityKeyIdentifier = new DERObjectIdentifier("2.5.29.35");

	/**
	 * ordering keeps the encoding order, and extensions maps each OID to its data. A repeated OID
	 * is listed twice but maps to its last value.
	 */
	private final Vector<DERObjectIdentifier> ordering = new Vector<DERObjectIdentifier>();
	private final Hashtable<DERObjectIdentifier, X509Extension> extensions = new Hashtable<DERObjectIdentifier, X509Extension>();

	/** objectIds[i] names values[i] (an X509Extension). */
	public X509Extensions(Vector objectIds, Vector values) {
		// objectIds[i] pairs with values[i]. values must have at least as many elements as
		// objectIds, and any extra are ignored.
		for (int i = 0; i < objectIds.size(); i++) {
			DERObjectIdentifier oid = (DERObjectIdentifier) objectIds.elementAt(i);
			ordering.addElement(oid);
			extensions.put(oid, (X509Extension) values.elementAt(i));
		}
	}

	/**
	 * Each Extension needs 2 or 3 elements; in the 3-element form the middle one is the critical
	 * BOOLEAN.
	 */
	public X509Extensions(ASN1Sequence seq) {
		for (int i = 0; i < seq.size(); i++) {
			ASN1Sequence s = ASN1Sequence.getInstance(seq.getObjectAt(i));
			if (s.size() < 2 || s.size() > 3) {
				throw new IllegalArgumentException("Bad sequence size: " + s.size());
			}
			DERObjectIdentifier oid = DERObjectIdentifier.getInstance(s.getObjectAt(0));
			boolean critical = false;
			if (s.size() == 3) {
				DERUnknownTag b = (DERUnknownTag) s.getObjectAt(1);
				// The middle element must be a DERUnknownTag. It counts as critical only if it is
				// a universal BOOLEAN (tag 0x01) with one nonzero octet.
				critical = b.getTag() == 0x01 && b.getData().length == 1 && b.getData()[0] != 0;
			}
			ordering.addElement(oid);
			// extnValue is always the last element, whether or not critical is present.
			extensions.put(oid, new X509Extension(critical, ASN1OctetString.getInstance(s.getObjectAt(s.size() - 1))));
		}
	}

	public static X509Extensions getInstance(Object obj) {
		if (obj == null || obj instanceof X509Extensions) {
			return (X509Extensions) obj;
		}
		return new X509Extensions(ASN1Sequence.getInstance(obj));
	}

	/** The extension of that OID, or null. */
	public X509Extension getExtension(DERObjectIdentifier oid) {
		return extensions.get(oid);
	}

	/**
	 * Extensions are written in the order they were given or decoded.
	 */
	public ASN1Object toASN1Object() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		for (DERObjectIdentifier oid : ordering) {
			X509Extension ext = extensions.get(oid);
			ASN1EncodableVector e = new ASN1EncodableVector();
			e.add(oid);
			// A false criticality is left out because DER omits DEFAULT values. True is written as
			// 0xFF, the DER form of TRUE.
			if (ext.isCritical()) {
				e.add(new DERUnknownTag(0x01, new byte[] { (byte) 0xff }));
			}
			e.add(ext.getValue());
			v.add(new DERSequence(e));
		}
		return new DERSequence(v);
	}
}
