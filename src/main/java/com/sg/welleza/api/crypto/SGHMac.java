/*
 * Wraps a keyed MAC engine from the "ZenveTia_advance" provider. The algorithm name comes from a
 * constant, from the configured message-digest algorithm with a constant prefix, or from the
 * caller. Each constructor resolves the engine through initAlgorithm, and init must supply a
 * secret key before update or digest. Lookup failures become SGCryptoException. The digest
 * overloads that take data feed it through update first and then finish with doFinal.
 */
package com.sg.welleza.api.crypto;

import com.ellazo.crypto.config.CryptoConfig;
import com.sg.welleza.api.exception.SGCryptoException;
import com.stealien.const_;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import zenvetia.core.javax.crypto.Mac;
import zenvetia.core.javax.crypto.ShortBufferException;
import zenvetia.core.javax.crypto.spec.SecretKeySpec;

/**
 * Wraps a Mac from the "ZenveTia_advance" provider. A constructor either leaves mac set or throws,
 * so the null checks below only fire if that changes.
 */
public class SGHMac {
	private Mac	mac					= null;
	private String	algorithm;
			
	public SGHMac() throws SGCryptoException {
		// This default is kept only when CryptoConfig.getInstance() returns null; otherwise the
		// next statement replaces it with the prefixed configured digest name.
		algorithm = const_.S4(10117);
		
		if(CryptoConfig.getInstance() != null)
			algorithm = const_.S4(10118) + CryptoConfig.getInstance().getCryptoInfo().getMessageDigestAlg().getName();
		
		this.initAlgorithm(algorithm);
	}
	
	public SGHMac(String algorithm) throws SGCryptoException {
		// The value set here is overwritten in initAlgorithm, which stores the argument unless it
		// is null or empty.
		this.algorithm = const_.S4(10119);

		this.initAlgorithm(algorithm);
	}
	
	private void initAlgorithm(String algorithm) throws SGCryptoException {
		if (!this.isValidAlgorithm(algorithm))
			throw new SGCryptoException(const_.S4(10120), new Object[] { algorithm });
		
		// A null or empty name falls back to a constant name; any other name is used exactly as
		// given.
		this.algorithm = (algorithm != null && algorithm.length() >= 1) ? algorithm : const_.S4(10121);

		try {
			// The two-argument lookup binds the engine to the named provider. A missing provider
			// gives NoSuchProviderException, which is reported with its own message below.
			this.mac = Mac.getInstance(this.algorithm, "ZenveTia_advance");
		} catch(NoSuchAlgorithmException e) {
			throw new SGCryptoException(const_.S4(10120), new Object[] { algorithm }, e);
		} catch(NoSuchProviderException e) {
			throw new SGCryptoException(const_.S4(10122), e);
		}
	}
	
	// Every algorithm is accepted here; the provider lookup rejects unknown ones.
	private boolean isValidAlgorithm(String algorithm) {
		return true;
	}
	
	public void digest(byte[] outbuf, int offset) throws SGCryptoException {
		if(this.mac == null) throw new IllegalStateException(const_.S4(10123));

		try {
			// A ShortBufferException from the engine is wrapped, so callers see only
			// SGCryptoException.
			this.mac.doFinal(outbuf, offset);
		} catch(ShortBufferException e) {
			throw new SGCryptoException(e);
		}
	}

	public byte[] digest() {
		if(this.mac == null) throw new IllegalStateException(const_.S4(10124));
		else								return this.mac.doFinal();
	}
	/**
	 * The engine is not reset first, so the MAC covers any bytes fed earlier through update plus
	 * data.
	 */
	public byte[] digest(byte[] data) {
		this.update(data);

		return this.digest();
	}

	public byte[] digest(byte[] data, int off, int len) {
		this.update(data, off, len);

		return this.digest();
	}

	public String getAlgorithm() {
		if(this.mac == null) throw new IllegalStateException(const_.S4(10125));
		else								return this.mac.getAlgorithm();
	}

	public int getMacLength() {
		if(this.mac == null) throw new IllegalStateException(const_.S4(10126));
		else								return this.mac.getMacLength();
	}

	public void init(SGSecretKey hmackey) throws SGCryptoException {
		// The key bytes from the SGSecretKey are wrapped in a SecretKeySpec under a fixed
		// algorithm name.
		SecretKeySpec	macKey		= new SecretKeySpec(hmackey.getKey(), const_.S4(10127));
		try {
			// An InvalidKeyException raised here is rethrown as SGCryptoException.
			this.mac.init(macKey);
		} catch(InvalidKeyException e) {
			throw new SGCryptoException(const_.S4(10128), e);
		}
	}
	
	public void reset() {
		if(this.mac == null) throw new IllegalStateException(const_.S4(10129));
		else								this.mac.reset();
	}

	public void update(byte[] data) {
		// A null data throws NullPointerException at data.length before the engine is reached.
		this.update(data, 0, data.length);
	}
	
	public void update(byte[] data, int off, int len) {
		// The range goes straight to the engine, so off and len must lie within data.
		this.mac.update(data, off, len);
	}
}
