package com.ellazo.security.asn1.x509;

import com.ellazo.security.asn1.ASN1OctetString;

/** One extension's criticality and extnValue (the OCTET STRING holding its DER value). */
public class X509Extension {
	private final boolean critical;
	private final ASN1OctetString value;

	/**
	 * value is the whole extnValue OCTET STRING, whose content is the extension's DER encoding.
	 */
	public X509Extension(boolean critical, ASN1OctetString value) {
		this.critical = critical;
		this.value = value;
	}

	public boolean isCritical() {
		return critical;
	}

	public ASN1OctetString getValue() {
		return value;
	}
}
