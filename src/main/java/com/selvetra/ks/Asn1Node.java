package com.selvetra.ks;

import java.util.ArrayList;
import java.util.List;

/**
 * One DER element inside a byte array: type is the tag byte, the content spans length bytes
 * from contentOffset.
 */
public class Asn1Node {
	public int type;
	public int offset;
	public int contentOffset;
	public int length;
	public byte[] source;

	/**
	 * One past the last content byte.
	 */
	public int end() {
		return contentOffset + length;
	}

	public byte[] content() {
		byte[] out = new byte[length];
		System.arraycopy(source, contentOffset, out, 0, length);
		return out;
	}

	public byte[] encoded() {
		// Tag, length and content together, from offset to end().
		byte[] out = new byte[end() - offset];
		System.arraycopy(source, offset, out, 0, out.length);
		return out;
	}

	/** The elements inside a constructed element, in order. */
	public List<Asn1Node> children() throws KSException {
		List<Asn1Node> list = new ArrayList<Asn1Node>();
		// Each child starts where the previous one ends. A child that runs past the parent throws
		// -101, and empty content gives an empty list.
		for (int pos = contentOffset; pos < end(); ) {
			Asn1Node child = Asn1Util.parseNode(source, pos);
			if (child.end() > end()) {
				throw new KSException(-101);
			}
			list.add(child);
			pos = child.end();
		}
		return list;
	}
}
