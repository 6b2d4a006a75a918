package com.ellazo.security.asn1;

import java.util.Vector;

/**
 * SET in DER: a set that is built here holds its elements in the order of their encodings; a
 * decoded one keeps the order it came in, so that it encodes back to the same octets.
 */
public class DERSet extends ASN1Set {

	public DERSet() {
	}

	/**
	 * One element needs no sorting.
	 */
	public DERSet(DEREncodable obj) {
		set.addElement(obj);
	}

	public DERSet(DEREncodableVector v) {
		for (int i = 0; i < v.size(); i++) {
			set.addElement(v.get(i));
		}
		// Sorted by DER encoding.
		sort();
	}

	DERSet(Vector<? extends DEREncodable> elements, boolean sort) {
		// Decoded sets pass false so their octets come back unchanged.
		set.addAll(elements);
		if (sort) {
			sort();
		}
	}

	private void sort() {
		final int n = set.size();
		byte[][] enc = new byte[n][];
		for (int i = 0; i < n; i++) {
			// Each encoding is computed once; enc moves with its element while sorting.
			enc[i] = set.elementAt(i).getDERObject().getDEREncoded();
		}
		// insertion sort keeps equal encodings in their order
		for (int i = 1; i < n; i++) {
			DEREncodable e = set.elementAt(i);
			byte[] key = enc[i];
			int j = i - 1;
			for (; j >= 0 && compare(enc[j], key) > 0; j--) {
				set.setElementAt(set.elementAt(j), j + 1);
				enc[j + 1] = enc[j];
			}
			set.setElementAt(e, j + 1);
			enc[j + 1] = key;
		}
	}

	/** Octet by octet, unsigned; a prefix comes first. */
	private static int compare(byte[] a, byte[] b) {
		for (int i = 0; i < Math.min(a.length, b.length); i++) {
			// Unsigned: 0x80 sorts after 0x7F.
			int d = (a[i] & 0xff) - (b[i] & 0xff);
			if (d != 0) {
				return d;
			}
		}
		// On equal prefix the shorter comes first.
		return a.length - b.length;
	}
}
