package com.ellazo.security.provider;

import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.x509.X509Name;

import java.io.IOException;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * An X.509 certificate read by this provider: the platform's certificate, whose issuer and
 * subject DNs are X509Names.
 */
public class X509CertificateObject extends X509Certificate {
	/**
	 * Every X509Certificate method passes through to this platform certificate; only the two DN
	 * getters differ.
	 */
	private final X509Certificate c;

	public X509CertificateObject(X509Certificate c) {
		this.c = c;
	}

	/**
	 * Returns an X509Name rather than the platform's principal, so callers may cast the result to
	 * X509Name.
	 */
	public Principal getIssuerDN() {
		return name(c.getIssuerX500Principal());
	}

	public Principal getSubjectDN() {
		return name(c.getSubjectX500Principal());
	}

	/**
	 * Re-parses the principal's DER encoding into an X509Name. If the encoding fails to parse, the
	 * IOException becomes an unchecked IllegalStateException, because getIssuerDN and getSubjectDN
	 * declare no checked exceptions.
	 */
	private static X509Name name(X500Principal p) {
		try {
			return X509Name.getInstance(ASN1Object.fromByteArray(p.getEncoded()));
		} catch (IOException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
		c.checkValidity();
	}

	public void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException {
		c.checkValidity(date);
	}

	public int getVersion() {
		return c.getVersion();
	}

	public BigInteger getSerialNumber() {
		return c.getSerialNumber();
	}

	public Date getNotBefore() {
		return c.getNotBefore();
	}

	public Date getNotAfter() {
		return c.getNotAfter();
	}

	public byte[] getTBSCertificate() throws CertificateEncodingException {
		return c.getTBSCertificate();
	}

	public byte[] getSignature() {
		return c.getSignature();
	}

	public String getSigAlgName() {
		return c.getSigAlgName();
	}

	public String getSigAlgOID() {
		return c.getSigAlgOID();
	}

	public byte[] getSigAlgParams() {
		return c.getSigAlgParams();
	}

	public boolean[] getIssuerUniqueID() {
		return c.getIssuerUniqueID();
	}

	public boolean[] getSubjectUniqueID() {
		return c.getSubjectUniqueID();
	}

	public boolean[] getKeyUsage() {
		return c.getKeyUsage();
	}

	public int getBasicConstraints() {
		return c.getBasicConstraints();
	}

	public byte[] getEncoded() throws CertificateEncodingException {
		return c.getEncoded();
	}

	public void verify(PublicKey key) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException,
			NoSuchProviderException, SignatureException {
		c.verify(key);
	}

	public void verify(PublicKey key, String sigProvider) throws CertificateException, NoSuchAlgorithmException,
			InvalidKeyException, NoSuchProviderException, SignatureException {
		c.verify(key, sigProvider);
	}

	public String toString() {
		return c.toString();
	}

	public PublicKey getPublicKey() {
		return c.getPublicKey();
	}

	public boolean hasUnsupportedCriticalExtension() {
		return c.hasUnsupportedCriticalExtension();
	}

	public Set<String> getCriticalExtensionOIDs() {
		return c.getCriticalExtensionOIDs();
	}

	public Set<String> getNonCriticalExtensionOIDs() {
		return c.getNonCriticalExtensionOIDs();
	}

	public byte[] getExtensionValue(String oid) {
		return c.getExtensionValue(oid);
	}
}
