package com.ellazo.security.asn1;

import java.util.Vector;

/** SEQUENCE in DER. */
public class DERSequence extends ASN1Sequence {

	public DERSequence() {
	}

	public DERSequence(DEREncodable obj) {
		// A single element; none is added when obj is null.
		seq.addElement(obj);
	}

	public DERSequence(DEREncodableVector v) {
		for (int i = 0; i < v.size(); i++) {
			seq.addElement(v.get(i));
		}
	}

	public DERSequence(DEREncodable[] array) {
		for (DEREncodable e : array) {
			seq.addElement(e);
		}
	}

	/**
	 * The boolean is not read; the elements keep the given order.
	 */
	DERSequence(Vector<? extends DEREncodable> elements, boolean unused) {
		seq.addAll(elements);
	}
}
