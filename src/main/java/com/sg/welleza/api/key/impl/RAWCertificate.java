package com.sg.welleza.api.key.impl;

import com.ellazo.security.asn1.DERObjectIdentifier;
import com.sg.welleza.api.exception.SGCertificateException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateExtension;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;

/**
 * A bare public key (its SubjectPublicKeyInfo encoding) standing where a certificate is expected:
 * it has no names, dates, extensions or policies.
 */
public class RAWCertificate implements SGCertificate {
	private final byte[] encoded;
	private final PublicKey publicKey;

	public RAWCertificate(byte[] subjectPublicKeyInfo) throws SGCertificateException {
		this.encoded = subjectPublicKeyInfo;
		try {
			// Only RSA keys parse; any other algorithm fails construction as
			// SGCertificateException.
			this.publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(subjectPublicKeyInfo));
		} catch (Exception e) {
			throw new SGCertificateException(e);
		}
	}

	@Override
	public boolean checkValidity() {
		// A bare key has no validity period, so it is always reported valid.
		return true;
	}

	@Override
	public byte[] getCertVID() {
		return null;
	}

	@Override
	public byte[] getCertVirtualID() {
		return null;
	}

	@Override
	public byte[] getEncoded() {
		return encoded;
	}

	@Override
	public String getEndDate() {
		return null;
	}

	@Override
	public SGCertificateExtension getExtension() {
		return null;
	}

	@Override
	public String getIssuerDN() {
		return null;
	}

	@Override
	public String getKeyAlgorithm() {
		// Always "RSA", since only the RSA key factory built the key.
		return publicKey.getAlgorithm();
	}

	@Override
	public boolean[] getKeyUsage() {
		return null;
	}

	public PublicKey getPublicKey() {
		return publicKey;
	}

	@Override
	public String getSerialNumber() {
		return null;
	}

	@Override
	public String getSigAlgName() {
		return null;
	}

	@Override
	public String getStartDate() {
		return null;
	}

	@Override
	public String getSubjectDN() {
		return null;
	}

	@Override
	public String getType() {
		return "RAW";
	}

	/**
	 * 0 means no version; there is no certificate to take one from.
	 */
	@Override
	public int getVersion() {
		return 0;
	}

	@Override
	public X509Certificate getX509Certificate() {
		// Null, so code that needs an X509 form, such as issuer lookups, cannot use this
		// certificate.
		return null;
	}

	@Override
	public boolean validatePolicy(String oid) {
		// With no policies, every policy check fails.
		return false;
	}

	@Override
	public boolean validatePolicy(String[] oids) {
		// Fails for any list of OIDs, empty included.
		return false;
	}

	@Override
	public void validateUser(String name, String vidCode) throws SGCertificateException {
		// There is no subject identity to match, so every user check throws the same error.
		throw new SGCertificateException("sg.certificate.noVID");
	}

	@Override
	public void validateUser(String name, String vidCode, DERObjectIdentifier oid) throws SGCertificateException {
		throw new SGCertificateException("sg.certificate.noVID");
	}

	@Override
	public void validateUser(String name, String vidCode, String attrName) throws SGCertificateException {
		throw new SGCertificateException("sg.certificate.noVID");
	}

	@Override
	public void validateUser(String name, byte[] vidData, String attrName) throws SGCertificateException {
		throw new SGCertificateException("sg.certificate.noVID");
	}
}
