/*
 * Signs and verifies with RSA over a message digest. Subclasses supply only the digest name and
 * the bytes placed before the digest value. Every update feeds the MessageDigest. sign and verify
 * both build the padded block at the modulus length: sign hands it to RsaOperations.crtModPow with
 * the key values, and verify raises the signature to the public exponent and compares the two.
 * initSign or initVerify must run first, because they load the key fields and check that the
 * modulus is long enough.
 */
package dorlato.jce.provider.rsa;

import dorlato.cert.names.EncodedBlock;
import dorlato.util.ByteArrays;
import dorlato.xcrypto.SignatureEngine;

import static com.stealien.StringTable.S2;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;

public abstract class DigestRsaSignature extends SignatureEngine {

    /**
     * Hold the key values loaded by the last initSign or initVerify. The primes and the
     * coefficient are null unless a CRT key was given.
     */
    private BigInteger modulus, publicExponent, privateExponent, primeP, primeQ, crtCoefficient;

    private final MessageDigest digest;

    /**
     * The name is resolved through the platform MessageDigest registry. A failure becomes an
     * InternalError that names the algorithm.
     */
    DigestRsaSignature(String algorithm) {
        try {
            digest = MessageDigest.getInstance(algorithm);
        } catch (Exception e) {
            throw new InternalError(S2(3335) + algorithm);
        }
    }

    /**
     * Digests empty input only to learn the digest length; this also discards any pending input.
     * The modulus must hold 3 framing bytes, the prefix and the digest. Example: a 64-byte modulus
     * with an 18-byte prefix and a 16-byte digest leaves 27 padding bytes, while a 32-byte modulus
     * fails at -5.
     */
    private void checkKeySize() throws InvalidKeyException {

        digest.reset();
        byte[] digestValue = digest.digest();
        if (modulusLength() - 3 - getDigestPrefix().length - digestValue.length < 0) {
            throw new InvalidKeyException(S2(3336));
        }
    }

    // block layout: 00 01 FF..FF 00 prefix digest
    private BigInteger buildPaddedDigest() throws SignatureException {
        // digest() also resets the MessageDigest, so each sign or verify uses up the accumulated
        // message and starts a new one.
        byte[] digestValue = digest.digest();
        int digestLength = digestValue.length;

        int length = modulusLength();
        byte[] signature = new byte[length];
        // Byte 0 stays zero from allocation, which keeps the BigInteger built below positive.
        signature[1] = 1;

        byte[] prefix = getDigestPrefix();
        int prefixLength = prefix.length;
        // For a modulus of k bytes, FF fills bytes 2 up to this length, a zero byte follows, then
        // the prefix, then the digest at the end. Example: k=128 with an 18-byte prefix and a
        // 16-byte digest gives 91 FF bytes, a zero at index 93, the prefix at 94 and the digest at
        // 112.
        int paddingLength = length - 3 - prefixLength - digestLength;
        if (paddingLength < 0) {
            throw new SignatureException(S2(3337));
        }
        for (int i = 0; i < paddingLength; i++) {
            signature[2 + i] = -1;
        }
        System.arraycopy(prefix, 0, signature, paddingLength + 3, prefixLength);
        System.arraycopy(digestValue, 0, signature, length - digestLength, digestLength);
        return new BigInteger(signature);
    }

    /**
     * The number of bytes the modulus needs, rounded up: a 1023-bit modulus gives 128.
     */
    private int modulusLength() {
        return (modulus.bitLength() + 7) / 8;
    }

    @Override
    protected void update(byte input) throws SignatureException {
        digest.update(input);
    }

    @Override
    protected void setParameterUnsupported(String name, Object value) throws InvalidParameterException {
        throw new InvalidParameterException(S2(3338));
    }

