/*
 * Picks an RSA cipher implementation at init time and then delegates all work to that
 * RsaCipherSPI. The choice matches the certificate type or private key type against fixed names.
 * Some types map to concrete classes, and others are loaded by class name through ClassUtil with
 * the transformation. A PublicKey always uses NPKIRsaCipher. spi is null until an init call sets
 * it, so init must come before update or doFinal, and each later init replaces the implementation.
 */
package com.sg.welleza.api.crypto;

import com.sg.welleza.api.crypto.impl.JCEWrapperRsaCipher;
import com.sg.welleza.api.crypto.impl.KMRsaCipherWrapper;
import com.sg.welleza.api.crypto.impl.NPKIRsaCipher;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.util.ClassUtil;
import com.stealien.const_;

import java.security.PublicKey;

public class SGRsaCipher {
	/**
	 * ENCRYPT_MODE and DECRYPT_MODE are the op codes passed through init(int, SGPrivateKey) to
	 * engineInit.
	 */
	public static final int			ENCRYPT_MODE			= 0x01;
	public static final int			DECRYPT_MODE			= 0x02;
	/**
	 * The names isValidAlgorithm accepts.
	 */
	private static final String[]	asCipherAlgo			= new String[] { const_.S4(10155), const_.S4(10156) };
	private String					algorithm;
	private String					providerName;
	private RsaCipherSPI				spi;

	public SGRsaCipher() {
		this.providerName = const_.S4(10157);
		this.algorithm = const_.S4(10158);
	}

	public SGRsaCipher(String transformation) {
		this.providerName = const_.S4(10159);
		this.algorithm = const_.S4(10160);
		// The transformation replaces the default set just above; a null transformation is stored
		// as is.
		this.algorithm = transformation;
	}

	public SGRsaCipher(String transformation, String provider) {
		this(transformation);
		this.providerName = provider;
	}

	private void initSpi(SGCertificate cert) throws SGCryptoException {
		// Each matching branch builds a fresh implementation for this.algorithm. A null type
		// throws NullPointerException at equals.
		if(cert.getType().equals(const_.S4(10161)))		spi = new NPKIRsaCipher(this.algorithm);
		else if(cert.getType().equals(const_.S4(10162)))	spi = new JCEWrapperRsaCipher(this.algorithm);
		else if(cert.getType().equals(const_.S4(10163)))	spi = new NPKIRsaCipher(this.algorithm);
		else if(cert.getType().equals(const_.S4(10164)))	spi	= (RsaCipherSPI)ClassUtil.getInstance(const_.S4(10165), this.algorithm);
		else if(cert.getType().equals(const_.S4(10166)))	spi	= (RsaCipherSPI)ClassUtil.getInstance(const_.S4(10167), this.algorithm);
		else 																				spi = null;

		// An unmatched type ends here with an IllegalStateException naming that type.
		if(spi == null) throw new IllegalStateException(const_.S4(10168) + cert.getType());
	}

	private void initSpi(SGPrivateKey key) throws SGCryptoException {
		// A null key is rejected with the checked SGCryptoException.
		if(key == null) throw new SGCryptoException(const_.S4(10189));
		
		if(key.getKeyType().equals(const_.S4(10169)))     		spi = new NPKIRsaCipher(this.algorithm);
		else if(key.getKeyType().equals(const_.S4(10170)))		spi = new NPKIRsaCipher(this.algorithm);
		else if(key.getKeyType().equals(const_.S4(10171)))			spi = new NPKIRsaCipher(this.algorithm);
		else if(key.getKeyType().equals(const_.S4(10172)))			spi = new JCEWrapperRsaCipher(this.algorithm);
		else if(key.getKeyType().equals(const_.S4(10173)))			spi = (RsaCipherSPI)ClassUtil.getInstance(const_.S4(10174), this.algorithm);
		else if(key.getKeyType().equals(const_.S4(10175)))			spi	= (RsaCipherSPI)ClassUtil.getInstance(const_.S4(10176), this.algorithm);
		else if(key.getKeyType().equals(const_.S4(10177)))	spi	= (RsaCipherSPI)ClassUtil.getInstance(const_.S4(10178), this.algorithm);
		else if(key.getKeyType().equals(const_.S4(10179)))   spi = (RsaCipherSPI)ClassUtil.getInstance(const_.S4(10180), this.algorithm);
		else if(key.getKeyType().equals(const_.S4(10181)))   spi = (RsaCipherSPI)ClassUtil.getInstance(const_.S4(10182), this.algorithm);
		else if(key.getKeyType().equals(const_.S4(10183)))    spi = (RsaCipherSPI)ClassUtil.getInstance(const_.S4(10184), this.algorithm);
		else if(key.getKeyType().equals(const_.S4(10185)))    	spi = (RsaCipherSPI)ClassUtil.getInstance(const_.S4(10186), this.algorithm);
		else if(key.getKeyType().equals(const_.S4(10187)))			spi = new KMRsaCipherWrapper(this.algorithm);
		else 																							spi = null;

		if(spi == null) throw new IllegalStateException(const_.S4(10188) + key.getKeyType());
	}

	private boolean isValidAlgorithm(String algorithm) {
		boolean blRet = false;

		// The loop compares this.algorithm, not the parameter, and does not stop at the first
		// match; the result is the same either way.
		for (int i = 0; i < SGRsaCipher.asCipherAlgo.length; i++) if(this.algorithm.equals(SGRsaCipher.asCipherAlgo[i]))	blRet = true;

		return blRet;
	}

	public byte[] doFinal(byte[] input) throws SGCryptoException {
		// The whole array is processed, so a null input throws NullPointerException at
		// input.length.
		return this.spi.engineDoFinal(input, 0, input.length);
	}

	public byte[] doFinal(byte[] input, int offset, int len) throws SGCryptoException {
		return this.spi.engineDoFinal(input, offset, len);
	}

	public void init(int op, SGPrivateKey key) throws SGCryptoException {
		this.initSpi(key);
		// op selects encryption or decryption inside the chosen implementation.
		this.spi.engineInit(op, key);
	}

	public void init(SGCertificate aCert) throws SGCryptoException {
		this.initSpi(aCert);
		this.spi.engineInit(aCert);
	}

	public void init(SGPrivateKey aOwnKey) throws SGCryptoException {
		this.initSpi(aOwnKey);
		// This overload passes no mode, so the implementation's engineInit(SGPrivateKey) decides
		// it.
		this.spi.engineInit(aOwnKey);
	}

	public void init(PublicKey key) throws SGCryptoException {
		// No type dispatch happens here; the implementation is always NPKIRsaCipher.
		this.spi = new NPKIRsaCipher(this.algorithm);
		this.spi.engineInit(key);
	}

	public byte[] update(byte[] input) throws SGCryptoException {
		return this.spi.engineUpdate(input, 0, input.length);
	}

	public byte[] update(byte[] input, int off, int len) throws SGCryptoException {
		return this.spi.engineUpdate(input, off, len);
	}
}
