package com.ellazo.security.asn1.cms;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.DEREncodable;

/** RecipientInfo ::= CHOICE { ktri KeyTransRecipientInfo, ... }: key transport only here. */
public class RecipientInfo extends ASN1Encodable {
	/**
	 * Only the key transport alternative is held, so every RecipientInfo built or parsed here is a
	 * KeyTransRecipientInfo.
	 */
	private final KeyTransRecipientInfo info;

	public RecipientInfo(KeyTransRecipientInfo info) {
		this.info = info;
	}

	public static RecipientInfo getInstance(Object obj) {
		if (obj == null || obj instanceof RecipientInfo) {
			return (RecipientInfo) obj;
		}
		// Anything that is not already a RecipientInfo is parsed as key transport; no other
		// alternative is tried.
		return new RecipientInfo(KeyTransRecipientInfo.getInstance(obj));
	}

	public DEREncodable getInfo() {
		return info;
	}

	/**
	 * ktri is the untagged alternative of the CHOICE, so the encoding is the inner structure's
	 * own, with no tag added.
	 */
	public ASN1Object toASN1Object() {
		return info.toASN1Object();
	}
}
