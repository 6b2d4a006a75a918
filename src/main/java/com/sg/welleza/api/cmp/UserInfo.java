/*
 * Holds one user's certificate-issuance data: identifiers and secrets, the signing and
 * key-management (km) certificates, key pairs and private keys, and the root and issuer CA
 * certificates. Most members are plain accessors with no validation, and no field is kept in step
 * with another. The byte-array overloads decode DER certificates or password-protected NPKI
 * private keys through the factories, then store the result through the matching object setter.
 * setCaPubs fills both CA certificates from a single encoded sequence.
 */
package com.sg.welleza.api.cmp;

import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.sg.welleza.api.key.SGKeyFactory;
import com.sg.welleza.api.key.SGKeyPair;
import com.sg.welleza.api.key.SGKeySpecFactory;
import com.sg.welleza.api.key.SGPrivateKey;
import com.stealien.const_;

import java.io.IOException;

public class UserInfo {

	private String			authCode;
	private String			freeText;
	private String			idn;
	private SGCertificate	issuerCert;
	private SGCertificate	kmCert;
	/**
	 * The key pair and the separate private key are stored independently, and setting one never
	 * updates the other; the same holds for the sign fields.
	 */
	private SGKeyPair 		kmKeyPair;
	private SGPrivateKey 	kmPriKey;
	private String			password;
	/**
	 * The array is stored and returned as the same reference, so a caller who changes it also
	 * changes this object's value.
	 */
	private byte[]			random;
	private String			referNumber;
	private SGCertificate	rootCert;
	private SGCertificate	signCert;
	private SGKeyPair 		signKeyPair;
	private SGPrivateKey 	signPriKey;

	public String getAuthCode() {
		return authCode;
	}

	public String getFreeText() {
		return freeText;
	}

	public String getIdn() {
		return idn;
	}

	public SGCertificate getIssuerCert() {
		return issuerCert;
	}
	
	public SGCertificate getKmCert() {
		return this.kmCert;
	}
	
	public SGKeyPair getKmKeyPair() {
		return kmKeyPair;
	}
	
	public SGPrivateKey getKmPriKey() {
		return kmPriKey;
	}

	public String getPassword() {
		return password;
	}


	public byte[] getRandom() {
		return random;
	}

	public String getReferNumber() {
		return referNumber;
	}

	public SGCertificate getRootCert() {
		return rootCert;
	}
	
	public SGCertificate getSignCert() {
		return this.signCert;
	}

	public SGKeyPair getSignKeyPair() {
		return signKeyPair;
	}

	public SGPrivateKey getSignPriKey() {
		return signPriKey;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	/**
	 * Element 0 becomes the root certificate and element 1 the issuer certificate, and any further
	 * elements are ignored. The root is assigned first, so a failure on the second element leaves
	 * a new root beside the old issuer. A parse IOException is rethrown as an
	 * IllegalArgumentException that keeps only the message.
	 */
	public void setCaPubs(byte[] encodedCAPubs) throws SGCryptoException {
		try {
			ASN1Sequence seq = ASN1Sequence.getInstance(ASN1Object.fromByteArray(encodedCAPubs));
			// This uses the named NPKI factory, whereas setKmCert and setSignCert use the default
			// factory instance.
			SGCertificateFactory certFactory = SGCertificateFactory.getInstance("NPKI");
			rootCert    = certFactory.generateCertificate(seq.getObjectAt(0).getDERObject().getDEREncoded());
			issuerCert = certFactory.generateCertificate(seq.getObjectAt(1).getDERObject().getDEREncoded());
		} catch (IOException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	public void setFreeText(String freeText) {
		this.freeText = freeText;
	}

	public void setIdn(String idn) {
		this.idn = idn;
	}

	public void setIssuerCert(SGCertificate issuerCert) {
		this.issuerCert = issuerCert;
	}
	
	public void setKmCert(SGCertificate kmCert) {
		this.kmCert = kmCert;
	}

	public void setKmCert(byte[] certBytes) throws SGCryptoException {
		setKmCert(SGCertificateFactory.getInstance().generateCertificate(certBytes));
	}

	public void setKmKeyPair(SGKeyPair	kmKeyPair) {
		this.kmKeyPair = kmKeyPair;
	}

	public void setKmPriKey(SGPrivateKey kmPriKey) {
		this.kmPriKey = kmPriKey;
	}

	/**
	 * Spec type 1 together with the password builds the key-management key; setSignPriKey uses
	 * type 0 and a different algorithm constant.
	 */
	public void setKmPriKey(byte[] keyBytes, String password) throws SGCryptoException, SGException {
		setKmPriKey(SGKeyFactory.getInstance(const_.S4(9647)).generatePrivate(
				SGKeySpecFactory.getInstance().getNPKIPrivateKeySpec(1, keyBytes, password)));
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setRandom(byte[] random) {
		this.random = random;
	}

	public void setReferNumber(String referNumber) {
		this.referNumber = referNumber;
	}

	public void setSignCert(SGCertificate signCert) {
		this.signCert = signCert;
	}

	public void setSignCert(byte[] certBytes) throws SGCryptoException {
		setSignCert(SGCertificateFactory.getInstance().generateCertificate(certBytes));
	}
	
	public void setSignKeyPair(SGKeyPair signKeyPair) {
		this.signKeyPair = signKeyPair;
	}
	
	public void setSignPriKey(SGPrivateKey signPriKey) {
		this.signPriKey = signPriKey;
	}

	public void setSignPriKey(byte[] keyBytes, String password) throws SGCryptoException, SGException {
		setSignPriKey(SGKeyFactory.getInstance(const_.S4(9648)).generatePrivate(
				SGKeySpecFactory.getInstance().getNPKIPrivateKeySpec(0, keyBytes, password)));
	}
}
