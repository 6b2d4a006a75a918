/*
 * Adapts one engine from the ellazo crypto library to the SGBlockCipher.SPI interface, choosing it
 * from an algorithm string that is either a bare name or name/mode/padding. Both constructors fix
 * the algorithm and then call initBlockSize, which builds the engine and caches its block size, so
 * a bad string fails at construction with IllegalArgumentException. Callers must call engineInit
 * with a key, and with an IV if one is needed, before engineUpdate or engineDoFinal. Those methods
 * feed data to the same shared engine, and the doFinal failures come back as SGCryptoException.
 */
package com.sg.welleza.api.crypto.impl;

import com.ellazo.crypto.config.CryptoConfig;
import com.ellazo.km.KMSecretKey;
import com.ellazo.logging.Logger;
import com.ellazo.logging.LoggerFactory;
import com.ellazo.security.crypto.engine.AESEngine;
import com.ellazo.security.crypto.engine.BlockCipher;
import com.ellazo.security.crypto.engine.DESEngine;
import com.ellazo.security.crypto.engine.DESedeEngine;
import com.ellazo.security.crypto.engine.RC2Engine;
import com.ellazo.security.crypto.engine.RC4Engine;
import com.sg.welleza.api.crypto.SGBlockCipher;
import com.sg.welleza.api.crypto.SGSecretKey;
import com.sg.welleza.api.exception.SGCryptoException;
import com.stealien.StringTable;

import java.util.StringTokenizer;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * 대칭키 암호 알고리즘을 사용하기 위한 API
 */
public class PbeBlockCipher implements SGBlockCipher.SPI {
	private static Logger log = LoggerFactory.getInstance().getLogger(SGBlockCipher.class);
	
	/**
	 * These values are handed to the engine unchanged as the mode in engineInit, so callers may
	 * also pass the javax.crypto.Cipher constants directly.
	 */
	public static final int ENCRYPT_MODE = 1;			// 암호화 변수(JCE 상수와 동일하게)
	public static final int DECRYPT_MODE = 2;			// 복호화 변수(JCE 상수와 동일하게)
	
	protected String algorithm;							// 암호 알고리즘
	/**
	 * initBlockSize sets this to the name part only, for example AES for AES/CBC/PKCS5Padding, and
	 * engineInit uses it as the key's algorithm name.
	 */
	protected String cipherAlgorithm;					// Cipher 알고리즘
	/**
	 * This stays null until initBlockSize succeeds, and checkState throws IllegalStateException
	 * while it is null.
	 */
	protected BlockCipher cipher = null;
	/**
	 * getBlockSize returns this cached value and asks the engine only when the value is 0 or less.
	 */
	protected int blockSize = 0;
	
	/**
	 * The algorithm comes from the global CryptoConfig when one is available and otherwise stays
	 * at the StringTable default, and the engine is built immediately in either case.
	 */
	public PbeBlockCipher() {
		algorithm = StringTable.get(10482);
		cipherAlgorithm = StringTable.get(10483);
		if(CryptoConfig.getInstance() != null) {
			algorithm = CryptoConfig.getInstance().getCryptoInfo().getEncryptionAlg().getName();
		}
		initBlockSize();
	}
	
	/**
	 * 암/복호화 할 알고리즘을 설정한다.
	 * 
	 * @param algorithm 암/복호화 알고리즘
	 */
	public PbeBlockCipher(String algorithm) {
		this.algorithm = StringTable.get(10484);
		this.cipherAlgorithm = StringTable.get(10485);
		// The caller's string replaces the default. A null string makes indexOf in initBlockSize
		// throw NullPointerException.
		this.algorithm = algorithm;
		initBlockSize();
	}
	
	private void checkState() {
		if (cipher == null) {
			throw new IllegalStateException(StringTable.get(10486));
		}
	}

	// 알고리즘 문자열("알고리즘/모드/패딩")을 분해하여 엔진을 생성한다.
	private void initBlockSize() {
		// i is the first slash and j is the second. For AES/CBC/PKCS5Padding, i=3 and j=7, which
		// gives the name AES, mode CBC and padding PKCS5Padding.
		int i = this.algorithm.indexOf('/');
        int j=this.algorithm.indexOf('/', i+1);

        String cipherAlgorithm = null;
        // A bare name keeps the same StringTable default for both mode and padding.
        String mode = StringTable.get(10488);
        String padding = mode;
        String suffix = StringTable.get(10487);
        if (i == -1) {
        	cipherAlgorithm = this.algorithm;
        } else if ((j == -1)) {
        	throw new IllegalArgumentException(
            		StringTable.get(10489)+ algorithm + suffix);
        } else {
        	cipherAlgorithm = this.algorithm.substring(0, i);
            mode = this.algorithm.substring(i+1, j);
            padding = this.algorithm.substring(j+1);
        }
        this.cipherAlgorithm = cipherAlgorithm;
        
		try {
            // Names are compared without regard to case, and the four AES names all create the
            // same AESEngine.
            if (cipherAlgorithm.equalsIgnoreCase("AES")){
            	cipher = new AESEngine();
            } else if (cipherAlgorithm.equalsIgnoreCase("AES128")){
            	cipher = new AESEngine();
            } else if (cipherAlgorithm.equalsIgnoreCase("AES192")){
            	cipher = new AESEngine();
            } else if (cipherAlgorithm.equalsIgnoreCase("AES256")){
            	cipher = new AESEngine();
            } else if (cipherAlgorithm.equalsIgnoreCase("DES")){
            	cipher = new DESEngine();
            } else if (cipherAlgorithm.equalsIgnoreCase("RC2")){
            	cipher = new RC2Engine();
            } else if (cipherAlgorithm.equalsIgnoreCase("RC4")){
            	cipher = new RC4Engine();
            } else if (cipherAlgorithm.equalsIgnoreCase("DESede")){
            	cipher = new DESedeEngine();
            } else {
            	throw new IllegalArgumentException("not supported Cipher Algorithm (algorithm: "+cipherAlgorithm + suffix);
            }
            // If the engine rejects the mode or padding, the handlers below turn that into the
            // constructor's IllegalArgumentException.
            cipher.setMode(mode);
            cipher.setPadding(padding);
            blockSize = cipher.getBlockSize();
        } catch(IllegalArgumentException e) {
        	throw e;
        } catch(Exception e) {
        	IllegalArgumentException ex = new IllegalArgumentException(e.getMessage());
        	ex.initCause(e);
        	throw ex;
        }
	}

