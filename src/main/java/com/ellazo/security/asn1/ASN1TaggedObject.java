package com.ellazo.security.asn1;

import java.io.IOException;
import java.util.Vector;

/**
 * A context-specific (or application or private) tagged value. A decoded one cannot tell
 * explicit from implicit tagging: a constructed one holding one element reads as explicit, and
 * getInstance(tagged, false) of the inner type reads the contents under the tag instead.
 */
public abstract class ASN1TaggedObject extends ASN1Object {
	/**
	 * Set only for decoded objects; a built one stays context-specific.
	 */
	int tagClass = DEROutputStream.CONTEXT;
	int tagNo;
	boolean explicit = true;
	DEREncodable obj;
	/** As decoded: the contents octets of a primitive tag, or the elements of a constructed one. */
	byte[] contents;
	/**
	 * Null unless decoded from a constructed tag; at most one of contents and elements is
	 * non-null.
	 */
	Vector<ASN1Object> elements;

	public static ASN1TaggedObject getInstance(Object obj) {
		if (obj == null || obj instanceof ASN1TaggedObject) {
			return (ASN1TaggedObject) obj;
		}
		throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
	}

	public int getTagNo() {
		return tagNo;
	}

	public boolean isExplicit() {
		return explicit;
	}

	/** The tagged value (for a decoded primitive tag, its contents as an OCTET STRING). */
	public ASN1Object getObject() {
		// Null when no value is held.
		return obj == null ? null : obj.getDERObject();
	}

	boolean decoded() {
		return contents != null || elements != null;
	}

	/** The contents octets of the value when the tag replaces the value's own. */
	byte[] getImplicitContents() {
		try {
			if (contents != null) {
				return contents;
			}
			if (elements != null) {
				DEROutputStream out = new DEROutputStream();
				for (ASN1Object e : elements) {
					out.writeObject(e);
				}
				return out.toByteArray();
			}
			// Built: explicit gives the inner value's whole encoding, implicit only its contents.
			byte[] enc = obj.getDERObject().getEncoded();
			return explicit ? enc : contentsOf(enc);
		} catch (IOException e) {
			// The checked IOException is rethrown unchecked.
			throw new IllegalArgumentException("cannot encode tagged object: " + e.getMessage());
		}
	}

	/** The elements of the SEQUENCE or SET when the tag replaces its own. */
	Vector<ASN1Object> getImplicitElements() {
		// A new vector, so callers cannot change the decoded elements.
		Vector<ASN1Object> v = new Vector<ASN1Object>();
		if (elements != null) {
			v.addAll(elements);
			return v;
		}
		try {
			if (contents != null) {
				ASN1InputStream in = new ASN1InputStream(contents);
				// Reads objects until readObject returns null.
				for (ASN1Object o; (o = in.readObject()) != null;) {
					v.add(o);
				}
				return v;
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("bad tagged contents: " + e.getMessage());
		}
		ASN1Object inner = getObject();
		// A built implicit tag over a SEQUENCE or SET yields its elements; anything else yields
		// the single inner value.
		if (!explicit && inner instanceof ASN1Sequence) {
			for (DEREncodable e : ((ASN1Sequence) inner).seq) {
				v.add(e.getDERObject());
			}
		} else if (!explicit && inner instanceof ASN1Set) {
			for (DEREncodable e : ((ASN1Set) inner).set) {
				v.add(e.getDERObject());
			}
		} else {
			v.add(inner);
		}
		return v;
	}

	/** The contents octets of a DER encoding: what follows its identifier and length octets. */
	static byte[] contentsOf(byte[] enc) {
		// Skips the identifier: when the low five bits are all set, tag octets follow, each with
		// the high bit set but the last.
		int i = 1;
		if ((enc[0] & 0x1f) == 0x1f) {
			while ((enc[i++] & 0x80) != 0) {
			}
		}
		// Long form: low seven bits count the length octets. Example: 30 81 90 ... skips three
		// octets.
		int len = enc[i++] & 0xff;
		if (len > 0x7f) {
			i += len & 0x7f;
		}
		byte[] c = new byte[enc.length - i];
		System.arraycopy(enc, i, c, 0, c.length);
		return c;
	}

	void encode(DEROutputStream out) throws IOException {
		if (elements != null) {
			// Decoded constructed: the elements are re-encoded under the same class and tag.
			out.writeEncoded(tagClass | DEROutputStream.CONSTRUCTED, tagNo, getImplicitContents());
		} else if (contents != null) {
			out.writeEncoded(tagClass, tagNo, contents);
		} else if (explicit) {
			out.writeEncoded(tagClass | DEROutputStream.CONSTRUCTED, tagNo, obj.getDERObject().getEncoded());
		} else {
			byte[] enc = obj.getDERObject().getEncoded();
			// Keeps the inner value's constructed bit, so an implicitly tagged SEQUENCE stays
			// constructed.
			out.writeEncoded(tagClass | (enc[0] & DEROutputStream.CONSTRUCTED), tagNo, contentsOf(enc));
		}
	}
}
