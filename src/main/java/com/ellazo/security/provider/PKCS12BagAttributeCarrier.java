package com.ellazo.security.provider;

import com.ellazo.security.asn1.DEREncodable;
import com.ellazo.security.asn1.DERObjectIdentifier;

/** A key or certificate that carries PKCS #12 bag attributes (the key store provider's own keys). */
public interface PKCS12BagAttributeCarrier {
	/**
	 * Attaches one bag attribute, named by its object identifier, to this key or certificate.
	 */
	void setBagAttribute(DERObjectIdentifier oid, DEREncodable attribute);
}
