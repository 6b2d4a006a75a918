package com.selvetra.ks;

/**
 * A parsed certificate with its issuer name also as info, the name the store files it under.
 */
public class X509Info extends CertificateInfo {
	public CertName info;

	public X509Info() {
	}

	public X509Info(byte[] der) throws KSException {
		super(der);
		// info is the same object as issuer. The no-argument constructor leaves both unset.
		info = issuer;
	}
}
