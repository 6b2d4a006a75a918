/*
 * Builds RSA key objects from key specs. A plain private spec becomes an RSAPrivateKeyDorlato
 * holding modulus and exponent, a CRT spec becomes an RSAPrivateCrtKeyImpl carrying all eight
 * values, and a public spec becomes an RSAPublicKeyDorlato. Specs of any other class are rejected
 * with InvalidKeySpecException naming the factory and spec classes. X.509 private specs, key spec
 * export and key translation throw RuntimeException.
 */
package dorlato.jce.provider.rsa;

import com.stealien.const_;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

public final class RSAKeyFactory extends KeyFactorySpi {
    private PublicKey parseX509PublicKey(X509EncodedKeySpec publicKspec)
            throws InvalidKeySpecException {
		// Parsing is not implemented
		return null;
	}

	private PrivateKey parseX509PrivateKey(X509EncodedKeySpec privateKspec)
            throws InvalidKeySpecException {
		// Parsing is not implemented
		throw new RuntimeException(const_.S2(3417));
	}

	@Override
	protected PrivateKey engineGeneratePrivate(KeySpec keySpec)
			throws InvalidKeySpecException {
        // RSAPrivateCrtKeySpec extends RSAPrivateKeySpec, so CRT specs are excluded from this first
        // branch and keep their CRT fields in the next branch.
        if (keySpec instanceof RSAPrivateKeySpec && !(keySpec instanceof RSAPrivateCrtKeySpec)) {
        	// A non-CRT spec yields a key holding only modulus and private exponent, which
        	// RSACipher takes down its branch for keys without CRT components.
        	RSAPrivateKeySpec spec = (RSAPrivateKeySpec) keySpec;
        	return new RSAPrivateKeyDorlato(
        	        spec.getModulus(), 
        	        spec.getPrivateExponent());
        } else if (keySpec instanceof RSAPrivateCrtKeySpec) {
        	RSAPrivateCrtKeySpec spec = (RSAPrivateCrtKeySpec) keySpec;
        	// All eight CRT values of the spec are passed on unchanged, in the order of the spec's
        	// getters.
        	return new RSAPrivateCrtKeyImpl(
                    spec.getModulus(), 
                    spec.getPublicExponent(), 
                    spec.getPrivateExponent(), 
                    spec.getPrimeP(), 
                    spec.getPrimeQ(), 
                    spec.getPrimeExponentP(), 
                    spec.getPrimeExponentQ(), 
                    spec.getCrtCoefficient());        	
        } else if (keySpec instanceof X509EncodedKeySpec) {
        	// parseX509PrivateKey throws unconditionally, so X.509 input never yields a private
        	// key here.
        	return parseX509PrivateKey((X509EncodedKeySpec) keySpec);
        } else {
            String msg = getClass().getName() + const_.S2(3418) + 
                         const_.S2(3419) + keySpec.getClass() + 
                         const_.S2(3420);
            throw new InvalidKeySpecException(msg);
        }
	}

	@Override
	protected PublicKey engineGeneratePublic(KeySpec keySpec)
			throws InvalidKeySpecException {
        if (keySpec instanceof RSAPublicKeySpec) {
        	RSAPublicKeySpec spec = (RSAPublicKeySpec) keySpec;
        	// The key keeps just these two values; its getEncoded rebuilds an encoding from them
        	// on each call.
        	return new RSAPublicKeyDorlato(
        	        spec.getModulus(), 
        	        spec.getPublicExponent());
        } else if (keySpec instanceof X509EncodedKeySpec) {
        	PublicKey temp = parseX509PublicKey((X509EncodedKeySpec)keySpec);
        	return parseX509PublicKey(new X509EncodedKeySpec(temp.getEncoded()));
        } else {
            String msg = getClass().getName() + const_.S2(3421) +
                         const_.S2(3422) + keySpec.getClass() +
                         const_.S2(3423);
            throw new InvalidKeySpecException(msg);
        }
	}

	@Override
	protected KeySpec engineGetKeySpec(Key key, Class specClass)
			throws InvalidKeySpecException {
		// Not implemented
		throw new RuntimeException(const_.S2(3424));
	}

	@Override
	protected Key engineTranslateKey(Key key) throws InvalidKeyException {
		// Not implemented
		throw new RuntimeException(const_.S2(3425));
	}

}
