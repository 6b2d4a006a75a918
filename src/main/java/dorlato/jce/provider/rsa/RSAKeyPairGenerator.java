/*
 * Generates RSA key pairs whose modulus has exactly the requested bit length, from 384 to 16384
 * bits, using the default public exponent 65537. initialize records size and random source. When
 * initialize was never called, generateKeyPair falls back to 2048 bits and a KatSecureRandom. It
 * draws two primes of about half the size each, derives the private exponent and CRT values, and
 * checks the RSA operation in both directions before returning. The new keys also stay in fields
 * for getPublicKey and getPrivateKey.
 */
package dorlato.jce.provider.rsa;

import dorlato.xcrypto.KatSecureRandom;
import dorlato.xcrypto.KeyPairGeneratorSpi;
import dorlato.xcrypto.SelfTestStatus;
import com.stealien.const_;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;

public final class RSAKeyPairGenerator extends KeyPairGeneratorSpi {
	private static final int DEFAULT_KEY_SIZE = 2048;
	
	private static final BigInteger ONE = BigInteger.valueOf(1);
	
	/**
	 * Inclusive bounds checked by initialize.
	 */
	private static final int MIN_KEY_SIZE = 384;
	private static final int MAX_KEY_SIZE = 16384;
    /**
     * Certainty for BigInteger's probable-prime constructor, keeping the chance that a result is
     * composite below 2^-80.
     */
    private static final int PRIME_CERTAINTY = 80;
	
	private boolean initialized = false;

	/**
	 * Read by each initialize call, so a change affects only later initializations.
	 */
	public static BigInteger DEFAULT_PUBLIC_EXPONENT =
		BigInteger.valueOf(65537);
	
	// Initialized fields.
	private int keySize;
	private BigInteger publicExponent;
	private SecureRandom random;
	
	// Result fields.
	CrtPrivateKey privateKey;
	/**
	 * Together with privateKey, holds the latest generated pair; both are null until
	 * generateKeyPair succeeds.
	 */
	RSAPublicKeyDorlato publicKey;
	
	/**
	 * The KatSecureRandom is created from a fixed name.
	 */
	private void initializeDefault()  {
	    initialize(DEFAULT_KEY_SIZE,
		    KatSecureRandom.create(const_.S2(3403)));
	}

	@Override
	public PublicKey getPublicKey() {
		return publicKey;
	}
	
	/**
	 * Rejects sizes outside 384 to 16384 with IllegalArgumentException quoting the size; the
	 * random source is stored as given.
	 */
	@Override
	protected void initialize(int keySize, SecureRandom random) {
		if (keySize < MIN_KEY_SIZE || keySize > MAX_KEY_SIZE) {
			throw new IllegalArgumentException(const_.S2(3404) + keySize +
			        const_.S2(3405));
		}
		this.keySize = keySize;
		this.random = random;
	    
		publicExponent = DEFAULT_PUBLIC_EXPONENT;
		initialized = true;
	}
	
	@Override
	public PrivateKey getPrivateKey() {
		return privateKey;
	}
	
	@Override
	public KeyPair generateKeyPair() {
		if (!initialized) {
			initializeDefault();
		}
        // The bit lengths of p and q add up to keySize: 2048 gives 1024 and 1024, and an odd 2049
        // gives 1024 and 1025.
        int pPos = keySize / 2;
        int qPos = keySize - pPos;
        BigInteger e = publicExponent;
        
        while (true) {
            BigInteger p;
            BigInteger q;
            BigInteger n;
            BigInteger p1;
            BigInteger q1;
            BigInteger d;
            try {
                p = new BigInteger(pPos, PRIME_CERTAINTY, random);
                q = new BigInteger(qPos, PRIME_CERTAINTY, random);
                n = p.multiply(q);
                // The product of two k-bit primes can have 2k-1 bits, so pairs that miss the
                // requested length are redrawn, as are equal primes.
                if (p.compareTo(q) == 0 ||  n.bitLength() != keySize) {
                    continue;
                }
                p1 = p.subtract(ONE);
                q1 = q.subtract(ONE);
                BigInteger lambdaN = p1.multiply(q1);
                // d is the inverse of e modulo (p-1)(q-1); modInverse throws ArithmeticException
                // when e shares a factor with that product, and the pair is redrawn.
                d = e.modInverse(lambdaN);
            }
            catch (ArithmeticException aex) {
                continue;
            }
                
            BigInteger dP = d.mod(p1);
            BigInteger dQ = d.mod(q1);
            // dP and dQ reduce d modulo p-1 and q-1; the coefficient is q inverse modulo p, which
            // exists because p and q are distinct primes.
            BigInteger crt = q.modInverse(p);

            // Self test: public encryption followed by crt decryption,
            // then the other direction.
            BigInteger x = new BigInteger(pPos, random);
            // x has at most pPos bits, so it is below n. Encrypting with e and decrypting with the
            // checked CRT operation must return x, and a mismatch in either direction throws
            // RuntimeException instead of drawing new primes.
            BigInteger y = RsaOperations.modPow2(x, n, e);
            BigInteger z = RsaOperations.crtModPowChecked(
                    y, n, e, d, p, q, dP, dQ, crt);
            if (!SelfTestStatus.getInstance().checkEquals(x, z)) {
                throw new RuntimeException(const_.S2(3406));
            }
            // Now the other direction.
            x = new BigInteger(pPos, random);
            y = RsaOperations.crtModPowChecked(
                    x, n, e, d, p, q, dP, dQ, crt);
            z = RsaOperations.modPow2(y, n, e);
            if (!SelfTestStatus.getInstance().checkEquals(x, z)) {
                throw new RuntimeException(const_.S2(3406));
            }

            privateKey = new CrtPrivateKey(n, e, d, p, q, dP, dQ, crt);
            publicKey = new RSAPublicKeyDorlato(n, e);
            return new KeyPair(publicKey, privateKey);
        }
	}
}
