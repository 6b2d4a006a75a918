/*
 * Generates RSA key pairs from a modulus length and random source stored by initialize, which must
 * be called before generateKeyPair. Two probable primes of about half the length each are drawn,
 * the larger kept as p, and q is redrawn until their product reaches the requested bit length.
 */
package zenvetia.core.provider.rsa;

import com.stealien.StringTable;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;

public class RSAKeyPairGenerator extends KeyPairGenerator {
    private int modlen;
    private SecureRandom random;

    /**
     * Certainty for BigInteger's prime constructor: each drawn number is composite with
     * probability at most 2^-10.
     */
    private static final int PROB = 10;

    private static BigInteger one = BigInteger.valueOf(1);

    private static BigInteger two = BigInteger.valueOf(2);

    public RSAKeyPairGenerator() {
        super(StringTable.get(14608));
    }

    @Override
    public KeyPair generateKeyPair() {
        // Choose exponent
        BigInteger e = new BigInteger(StringTable.get(14609), 16);
        // p takes the lower half of the bits and q the rest, so modlen 2048 gives 1024 and 1024
        // while 1025 gives 512 and 513; each loop pass draws just one new prime.
        BigInteger p = new BigInteger(modlen / 2, PROB, random);
        BigInteger n, q;
        BigInteger phi;
        BigInteger d;
        
        while (true) {
            q = new BigInteger(modlen - (modlen / 2), PROB, random);
            
            if (p.compareTo(q) < 0) {
            		BigInteger tmp = p;
            		p = q; q = tmp;
            }

            n = p.multiply(q);

            if (n.bitLength() >= modlen)
                break;
        }
        while (true) {
	        phi = (p.subtract(one)).multiply(q.subtract(one));
		if (phi.gcd(e).equals(one)) break;
		// Both primes are moved up to the next probable prime until phi is coprime to e, and the
		// modulus is recomputed from them.
		p = p.nextProbablePrime();
		q = q.nextProbablePrime();
		n = p.multiply(q);
        }
	
        // The loop above ensures gcd(e, phi) = 1, so the inverse exists; with p = 11, q = 5 and e
        // = 3, phi is 40 and d is 27.
        d = e.modInverse(phi);
        RSAPublicKey rsaPub = new RSAPublicKey(n, e);
        
        RSAPrivateCrtKey rsaPri = new RSAPrivateCrtKey(n, e, d, p, q);
        return new KeyPair(rsaPub, rsaPri);
    }

    @Override
    public void initialize(int modlen) {
        this.modlen = modlen;
        random = new SecureRandom();
    }

    @Override
    public void initialize(int modlen, SecureRandom random) {
        this.modlen = modlen;
        this.random = random;
    }
}
