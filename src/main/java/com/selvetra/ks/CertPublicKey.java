package com.selvetra.ks;

/**
 * A certificate's subject public key, kept as the DER the certificate holds.
 */
public class CertPublicKey {
	public final byte[] encoded;

	public CertPublicKey(byte[] encoded) throws KSException {
		if (encoded == null) {
			throw new KSException(-101);
		}
		// Kept as passed; only null is rejected, and the bytes are not checked as DER.
		this.encoded = encoded;
	}
}
