package com.ellazo.security.asn1;

import java.util.Vector;

/** The elements of a SEQUENCE or SET being built. */
public class DEREncodableVector {
	private final Vector<DEREncodable> v = new Vector<DEREncodable>();

	public void add(DEREncodable obj) {
		// Insertion order is kept; DERSequence keeps it, DERSet sorts.
		v.addElement(obj);
	}

	public DEREncodable get(int i) {
		return v.elementAt(i);
	}

	public int size() {
		return v.size();
	}
}
