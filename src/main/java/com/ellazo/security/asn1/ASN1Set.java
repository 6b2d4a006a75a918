package com.ellazo.security.asn1;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/** SET (OF). */
public abstract class ASN1Set extends ASN1Object {
	final Vector<DEREncodable> set = new Vector<DEREncodable>();

	public static ASN1Set getInstance(Object obj) {
		// Null comes back as null.
		if (obj == null || obj instanceof ASN1Set) {
			return (ASN1Set) obj;
		}
		if (obj instanceof ASN1TaggedObject) {
			return getInstance(((ASN1TaggedObject) obj).getObject());
		}
		throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
	}

	/**
	 * explicit: the tagged object holds the set; else the tag stands in place of the set's own, and
	 * the elements keep the order they came in.
	 */
	public static ASN1Set getInstance(ASN1TaggedObject obj, boolean explicit) {
		if (explicit) {
			if (!obj.isExplicit()) {
				throw new IllegalArgumentException("object implicit - explicit expected.");
			}
			return getInstance(obj.getObject());
		}
		// false: no sorting, so a decoded set encodes back to the same octets.
		return new DERSet(obj.getImplicitElements(), false);
	}

	/** Adds obj after the elements there (a set being built by hand keeps this order). */
	public void addObject(DEREncodable obj) {
		// No sorting here, so a set built this way encodes in insertion order, not by encoding.
		set.addElement(obj);
	}

	public Enumeration getObjects() {
		return set.elements();
	}

	public DEREncodable getObjectAt(int index) {
		return set.elementAt(index);
	}

	public int size() {
		return set.size();
	}

	void encode(DEROutputStream out) throws IOException {
		DEROutputStream body = new DEROutputStream();
		for (DEREncodable e : set) {
			body.writeObject(e);
		}
		// 0x11 with the constructed bit gives identifier 0x31.
		out.writeEncoded(DEROutputStream.CONSTRUCTED, 0x11, body.toByteArray());
	}
}