    @Override
    protected void initSign(PrivateKey key) throws InvalidKeyException {
        // The provider's own key type is read through its protected getters, which throw if the
        // private exponent is missing.
        if (key instanceof CrtPrivateKey) {
            CrtPrivateKey privateKey = (CrtPrivateKey) key;
            modulus = privateKey.getModulus();
            publicExponent = privateKey.getPublicExponent();
            privateExponent = privateKey.getPrivateExponentValue();
            primeP = privateKey.getPrimePValue();
            primeQ = privateKey.getPrimeQValue();
            crtCoefficient = privateKey.getCrtCoefficientValue();
        } else if (key instanceof RSAPrivateCrtKey) {
            RSAPrivateCrtKey privateKey = (RSAPrivateCrtKey) key;
            modulus = privateKey.getModulus();
            publicExponent = privateKey.getPublicExponent();
            privateExponent = privateKey.getPrivateExponent();
            primeP = privateKey.getPrimeP();
            primeQ = privateKey.getPrimeQ();
            crtCoefficient = privateKey.getCrtCoefficient();
        } else {
            // Any other key is cast to RSAPrivateKey, so a key that is not RSA fails with a
            // ClassCastException instead of an InvalidKeyException.
            RSAPrivateKey privateKey = (RSAPrivateKey) key;
            modulus = privateKey.getModulus();
            privateExponent = privateKey.getPrivateExponent();
            primeP = primeQ = crtCoefficient = null;
        }
        checkKeySize();
    }

    @Override
    protected void initSign(PrivateKey key, SecureRandom random) throws InvalidKeyException {
        initSign(key);
    }

    @Override
    protected void initVerify(PublicKey key) throws InvalidKeyException {
        // A key that is not an RSAPublicKey is read again from its encoding: the outer block is
        // decoded and its parameter bytes are parsed as an RSAPublicKeyDorlato. Any failure,
        // including a modulus that is too short, becomes the same InvalidKeyException.
        if (!(key instanceof RSAPublicKey)) {
            try {
                byte[] encodedKey = key.getEncoded();
                EncodedBlock block = new EncodedBlock("spki");
                block.decode(encodedKey);
                encodedKey = (byte[]) block.getParameters().getValue();
                RSAPublicKeyDorlato keyBlock = new RSAPublicKeyDorlato(encodedKey);
                modulus = keyBlock.getModulus();
                publicExponent = keyBlock.getPublicExponent();
                primeP = primeQ = crtCoefficient = null;
                checkKeySize();
            } catch (Exception e) {
                throw new InvalidKeyException(S2(3339));
            }
        } else {
            RSAPublicKey publicKey = (RSAPublicKey) key;
            modulus = publicKey.getModulus();
            publicExponent = publicKey.getPublicExponent();
            primeP = primeQ = crtCoefficient = null;
            checkKeySize();
        }
    }

    @Override
    protected void setParameterSpecUnsupported(AlgorithmParameterSpec param) throws InvalidAlgorithmParameterException {
        throw new InvalidAlgorithmParameterException(S2(3340));
    }

    @Override
    protected void update(byte[] input, int offset, int length) throws SignatureException {
        digest.update(input, offset, length);
    }

    @Override
    protected boolean verify(byte[] signature) throws SignatureException {
        // The signature is read as unsigned and compared by BigInteger value, so leading zero
        // bytes don't matter. buildPaddedDigest uses up the digest even when it throws on length.
        return RsaOperations.modPow2(new BigInteger(1, signature), modulus, publicExponent).equals(buildPaddedDigest());
    }

    @Override
    protected byte[] sign() throws SignatureException {
        // Passes the modulus byte length to ByteArrays.toFixedLengthBytes, so the signature is
        // produced at that fixed size.
        return ByteArrays.toFixedLengthBytes(RsaOperations.crtModPow(buildPaddedDigest(), modulus, publicExponent, privateExponent, primeP, primeQ, crtCoefficient), modulusLength());
    }

    protected Object getParameterUnsupported(String param) throws InvalidParameterException {
        throw new InvalidParameterException(S2(3341));
    }

    /**
     * The bytes placed between the zero separator and the digest. Their length counts against the
     * modulus in both checkKeySize and buildPaddedDigest.
     */
    protected abstract byte[] getDigestPrefix();
}
