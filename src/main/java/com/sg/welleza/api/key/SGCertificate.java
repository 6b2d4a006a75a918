package com.sg.welleza.api.key;

import com.ellazo.security.asn1.DERObjectIdentifier;
import com.sg.welleza.api.exception.SGCertificateException;

import java.io.IOException;
import java.security.cert.X509Certificate;

/**
 * A certificate of one of the toolkit's types (NPKI, GPKI).
 */
public interface SGCertificate {

	boolean checkValidity();

	byte[] getCertVID() throws SGCertificateException, IOException;

	byte[] getCertVirtualID() throws SGCertificateException, IOException;

	byte[] getEncoded();

	String getEndDate();

	/**
	 * Each getter of the extension object returns null when that extension is absent.
	 */
	SGCertificateExtension getExtension();

	String getIssuerDN();

	String getKeyAlgorithm();

	boolean[] getKeyUsage();

	String getSerialNumber();

	String getSigAlgName();

	String getStartDate();

	String getSubjectDN();

	String getType();

	int getVersion();

	/**
	 * This is the platform form of the certificate; RegInfoBuilder takes the issuer's public key
	 * from it.
	 */
	X509Certificate getX509Certificate();

	boolean validatePolicy(String oid) throws SGCertificateException;

	boolean validatePolicy(String[] oids) throws SGCertificateException;

	/**
	 * The four validateUser forms differ only in how the VID value and its attribute are given.
	 */
	void validateUser(String name, String vidCode) throws SGCertificateException;

	void validateUser(String name, String vidCode, DERObjectIdentifier oid) throws SGCertificateException;

	void validateUser(String name, String vidCode, String attrName) throws SGCertificateException;

	void validateUser(String name, byte[] vidData, String attrName) throws SGCertificateException;
}
