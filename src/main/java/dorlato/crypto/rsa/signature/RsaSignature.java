/*
 * Signs and verifies with RSA over a PKCS#1 v1.5 style padded block, as a SignatureSpi that each
 * subclass completes by supplying the DigestInfo prefix for its digest. Either init method stores
 * the key and its modulus, then checks that the modulus can hold the padded block. The update
 * methods feed the digest. engineSign and engineVerify both call buildPaddedBlock, which takes the
 * digest value, so calls must run in the order init, update, then sign or verify. Setting or
 * reading parameters is not supported.
 */
package dorlato.crypto.rsa.signature;

import dorlato.crypto.digest.Digest;
import dorlato.crypto.digest.DigestRegistry;
import dorlato.tool.RSA;
import dorlato.encoding2.DerEncoding;
import dorlato.encoding2.RsaPrivateKeyWrapper;
import dorlato.encoding2.RsaPublicKeyAdapter;

import com.stealien.const_;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.SignatureSpi;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;

/**
 * <p>
 * Implements signing and verification of arbitrary digests using
 * RSA.
 * </p>
 */
public abstract class RsaSignature extends SignatureSpi {

    /**
     * Zero
     */
    private static final BigInteger ZERO = BigInteger.valueOf(0);

    /**
     * One
     */
    private static final BigInteger ONE = BigInteger.valueOf(1);

    /**
     * The digest engine to use
     */
    private final Digest digest;

    /**
     * The signing key
     */
    private RSAPrivateKey privateKey;

    /**
     * The verification key
     */
    private RSAPublicKey publicKey;

    /**
     * The key modulus
     */
    private BigInteger modulus;

    /**
     * Create an RsaSignature object
     *
     * @param digestAlgorithmName the name of the digest to use
     */
    RsaSignature(final String digestAlgorithmName) {
        // Any exception from the lookup becomes an InternalError carrying the digest name.
        try {
            digest = DigestRegistry.getInstance(digestAlgorithmName);
        } catch (Exception uae) {
            throw new InternalError(const_.S1(2869) + digestAlgorithmName);
        }
    }

    /**
     * Builds the padded block
     * EM = 0x00 || 0x01 || PS || 0x00 || T where "PS" is "padding
     * string" (0xff bytes), T is the digest information.
     */
    private BigInteger buildPaddedBlock()
            throws SignatureException {
        // Completes the hash over the bytes fed through the update methods.
        final byte[] digestValue = digest.digest();
        final int digestValueLength = digestValue.length;
        // The block is as long as the modulus in bytes; index 0 keeps the zero it gets at array
        // creation, and index 1 holds the block type 1.
        final int paddedSize = modulusByteLength();
        final byte[] paddedDigest = new byte[paddedSize];
        paddedDigest[1] = 1;

        final byte[] digestInfoPrefix = digestInfoPrefix();
        final int digestInfoPrefixLength = digestInfoPrefix.length;
        int tLength = digestInfoPrefixLength + digestValueLength;
        // Three bytes go to the leading 0x00, the 0x01 and the 0x00 separator; for example, a
        // 128-byte modulus with an 18-byte prefix and a 16-byte digest leaves 128 - 3 - 34 = 91
        // bytes of 0xff.
        int psLength = paddedSize - 3 - tLength;
        if (psLength < 0) {
            throw new SignatureException(const_.S1(2871));
        }

        for (int i = 0; i < psLength; i++) {
            paddedDigest[i + 2] = (byte) 0xff;
        }

        // Skips the two header bytes, the padding, and the separator byte, which stays zero.
        int offset = 2 + psLength + 1;

        System.arraycopy(digestInfoPrefix, 0, paddedDigest, offset, digestInfoPrefixLength);
        offset += digestInfoPrefixLength;

        // Fills the rest of the block; when psLength is non-negative, this is exactly the digest
        // length.
        System.arraycopy(digestValue, 0, paddedDigest, offset,
                paddedSize - offset);

        // The leading zero byte keeps the BigInteger positive.
        return new BigInteger(paddedDigest);
    }

    /**
     * Returns the byte length of the RSA modulus
     */
    private int modulusByteLength() {
        // Rounds up to whole bytes, so a 1024-bit modulus gives 128 and a 1025-bit modulus gives
        // 129.
        return (modulus.bitLength() + 7) / 8;
    }

