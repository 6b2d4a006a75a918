package com.ellazo.security.asn1.x509;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.DEREncodable;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.DERTaggedObject;
import com.ellazo.security.asn1.DERUnknownTag;

import java.nio.charset.StandardCharsets;

/**
 * GeneralName ::= CHOICE { otherName [0], rfc822Name [1] IA5String, dNSName [2] IA5String,
 * x400Address [3], directoryName [4] Name, ediPartyName [5], uniformResourceIdentifier [6]
 * IA5String, iPAddress [7] OCTET STRING, registeredID [8] OBJECT IDENTIFIER }; all implicit but
 * directoryName.
 */
public class GeneralName extends ASN1Encodable {
	private final int tag;
	private final DEREncodable obj;

	public GeneralName(X509Name directoryName) {
		this(4, directoryName);
	}

	/**
	 * tag is the CHOICE number from 0 to 8, and name is written under it with no check that the
	 * two match.
	 */
	public GeneralName(int tag, DEREncodable name) {
		this.tag = tag;
		this.obj = name;
	}

	/** rfc822Name, dNSName and URI take an IA5String; directoryName a DN; registeredID an OID. */
	public GeneralName(int tag, String name) {
		this.tag = tag;
		if (tag == 1 || tag == 2 || tag == 6) {
			// 0x16 is the universal IA5String tag. Characters outside US-ASCII become '?' in the
			// bytes.
			this.obj = new DERUnknownTag(0x16, name.getBytes(StandardCharsets.US_ASCII));
		} else if (tag == 4) {
			this.obj = new X509Name(name);
		} else if (tag == 8) {
			this.obj = new DERObjectIdentifier(name);
		} else {
			throw new IllegalArgumentException("can't process String for tag: " + tag);
		}
	}

	public ASN1Object toASN1Object() {
		// Only directoryName (4) is tagged explicitly, because Name is itself a CHOICE and must
		// keep its SEQUENCE tag. Every other choice replaces its value's tag.
		return new DERTaggedObject(tag == 4, tag, obj);
	}
}
