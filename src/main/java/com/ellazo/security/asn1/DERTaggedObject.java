package com.ellazo.security.asn1;

import java.util.Vector;

/** A context-specific tagged value in DER. */
public class DERTaggedObject extends ASN1TaggedObject {

	/** Explicitly tagged. */
	public DERTaggedObject(int tagNo, DEREncodable obj) {
		this(true, tagNo, obj);
	}

	public DERTaggedObject(boolean explicit, int tagNo, DEREncodable obj) {
		this.explicit = explicit;
		this.tagNo = tagNo;
		this.obj = obj;
	}

	DERTaggedObject(int tagClass, int tagNo, byte[] contents, Vector<ASN1Object> elements) {
		this.tagClass = tagClass;
		this.tagNo = tagNo;
		this.contents = contents;
		this.elements = elements;
		if (elements == null) {
			// A primitive tag can only be implicit; its contents show as an OCTET STRING.
			this.explicit = false;
			this.obj = new DEROctetString(contents);
		} else if (elements.size() == 1) {
			// One element is read as explicit, and getObject returns it.
			this.obj = elements.get(0);
		} else {
			// Several elements cannot be explicit; they are held as one sequence.
			this.explicit = false;
			this.obj = new DERSequence(elements, false);
		}
	}
}
