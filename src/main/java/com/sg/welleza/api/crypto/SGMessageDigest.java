/*
 * Computes message digests with a MessageDigest from the "ZenveTia_advance" provider. The
 * algorithm comes from the crypto configuration when one exists, otherwise from a constant or the
 * caller. Input is fed with update and finished with digest, and the static digestData runs both
 * steps on a fresh default instance. doFinal clears only the data and algorithm fields, so the
 * engine stays usable while getAlgorithm returns null.
 */
package com.sg.welleza.api.crypto;

import com.ellazo.crypto.config.CryptoConfig;
import com.sg.welleza.api.exception.SGCryptoException;
import com.stealien.const_;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import zenvetia.core.javax.crypto.MessageDigest;

public class SGMessageDigest {
	byte[]			data			= null;
	String			algorithm;
	private MessageDigest	md;
	
	public SGMessageDigest() throws SGCryptoException {
		// This default holds only when CryptoConfig.getInstance() is null.
		this.algorithm = const_.S4(10130);

		md							= null;

		if(CryptoConfig.getInstance() != null)
			this.algorithm = CryptoConfig.getInstance().getCryptoInfo().getMessageDigestAlg().getName();

		this.initAlgorithm(this.algorithm);
	}

	public SGMessageDigest(String algorithm) throws SGCryptoException {
		// Overwritten at once by initAlgorithm with the argument, even when that argument is null.
		this.algorithm = const_.S4(10131);

		md							= null;

		this.initAlgorithm(algorithm);
	}

	public static byte[] digestData(byte[] a_data) throws SGCryptoException {
		SGMessageDigest md = new SGMessageDigest();
		md.update(a_data);
		return md.digest();
	}
	
	private void initAlgorithm(String algorithm) throws SGCryptoException {
		this.algorithm = algorithm;
		
		try {
			// NoSuchAlgorithmException and NoSuchProviderException map to separate messages; only
			// the first carries the algorithm name.
			this.md = MessageDigest.getInstance(this.algorithm, "ZenveTia_advance");
		} catch(NoSuchAlgorithmException e) {
			throw new SGCryptoException(const_.S4(10133), new Object[] { this.algorithm }, e);
		} catch(NoSuchProviderException e) {
			throw new SGCryptoException(const_.S4(10132), e);
		}
	}

	public byte[] digest() {
		return this.md.digest();
	}
	public byte[] digest(byte[] data) {
		// Null is checked only here; update(byte[]) has no check and throws NullPointerException
		// on null.
		if(data == null) 	throw new IllegalArgumentException(const_.S4(10134));

		return this.digest(data, 0, data.length);
	}
	
	public byte[] digest(byte[] data, int off, int len) {
		this.update(data, off, len);

		// The engine is not reset first, so the digest also covers input given earlier through
		// update.
		return this.md.digest();
	}

	public void doFinal() {
		this.data	= null;
		this.algorithm = null;
	}

	public String getAlgorithm() {
		return this.algorithm;
	}
	
	public int getDigestLength() {
		return this.md.getDigestLength();
	}

	public void reset() {
		this.md.reset();
	}

	public void update(byte[] data) {
		this.update(data, 0, data.length);
	}

	public void update(byte[] data, int off, int len) {
		this.md.update(data, off, len);
	}
}
