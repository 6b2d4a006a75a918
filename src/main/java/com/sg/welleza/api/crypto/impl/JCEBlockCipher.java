/*
 * Wraps a symmetric block Cipher taken from the provider named in each getInstance call, chosen by
 * algorithm name from CryptoConfig or the constructor. The constructor already creates the Cipher
 * to learn its block size; engineInit then builds a SecretKey from the raw key bytes, using the
 * part of the algorithm name before the first const_ delimiter, and initialises the cipher with or
 * without an IV. engineUpdate and engineDoFinal stream data through that cipher; the doFinal
 * paths, engineUpdate, getIV and getOutputSize all pass checkState first.
 */
package com.sg.welleza.api.crypto.impl;

import com.ellazo.crypto.config.CryptoConfig;
import com.ellazo.km.KMSecretKey;
import com.ellazo.logging.Logger;
import com.ellazo.logging.LoggerFactory;
import com.sg.welleza.api.crypto.SGBlockCipher;
import com.sg.welleza.api.crypto.SGSecretKey;
import com.sg.welleza.api.exception.SGCryptoException;
import com.stealien.const_;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.StringTokenizer;

import zenvetia.core.javax.crypto.BadPaddingException;
import zenvetia.core.javax.crypto.Cipher;
import zenvetia.core.javax.crypto.IllegalBlockSizeException;
import zenvetia.core.javax.crypto.SecretKey;
import zenvetia.core.javax.crypto.SecretKeyFactory;
import zenvetia.core.javax.crypto.spec.IvParameterSpec;
import zenvetia.core.javax.crypto.spec.SecretKeySpec;

public class JCEBlockCipher implements SGBlockCipher.SPI {

    /**
     * Mode values that engineInit compares against to name the operation in its
     * uninitialised-cipher error.
     */
    public static final int ENCRYPT_MODE = 1;

    public static final int DECRYPT_MODE = 2;

    private static Logger log = LoggerFactory.getInstance().getLogger(
            SGBlockCipher.class);

    protected String algorithm = const_.S4(10286);

    protected Cipher cipher = null;

    protected int blockSize = 0;

    /**
     * When CryptoConfig is present, its configured encryption algorithm replaces the const_
     * default before the cipher is created; otherwise the default name is used.
     */
    public JCEBlockCipher() {
        if (CryptoConfig.getInstance() != null)
            algorithm = CryptoConfig.getInstance().getCryptoInfo()
                    .getEncryptionAlg().getName();
        initBlockSize();
    }

    public JCEBlockCipher(String algo) {
        algorithm = const_.S4(10287);
        algorithm = algo;
        initBlockSize();
    }

    private void checkState() {
        if (cipher == null) {
            throw new IllegalStateException(const_.S4(10288));
        }
    }

    /**
     * Any failure to obtain the cipher, such as an unknown algorithm or a provider that is not
     * registered, becomes an unchecked RuntimeException, so construction fails rather than
     * finishing with cipher left null.
     */
    private void initBlockSize() {
        try {
            cipher = Cipher.getInstance(algorithm, "ZenveTia_advance");
            blockSize = cipher.getBlockSize();
        } catch (Exception e) {
            throw new RuntimeException(const_.S4(10289), e);
        }
    }

    /**
     * Finishes a multi-part operation with no further input; an IllegalStateException from a
     * cipher that was never initialised is rethrown as SGCryptoException.
     */
    public byte[] engineDoFinal() throws SGCryptoException {
        checkState();
        try {
            return cipher.doFinal();
        } catch (IllegalStateException e) {
            throw new SGCryptoException(const_.S4(10291), e);
        } catch (IllegalBlockSizeException e) {
            throw new SGCryptoException(const_.S4(10290), e);
        } catch (BadPaddingException e) {
            throw new SGCryptoException(e);
        }
    }

    public byte[] engineDoFinal(byte[] CipherText) throws SGCryptoException {
        return engineDoFinal(CipherText, 0, CipherText.length);
    }

