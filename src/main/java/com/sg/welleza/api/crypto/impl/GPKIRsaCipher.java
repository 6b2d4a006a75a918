/*
 * Performs RSA encryption and decryption through a Cipher for the configured algorithm name, taken
 * from the provider named in each getInstance call. Callers first call an engineInit overload: a
 * public key or certificate sets up encryption, while an SGPrivateKey is decrypted with its own
 * password through Pkcs5, unpacked from ASN.1 and used for the given mode, or decryption by
 * default. engineUpdate and engineDoFinal then run on the Cipher held in the cipher field, which
 * every init replaces. Provider, padding and key errors are rethrown as SGCryptoException with a
 * message per cause.
 */
package com.sg.welleza.api.crypto.impl;

import com.gpki.gpkiapi.pkcs.Pkcs5;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DEROctetString;
import com.sg.welleza.api.crypto.RsaCipherSPI;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.util.SGUtil;
import com.stealien.const_;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;

import zenvetia.core.javax.crypto.BadPaddingException;
import zenvetia.core.javax.crypto.Cipher;
import zenvetia.core.javax.crypto.IllegalBlockSizeException;
import zenvetia.core.javax.crypto.NoSuchPaddingException;
import zenvetia.core.provider.rsa.RSAPrivateCrtKey;

/**
 * RSA Cipher 클래스.
 *
 */
public class GPKIRsaCipher extends RsaCipherSPI {

    /**
     * The two algorithm names that isValidAlgorithm compares against.
     */
    private static final String[] asCipherAlgo = { const_.S4(10241), const_.S4(10242) };

    protected String algorithm;

    protected Cipher cipher ;

    public GPKIRsaCipher() {
        algorithm=const_.S4(10243);
    }

    /**
     * The algo argument replaces the const_ value assigned just before it, so algo is the name
     * later passed to Cipher.getInstance.
     */
    public GPKIRsaCipher(String algo){
        algorithm=const_.S4(10244);
        algorithm = algo;
    }

    /**
     * Returns true when the algorithm field equals any entry of asCipherAlgo; the loop scans every
     * entry rather than stopping at the first match.
     */
    private boolean isValidAlgorithm(String algoName)
    {
        boolean bResult = false;
        for (int i = 0; i < asCipherAlgo.length; i++) {
            if (algorithm.equals(asCipherAlgo[i])) {
                bResult = true;
            }
        }
        return bResult;
    }

    /**
     * Hands the arguments straight to cipher.doFinal(input, offset, length), so ctByteLen acts as
     * the start offset and cipherBlockSize as the byte count; an engineInit call must come first
     * to set cipher.
     */
    public byte[] engineDoFinal(byte[] CipherText, int ctByteLen,
                                int cipherBlockSize) throws SGCryptoException {
        try {
            return cipher.doFinal(CipherText,ctByteLen,cipherBlockSize);
        }
        catch (IllegalBlockSizeException e) {
            throw new SGCryptoException(const_.S4(10246), e);
        }
        catch (BadPaddingException e) {
            throw new SGCryptoException(const_.S4(10245), e);
        }
    }

    public void engineInit(int mode, SGPrivateKey key)
            throws SGCryptoException {
        try {
            Pkcs5 p5 = new Pkcs5();

            // The stored key bytes are decrypted with the key's password, parsed as an ASN.1
            // sequence, and the octet string at index 2 supplies the encoding from which the RSA
            // CRT private key is built.
            ASN1Sequence list = ASN1Sequence.getInstance(ASN1Object.fromByteArray(p5.decrypt(key.getEncoded(), key
                                              .getPassword()).getKey()));
            DEROctetString octet = DEROctetString.getInstance(list.getObjectAt(2));
            RSAPrivateCrtKey _pair = new RSAPrivateCrtKey(octet.getOctets());

            // Each init creates a new Cipher, so state from an earlier init is dropped. The
            // ZenveTia_advance provider must be registered.
            cipher = Cipher.getInstance(algorithm, "ZenveTia_advance");
            cipher.init(mode, _pair);
        }
        catch (NoSuchAlgorithmException e) {
            throw new SGCryptoException(const_.S4(10251), new Object[] { algorithm}, e);
        }
        catch (NoSuchProviderException e) {
            throw new SGCryptoException(const_.S4(10250), e);
        }
        catch (NoSuchPaddingException e) {
            throw new SGCryptoException(const_.S4(10249), e);
        }
        catch (InvalidKeyException e) {
            throw new SGCryptoException(const_.S4(10248), e);
        }
        catch (Exception e) {
            throw new SGCryptoException(const_.S4(10247), e);
        }
    }

    /**
     * Decodes the certificate with SGUtil.getAsn1Decode, takes its public key and delegates to
     * engineInit(PublicKey), so certificate-based init always puts the cipher in encryption mode.
     */
    public void engineInit(SGCertificate cert)
            throws SGCryptoException {
        try {
            PublicKey key = SGUtil.getAsn1Decode(cert.getEncoded())
                    .getPublicKey();
            engineInit(key);
        }
        catch (SGException e) {
            throw new SGCryptoException(const_.S4(10252), e);
        }
    }

    public void engineInit(SGPrivateKey key) throws SGCryptoException {
        // Private-key init without an explicit mode always means DECRYPT_MODE.
        engineInit(Cipher.DECRYPT_MODE, key);
    }

    public void engineInit(PublicKey key) throws SGCryptoException {
        try {

            // Replaces any earlier cipher, so one previously set up for decryption is discarded
            // and the object now encrypts.
            cipher = Cipher.getInstance(algorithm, "ZenveTia_advance");
            cipher.init(Cipher.ENCRYPT_MODE, key);
        }
        catch (NoSuchAlgorithmException e) {
            throw new SGCryptoException(const_.S4(10257), new Object[] { algorithm}, e);
        }
        catch (NoSuchProviderException e) {
            throw new SGCryptoException(const_.S4(10256), e);
        }
        catch (NoSuchPaddingException e) {
            throw new SGCryptoException(const_.S4(10255), e);
        }
        catch (InvalidKeyException e) {
            throw new SGCryptoException(const_.S4(10254), e);
        }
        catch (Exception e) {
            throw new SGCryptoException(const_.S4(10253), e);
        }

    }

    public byte[] engineUpdate(byte[] input, int offset, int len)
            throws SGCryptoException {
        // Rejects an update before any engineInit, because the cipher field starts out null.
        if(cipher==null){
            throw new SGCryptoException(const_.S4(10260));
        }
        try {
            return cipher.update(input,offset,len);
        }
        catch (ArrayIndexOutOfBoundsException e1) {
            throw new SGCryptoException(const_.S4(10259), e1);
        }
        catch(Exception e){
            throw new SGCryptoException(const_.S4(10258), e);
        }
    }
}
