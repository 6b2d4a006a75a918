package dorlato.tool;

import com.stealien.const_;

import java.math.BigInteger;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.SecureRandom;
import java.util.Random;

/**
 * Provides methods to encrypt/decrypt and sign/verify using the raw RSA
 * primitives on BigInteger values.
 */
public class RSA
{
    public static final boolean RSA_BLINDING = false;
    
    private static final BigInteger ZERO = BigInteger.ZERO;
    private static final BigInteger ONE = BigInteger.ONE;
    
    private static final Random random = new SecureRandom();

    private RSA()
    {
        // This is a static class.
    }

    // Returns a random non-negative BigInteger whose byte length lies between
    // half of and the full byte length of n.
    private static final BigInteger randomInRange(BigInteger n)
    {
        final int nBytes = (n.bitLength() + 7) / 8;
        final int minBits = nBytes / 2;
        byte[] tempBytes = new byte[1];
        int bitCountInt;
        do {
            random.nextBytes(tempBytes);
            bitCountInt = (tempBytes[0] & 0xFF);
        } while (bitCountInt < minBits || bitCountInt > nBytes);
        tempBytes = new byte[bitCountInt];
        random.nextBytes(tempBytes);
        return new BigInteger(1, tempBytes);
    }

    // Applies the RSA private key operation, using the CRT values when the key has them.
    private static final BigInteger privateOperation(
        RSAPrivateKey privateKey,
        BigInteger base)
    {
        final BigInteger modulus = privateKey.getModulus();
        
        // Inputs outside 0 to modulus-1 are rejected. The public methods replace the message and
        // drop the cause.
        if (base.compareTo(ZERO) < 0
            || base.compareTo(modulus.subtract(ONE)) > 0 ){
            throw new IllegalArgumentException();
        }

        // Without CRT values, or when dP is 0, the full exponent is used at the end. intValue()
        // sees only the low 32 bits.
        if (privateKey instanceof RSAPrivateCrtKey) {
            final RSAPrivateCrtKey crtKey = (RSAPrivateCrtKey)privateKey;
            final BigInteger p = crtKey.getPrimeP();
            final BigInteger q = crtKey.getPrimeQ();
            final BigInteger dP = crtKey.getPrimeExponentP();
            final BigInteger dQ = crtKey.getPrimeExponentQ();
            final BigInteger qInv = crtKey.getCrtCoefficient();
            // a zero CRT exponent falls back to the plain private exponent
            if (dP.intValue() != 0) {
                final BigInteger m1;
                final BigInteger m2;

                // Example: p=5, q=3, d=3, so dP=3, dQ=1, qInv=2. With base 7, m1=343 mod 5=3, m2=7
                // mod 3=1, h=(3-1)*2 mod 5=4, result 1+3*4=13, which equals 7^3 mod 15.
                m1 = base.modPow(dP, p);
                m2 = base.modPow(dQ, q);

                // m2 + q * (((m1 - m2) * qInv) % p)
                return m2.add(q.multiply((m1.subtract(m2)).multiply(qInv).mod(p)));
            }
        }

        // BigInteger.mod is never negative, even when m1 < m2, so the CRT result stays in 0 to
        // modulus-1.
        return base.modPow(privateKey.getPrivateExponent(), modulus);
    }

    // Applies the RSA public key operation: (base ^ e) % modulus
    private static final BigInteger publicOperation(
        RSAPublicKey publicKey,
        BigInteger base)
    {
        final BigInteger modulus = publicKey.getModulus();

        // Same range rule as privateOperation.
        if (base.compareTo(ZERO) < 0
            || base.compareTo(modulus.subtract(ONE)) > 0) {
            throw new IllegalArgumentException();
        }

        return base.modPow(publicKey.getPublicExponent(), modulus);
    }

    /**
     * Converts a <b>BigInteger</b> to a byte array of size <code>len</code>.
     * A shorter value is left padded with zeros; leading zero bytes beyond
     * that size are cut off.
     * 
     * @param x
     *            the BigInteger to be converted to an octet string
     * @param len
     *            the size of the octet string
     * @return the octet string
     * @throws IllegalArgumentException
     *            if <b>x</b> does not fit into <code>len</code> bytes
     */
    public static final byte[] I2OSP(
        BigInteger x,
        int len)
    {
        // toByteArray() may add a leading 00 sign byte. For example 255 gives 00 FF, and len 1
        // trims it to FF.
        byte[] ret = x.toByteArray();
        // For example 1 with len 4 gives 00 00 00 01.
        if (ret.length < len) {
            byte[] longer = new byte[len];
            System.arraycopy(ret, 0, longer, len - ret.length, ret.length);
            ret = longer;
        }
        else if (ret.length > len) {
            // Only leading zero bytes may be cut. A nonzero byte there means x needs more than len
            // bytes.
            final int startPos = ret.length - len;
            for (int i = 0; i < startPos; i++) {
                if (ret[i] != 0) {
                    throw new IllegalArgumentException(const_.S2(3761));
                }
            }
            byte[] shorter = new byte[len];
            System.arraycopy(ret, startPos, shorter, 0, len);
            ret = shorter;
        }
        return ret;
    }

    /**
     * Decryption
     * 
     * Applies the RSA private key decryption formula to a BigInteger.
     * 
     * @param privateKey
     *           the RSA private key
     * @param cipherText
     *           the value to decrypt
     * @return the decrypted value
     */
    public static final BigInteger decrypt(
        RSAPrivateKey privateKey,
        BigInteger cipherText )
    {
        // An out-of-range input gets this method's message, and the original exception is dropped.
        try {
            return privateOperation(privateKey, cipherText);
        }
        catch (IllegalArgumentException iae) {
            throw new IllegalArgumentException(const_.S2(3762));
        }
    }

    /**
     * Encryption
     * 
     * Applies the RSA public key encryption formula to a BigInteger.
     * 
     * @param publicKey
     *           the RSA public key
     * @param plainText
     *           the value to encrypt
     * @return the encrypted value
     */
    public static final BigInteger encrypt(
        RSAPublicKey publicKey,
        BigInteger plainText)
    {
        // Same rule as decrypt: plainText must lie in 0 to modulus-1.
        try {
            return publicOperation(publicKey, plainText);
        }
        catch (IllegalArgumentException iae) {
            throw new IllegalArgumentException(const_.S2(3763));
        }
    }

    /**
     * Signing
     *
     * Applies the RSA private key sign formula
     * to a BigInteger.
     *
     * @param privateKey
     *           the RSA private key
     * @param message
     *           the message to sign
     * @return the signature of the message
     */
    public static final BigInteger sign(
        RSAPrivateKey privateKey,
        BigInteger message)
    {
        try {
            return privateOperation(privateKey, message);
        }
        catch (IllegalArgumentException iae) {
            throw new IllegalArgumentException(const_.S2(3764));
        }
    }

    /**
     * Verification
     *
     * Applies the RSA public key sign verification formula
     * to a BigInteger.
     *
     * @param publicKey
     *           the RSA public key
     * @param signature
     *           the signature to verify
     * @return the digest extracted from the signature
     */
    public static final BigInteger verify(
        RSAPublicKey publicKey,
        BigInteger signature )
    {
        try {
            return publicOperation(publicKey, signature);
        }
        catch (IllegalArgumentException iae) {
            throw new IllegalArgumentException(const_.S2(3765));
        }
    }
}