    /**
     * Check key length.
     * Throw InvalidKeyException if it is too small to sign a digest.
     *
     * @throws InvalidKeyException
     */
    private void checkKeyLength() throws InvalidKeyException {
        // reset the digest and take the length of its output
        digest.reset();
        // Hashing no input gives a value that is used here only for its length.
        final byte[] digestValue = digest.digest();
        final int digestValueLength = digestValue.length;

        // Uses the same formula as buildPaddedBlock, so a key accepted here gives a non-negative
        // padding length when signing.
        if (modulusByteLength()
                - 3 - digestInfoPrefix().length - digestValueLength < 0) {
            throw new InvalidKeyException(const_.S1(2870));
        }
    }

    /*** SignatureSpi methods ***/

    /**
     * {@inheritDoc}
     */
    @Override
    protected void engineInitSign(final PrivateKey privateKey)
            throws InvalidKeyException {
        try {
            if (!(privateKey instanceof RSAPrivateKey)) {
                // Keys that do not implement RSAPrivateKey are wrapped so that the modulus can be
                // read the same way.
                this.privateKey = new RsaPrivateKeyWrapper(privateKey);
            } else {
                this.privateKey = (RSAPrivateKey) privateKey;
            }
            this.modulus = this.privateKey.getModulus();
        } catch (Exception e) {
            // A failure while wrapping the key or reading its modulus is reported as an
            // InvalidKeyException with the same message.
            throw new InvalidKeyException(e.getMessage());
        }

        // Must run after the modulus is set, because it reads it; it also resets the digest, which
        // drops any bytes fed before init.
        checkKeyLength();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void engineInitSign(final PrivateKey privateKey, final SecureRandom random)
            throws InvalidKeyException {
        // The random source is ignored, because the padded block uses only fixed bytes and the
        // digest.
        engineInitSign(privateKey);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void engineInitVerify(final PublicKey publicKey)
            throws InvalidKeyException {
        try {
            if (!(publicKey instanceof RSAPublicKey)) {
                // Keys that do not implement RSAPublicKey are wrapped through the adapter before
                // the modulus is read.
                this.publicKey = new RsaPublicKeyAdapter(publicKey);
            } else {
                this.publicKey = (RSAPublicKey) publicKey;
            }
            this.modulus = this.publicKey.getModulus();
        } catch (Exception e) {
            throw new InvalidKeyException(e.getMessage());
        }

        // The same length check as for signing, on the public modulus; it also resets the digest.
        checkKeyLength();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void engineUpdate(final byte b) throws SignatureException {
        digest.update(b);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void engineUpdate(final byte[] b, final int off, final int len)
            throws SignatureException {
        digest.update(b, off, len);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected byte[] engineSign() throws SignatureException {
        // Built from the digest of all the data fed since init.
        final BigInteger paddedDigestValue = buildPaddedBlock();

        final BigInteger encryptedDigestValue = RSA.sign(privateKey, paddedDigestValue);
        return DerEncoding.toUnsignedByteArray(encryptedDigestValue);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean engineVerify(byte[] sigBytes) throws SignatureException {
        // toByteArray adds a sign byte when the top bit is set, so a 1024-bit modulus gives 129
        // here rather than 128.
        final int modulusLen = publicKey.getModulus().toByteArray().length;

        final BigInteger s;
        // A longer signature keeps only its first modulusLen - 1 bytes, so with a 1024-bit modulus
        // it keeps 128 bytes, which are read as a positive number.
        if (sigBytes.length > modulusLen) {
            final int newLen = modulusLen - 1;
            byte[] data = new byte[newLen];
            System.arraycopy(sigBytes, 0, data, 0, newLen);
            s = new BigInteger(1, data);
        } else {
            s = new BigInteger(1, sigBytes);
        }

        // the recovered block must match the complete expected encoding
        final BigInteger expectedBlock = buildPaddedBlock();
        final BigInteger m;

        try {
            // Any exception from applying the public key becomes a SignatureException with the
            // same message.
            m = RSA.verify(publicKey, s);
        } catch (Exception pkcse) {
            throw new SignatureException(pkcse.getMessage());
        }

        // BigInteger equality compares values, so the leading zero byte of the expected block
        // needs no separate check.
        return m.equals(expectedBlock);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void engineSetParameter(String param, Object value)
            throws InvalidParameterException {
        // No parameters are supported: each set or get method throws.
        throw new InvalidParameterException(const_.S1(2873));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void engineSetParameter(AlgorithmParameterSpec params)
            throws InvalidAlgorithmParameterException {
        throw new InvalidAlgorithmParameterException(const_.S1(2874));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object engineGetParameter(String param)
            throws InvalidParameterException {
        throw new InvalidParameterException(const_.S1(2872));
    }

    /**
     * Returns the DER-encoded DigestInfo prefix for the
     * digest algorithm.
     *
     * @return A byte array containing the DER-encoded prefix
     */
    protected abstract byte[] digestInfoPrefix();
}
