package com.ellazo.security.asn1;

import java.util.Arrays;

/** OCTET STRING. */
public abstract class ASN1OctetString extends ASN1Object {
	final byte[] string;

	ASN1OctetString(byte[] string) {
		if (string == null) {
			throw new NullPointerException("string cannot be null");
		}
		// The array is held, not copied: getOctets returns this same array, so changes to it show
		// in later encodings.
		this.string = string;
	}

	/**
	 * The octet string obj is, or that a tagged object holds; a structure is taken as the octets of
	 * its encoding.
	 */
	public static ASN1OctetString getInstance(Object obj) {
		// Null comes back as null.
		if (obj == null || obj instanceof ASN1OctetString) {
			return (ASN1OctetString) obj;
		}
		if (obj instanceof ASN1TaggedObject) {
			return getInstance(((ASN1TaggedObject) obj).getObject());
		}
		// A structure counts only when its DER object is itself an octet string.
		if (obj instanceof DEREncodable) {
			ASN1Object der = ((DEREncodable) obj).getDERObject();
			if (der instanceof ASN1OctetString) {
				return (ASN1OctetString) der;
			}
		}
		throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
	}

	public static ASN1OctetString getInstance(ASN1TaggedObject obj, boolean explicit) {
		if (explicit) {
			return getInstance(obj.getObject());
		}
		// Implicit: the contents octets under the tag become the string, with no inner tag to
		// check.
		return new DEROctetString(obj.getImplicitContents());
	}

	public byte[] getOctets() {
		return string;
	}

	void encode(DEROutputStream out) {
		out.writeEncoded(0, 0x04, string);
	}

	public int hashCode() {
		return Arrays.hashCode(string);
	}
}