    /**
     * ctByteLen is passed as the input offset and cipherBlockSize as the length, which is why
     * engineDoFinal(byte[]) covers the whole array by passing 0 and its length.
     */
    public byte[] engineDoFinal(byte[] CipherText, int ctByteLen,
            int cipherBlockSize) throws SGCryptoException {
        checkState();
        try {
            return cipher.doFinal(CipherText, ctByteLen, cipherBlockSize);
        } catch (IllegalBlockSizeException e) {
            throw new SGCryptoException(const_.S4(10293), e);
        } catch (BadPaddingException e) {
            throw new SGCryptoException(const_.S4(10292), e);
        } catch (Exception e) {
            throw new SGCryptoException(e);
        }
    }

    public void engineInit(int mode, SGSecretKey bkey)
            throws SGCryptoException {
        byte[] pbKey = bkey.getKey();
        // For a name of the form A, delimiter, B, delimiter, C, the key algorithm is A, while the
        // cipher itself keeps using the full name.
        String stAlgorithm = new StringTokenizer(algorithm, const_.S4(10294)).nextToken();

        try {

            SecretKeyFactory keyFactory;
            SecretKeySpec s = new SecretKeySpec(pbKey, stAlgorithm);

            keyFactory = SecretKeyFactory.getInstance(stAlgorithm,
                    "ZenveTia_advance");
            SecretKey cryKey = keyFactory.generateSecret(s);

            // arrs names the requested mode for the error below; a mode other than ENCRYPT_MODE or
            // DECRYPT_MODE leaves its single entry null.
            Object[] arrs = new Object[1];
            if (mode == ENCRYPT_MODE)
                arrs[0] = "Encryption";
            else if (mode == DECRYPT_MODE)
                arrs[0] = "Decryption";

            if (cipher == null) {
                // Being thrown inside the try, this exception is caught by the catch-all below and
                // wrapped again under that catch's message.
                throw new SGCryptoException(
                        "sg.blockcipher.failModuleInitialization", arrs);
            }

            byte[] iv = bkey.getIv();
            // Without an IV from the key the cipher is initialised on the key alone; with one, the
            // IV is passed through an IvParameterSpec.
            if (iv == null) {
                cipher.init(mode, cryKey);
            } else {
                IvParameterSpec ivSpec = new IvParameterSpec(iv);
                cipher.init(mode, cryKey, ivSpec);
            }
        } catch (NoSuchAlgorithmException e) {
            throw new SGCryptoException(const_.S4(10298), e);
        } catch (NoSuchProviderException e) {
            throw new SGCryptoException(const_.S4(10297), e);
        } catch(InvalidKeySpecException e){
            throw new SGCryptoException(const_.S4(10296), e);
        } catch (Exception e) {
            throw new SGCryptoException(const_.S4(10295), e);
        }
    }

    public byte[] engineUpdate(byte[] input) throws SGCryptoException {
        return engineUpdate(input, 0, input.length);
    }

    public byte[] engineUpdate(byte[] input, int offset, int len)
            throws SGCryptoException {
        checkState();
        return cipher.update(input, offset, len);
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public int getBlockSize() {
        // Returns the size cached by the constructor; only when that is zero or less is the cipher
        // asked again, after checkState.
        if (blockSize > 0)
            return blockSize;
        checkState();
        return cipher.getBlockSize();
    }

    public byte[] getIV() {
        checkState();
        return cipher.getIV();
    }

    public int getOutputSize(int inputLen) {
        checkState();
        return cipher.getOutputSize(inputLen);
    }

    public void init(int mode, KMSecretKey key) throws SGCryptoException {

    }

    /**
     * Calls doFinal to end any pending operation and discards both its output and every exception,
     * such as padding errors from partial input.
     */
    public void reset() {
        try {
            if (cipher != null) {
                cipher.doFinal();
            }
        } catch (Exception ex) {
            ;
        }

    }
}
