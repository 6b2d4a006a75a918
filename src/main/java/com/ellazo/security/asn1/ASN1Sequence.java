package com.ellazo.security.asn1;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/** SEQUENCE (OF). */
public abstract class ASN1Sequence extends ASN1Object {
	final Vector<DEREncodable> seq = new Vector<DEREncodable>();

	/**
	 * The sequence obj is, or that a tagged object holds, or that a structure encodes to.
	 */
	public static ASN1Sequence getInstance(Object obj) {
		// Null comes back as null.
		if (obj == null || obj instanceof ASN1Sequence) {
			return (ASN1Sequence) obj;
		}
		if (obj instanceof ASN1TaggedObject) {
			return getInstance(((ASN1TaggedObject) obj).getObject());
		}
		if (obj instanceof DEREncodable && ((DEREncodable) obj).getDERObject() instanceof ASN1Sequence) {
			return (ASN1Sequence) ((DEREncodable) obj).getDERObject();
		}
		throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
	}

	/**
	 * explicit: the tagged object holds the sequence; else the tag stands in place of the
	 * sequence's own.
	 */
	public static ASN1Sequence getInstance(ASN1TaggedObject obj, boolean explicit) {
		if (explicit) {
			// A decoded tag is read as implicit when primitive or holding several elements, so it
			// cannot serve here.
			if (!obj.isExplicit()) {
				throw new IllegalArgumentException("object implicit - explicit expected.");
			}
			return getInstance(obj.getObject());
		}
		// The boolean is not read; the elements keep the order they came in.
		return new DERSequence(obj.getImplicitElements(), false);
	}

	public Enumeration getObjects() {
		return seq.elements();
	}

	public DEREncodable getObjectAt(int index) {
		return seq.elementAt(index);
	}

	public int size() {
		return seq.size();
	}

	void encode(DEROutputStream out) throws IOException {
		// Contents are built apart first because the length octets must precede them.
		DEROutputStream body = new DEROutputStream();
		for (DEREncodable e : seq) {
			body.writeObject(e);
		}
		// 0x10 with the constructed bit gives identifier 0x30.
		out.writeEncoded(DEROutputStream.CONSTRUCTED, 0x10, body.toByteArray());
	}
}
