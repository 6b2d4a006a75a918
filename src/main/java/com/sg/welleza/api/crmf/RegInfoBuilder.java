package com.sg.welleza.api.crmf;

import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.DERBitString;
import com.ellazo.security.asn1.DERNull;
import com.ellazo.security.asn1.DERPrintableString;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.crmf.AttributeTypeAndValue;
import com.ellazo.security.asn1.crmf.EncryptedValue;
import com.ellazo.security.asn1.kisa.KISAObjectIdentifiers;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.cmp2.impl.CipherFuncs;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;

import java.security.SecureRandom;

/**
 * Builds the regInfo of a certificate request (a SEQUENCE of AttributeTypeAndValue): the user's
 * identification number for the VID, and the mark of a key kept in a hardware module.
 */
public class RegInfoBuilder {
	/**
	 * Attributes appear in call order, and nothing stops a repeat: calling addVID or addHSM twice
	 * adds two entries.
	 */
	private final ASN1EncodableVector attributes = new ASN1EncodableVector();

	/** Marks the key as generated and kept in a hardware security module. */
	public void addHSM() {
		attributes.add(new AttributeTypeAndValue(KISAObjectIdentifiers.id_kisa_HSM, new DERNull()));
	}

	/**
	 * The identification number with the user's random value (the VID's inputs,
	 * SEQUENCE { PrintableString idn, BIT STRING random }), encrypted to the issuer: DES-OFB under a
	 * fresh key that is RSA-encrypted with the issuer certificate's key, as for archived keys.
	 */
	public void addVID(UserInfo userInfo, SGCertificate issuerCert, String idn) throws SGException {
		// This is checked before anything is encoded or encrypted, so a missing random value
		// leaves the regInfo unchanged.
		if (userInfo.getRandom() == null) throw new IllegalStateException("no random value for the VID");
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(new DERPrintableString(idn));
		v.add(new DERBitString(userInfo.getRandom()));
		byte[] vidInput = new DERSequence(v).getDEREncoded();

		// The key is 8 bytes, the DES key length, and is fresh for every call.
		byte[] symmetricKey = new byte[8];
		new SecureRandom().nextBytes(symmetricKey);
		byte[] encVid = CipherFuncs.encryptDES_OFB(symmetricKey, vidInput);
		// Only the issuer's private key recovers the DES key, and with it the idn and random
		// value.
		byte[] encKey = CipherFuncs.encryptRSA(issuerCert.getX509Certificate().getPublicKey(), symmetricKey);
		attributes.add(new AttributeTypeAndValue(KISAObjectIdentifiers.id_VID, new EncryptedValue(new DERBitString(encKey), new DERBitString(encVid))));
	}

	/**
	 * With nothing added this gives an empty SEQUENCE; size() lets a caller check for that first.
	 */
	public ASN1Object generate() {
		return new DERSequence(attributes);
	}

	public int size() {
		return attributes.size();
	}
}
