/*
 * Performs RSA encryption and decryption with a provider Cipher whose algorithm name is fixed at
 * construction. One of the engineInit overloads must run first: it creates a new Cipher and
 * initialises it. A private key uses the requested mode, while a public key or a certificate
 * always encrypts, since certificate init delegates to the public-key overload. engineUpdate and
 * engineDoFinal then pass data to that Cipher and map its exceptions to SGCryptoException.
 */
package com.sg.welleza.api.crypto.impl;

import com.sg.welleza.api.crypto.RsaCipherSPI;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.impl.NPKIPrivateKey;
import com.sg.welleza.api.key.impl.RAWCertificate;
import com.sg.welleza.api.key.impl.RAWPrivateKey;
import com.sg.welleza.api.util.SGUtil;
import com.stealien.const_;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;

import zenvetia.core.javax.crypto.BadPaddingException;
import zenvetia.core.javax.crypto.Cipher;
import zenvetia.core.javax.crypto.IllegalBlockSizeException;
import zenvetia.core.javax.crypto.NoSuchPaddingException;

public class NPKIRsaCipher extends RsaCipherSPI {
	
	private static final String asCipherAlgo[] = new String[] {
		const_.S4(10356),
		const_.S4(10357)
	};
	
	/**
	 * Null until an engineInit succeeds; each engineInit replaces it with a new instance.
	 */
	protected Cipher cipher;
	
	protected String algorithm;
	
	public NPKIRsaCipher() {
		this.algorithm = const_.S4(10358);
	}
	
	public NPKIRsaCipher(String algo) {
		this.algorithm = const_.S4(10359);
		this.algorithm = algo;
	}
	
	private boolean isValidAlgorithm(String algo) {
		boolean flag = false;
		
		for(int i = 0; i < asCipherAlgo.length; i++) {
			if(this.algorithm.equals(asCipherAlgo[i])) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Padding and block-size failures get separate messages so callers can tell a wrong key or
	 * corrupted input from a wrong length.
	 */
	@Override
	public byte[] engineDoFinal(byte[] ins, int offset, int len) throws SGCryptoException {
		try {
			return cipher.doFinal(ins, offset, len);
		} catch (IllegalBlockSizeException e) {
			throw new SGCryptoException(const_.S4(10361), e);
		} catch (BadPaddingException e) {
			throw new SGCryptoException(const_.S4(10360), e);
		}
	}

	@Override
	public void engineInit(int mode, SGPrivateKey key) throws SGCryptoException {
		try {
			PrivateKey prk = null;
			// Only two key types are accepted; the exception raised for any other type is itself
			// caught by the last catch below and rewrapped as its cause, and a null key reaches
			// the same catch through a NullPointerException from getKeyType.
			if(key instanceof NPKIPrivateKey) prk = ((NPKIPrivateKey)key).getPrivateKey();
			else if(key instanceof RAWPrivateKey) prk = ((RAWPrivateKey)key).getPrivateKey();
			else throw new SGCryptoException("invalid PrivateKey Object keyType: " + key.getKeyType());
			
			cipher = Cipher.getInstance(algorithm, "ZenveTia_advance");
			
			// OAEP padding is set only when the algorithm name matches this exact string.
			if(algorithm.equals("RSA-OAEPv2_1")){
				cipher.engineSetPadding("OAEP");
			}
			
			// A mode of 1 is passed through as 1, and every other value, such as 0 or 2, is passed
			// as 2.
			cipher.init(mode==1?1:2, prk);
		} catch (NoSuchAlgorithmException e) {
			throw new SGCryptoException(const_.S4(10366), new Object[]{algorithm}, e);
		}catch (NoSuchProviderException e) {
			throw new SGCryptoException(const_.S4(10365), e);
		}catch (NoSuchPaddingException e) {
			throw new SGCryptoException(const_.S4(10364), e);
		} catch (InvalidKeyException e) {
			throw new SGCryptoException(const_.S4(10363), e);
		} catch (Exception e) {
			throw new SGCryptoException(const_.S4(10362), e);
		}
	}

	@Override
	public void engineInit(SGCertificate cert) throws SGCryptoException {
		try {
			PublicKey k = null;
			// A RAWCertificate supplies its key directly; any other certificate is decoded from
			// its encoding to reach the public key.
			if(cert instanceof RAWCertificate) {
				k = ((RAWCertificate)cert).getPublicKey();
			} else {
				k = SGUtil.getAsn1Decode(cert.getEncoded()).getPublicKey();
			}
			engineInit(k);
		} catch (SGException e) {
			SGCryptoException sge = new SGCryptoException(const_.S4(10367), e);
			sge.initCause(e);
			throw sge;
		}
	}

	@Override
	public void engineInit(SGPrivateKey key) throws SGCryptoException {
		// Private-key init with no explicit mode decrypts.
		engineInit(Cipher.DECRYPT_MODE, key);
	}

	@Override
	public void engineInit(PublicKey key) throws SGCryptoException {
		try {
			cipher = Cipher.getInstance(algorithm, "ZenveTia_advance");
			
			if(algorithm.equals("RSA-OAEPv2_1")){
				cipher.engineSetPadding("OAEP");
			}
			// Public-key init always encrypts.
			cipher.init(Cipher.ENCRYPT_MODE, key);
		} catch (NoSuchAlgorithmException e) {
			throw new SGCryptoException(const_.S4(10372), new Object[]{this.algorithm}, e);
		} catch (NoSuchProviderException e) {
			throw new SGCryptoException(const_.S4(10371), e);
		} catch (NoSuchPaddingException e) {
			throw new SGCryptoException(const_.S4(10370), e);
		} catch (InvalidKeyException e) {
			throw new SGCryptoException(const_.S4(10369), e);
		} catch (Exception e) {
			throw new SGCryptoException(const_.S4(10368), e);
		}
	}

	@Override
	public byte[] engineUpdate(byte[] ins, int offset, int len) throws SGCryptoException {
		// Rejects use before any engineInit.
		if(cipher == null)
			throw new SGCryptoException(const_.S4(10375));
		
		try {
			return cipher.update(ins, offset, len);
		} catch (ArrayIndexOutOfBoundsException e) {
			// A bad offset or length gets its own message, separate from other failures.
			throw new SGCryptoException(const_.S4(10374), e);
		} catch (Exception e) {
			throw new SGCryptoException(const_.S4(10373), e);
		}
	}
}