	@Override
	public byte[] engineDoFinal() throws SGCryptoException {
		checkState();
		try {
			// Ends the current operation with no further input and returns what the engine still
			// has to output. A block-size error gets a StringTable message, while a padding error
			// keeps the engine's own message.
			return cipher.doFinal(new byte[0], 0, 0);
		} catch(IllegalBlockSizeException e) {
			throw new SGCryptoException(StringTable.get(10490), e);
		} catch(BadPaddingException e) {
			throw new SGCryptoException(e);
		}
	}

	@Override
	public byte[] engineDoFinal(byte[] encryptedText) throws SGCryptoException {
		// A null array throws NullPointerException here, before checkState runs.
		return engineDoFinal(encryptedText, 0, encryptedText.length);
	}

	@Override
	public byte[] engineDoFinal(byte[] encryptedText, int offset, int length) throws SGCryptoException {
		checkState();
		try {
			// Every engine exception, checked or unchecked, is wrapped in SGCryptoException.
			return cipher.doFinal(encryptedText, offset, length);
		} catch(Exception e) {
			throw new SGCryptoException(e);
		}
	}
	
	public void init(int mode, KMSecretKey key) throws SGCryptoException {
	}

	@Override
	public void engineInit(int mode, SGSecretKey key) throws SGCryptoException {
		// The raw session key bytes are wrapped in a BlockCipherKey named by cipherAlgorithm. When
		// the key's IV is null, the engine gets no IV parameters.
		byte[] sessionKey = key.getKey();
		StringTokenizer tokenizer = new StringTokenizer(algorithm, StringTable.get(10491));
		tokenizer.nextToken();
		try {
			SecretKey jceKey = new BlockCipherKey(cipherAlgorithm, sessionKey);

			Object[] params = new Object[1];
			// The message argument is filled only for the two known modes; for any other mode it
			// stays null.
			if(mode == ENCRYPT_MODE) 
				params[0] = "Encryption";
			else if(mode == DECRYPT_MODE)
				params[0] = "Decryption";
			
			// The SGCryptoException thrown here names the mode in its message, and the catch below
			// wraps it once more.
			if (cipher == null) {
				throw new SGCryptoException("sg.blockcipher.failModuleInitialization", params);
			}

			byte[] iv = key.getIv();
			if(iv == null)
				cipher.init(mode, jceKey);
			else {
				cipher.init(mode, jceKey, new IvParameterSpec(iv), null);					
			}
		} catch(Exception e) {
			// Any failure while wrapping the key or initialising the engine ends up as
			// SGCryptoException with the cause attached.
			throw new SGCryptoException(StringTable.get(10492), e);
		}
	}

	@Override
	public byte[] engineUpdate(byte[] text) throws SGCryptoException {
		return engineUpdate(text, 0, text.length);
	}

	@Override
	public byte[] engineUpdate(byte[] text, int offset, int length) throws SGCryptoException {
		checkState();
		// Unlike doFinal, nothing here is wrapped, so only unchecked engine exceptions can escape.
		return cipher.update(text, offset, length);
	}

	@Override
	public int getBlockSize() {
		// The engine is consulted only when the size cached at construction was not positive.
		if(blockSize > 0) return blockSize;
		
		checkState();
		return cipher.getBlockSize();
	}

	@Override
	public byte[] getIV() {
		checkState();
		return cipher.getIV();
	}

	@Override
	public int getOutputSize(int inputLength) {
		checkState();
		// Callers can use this to size output buffers for inputLength bytes before calling
		// engineDoFinal.
		return cipher.getOutputSize(inputLength);
	}


	/**
	 * A minimal SecretKey that lets the engine accept the raw bytes as a javax.crypto key. The
	 * constructor keeps the caller's array itself, while getEncoded hands out a clone each time.
	 */
	static class BlockCipherKey implements SecretKey {
		private byte[] keyBytes;
		private String algorithm;
		
		BlockCipherKey(String algorithm, byte[] keyBytes) {
			this.keyBytes = keyBytes;
			this.algorithm = algorithm;
		}
		@Override
		public String getAlgorithm() {
			return algorithm;
		}
		@Override
		public byte[] getEncoded() {
			return keyBytes.clone();
		}
		@Override
		public String getFormat() {
			return new String(StringTable.get(10481));
		}
	}

	@Override
	public void reset() {
		// Resets by running doFinal on empty input and discarding both the output and any
		// exception. Before an engine exists it does nothing.
		try {
			if (cipher != null) {
				cipher.doFinal(new byte[0], 0, 0);
			}
		} catch(Exception e){}		
	}
}
