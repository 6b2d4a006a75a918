/*
 * Abstract engine contract behind KeyPairGen: initialize with a key size and SecureRandom, then
 * generateKeyPair, or read the keys.
 */
package dorlato.xcrypto;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;

abstract public class KeyPairGeneratorSpi {
	
	abstract protected PublicKey getPublicKey();
	
	abstract protected void initialize(int keysize, SecureRandom random);
	
	abstract protected PrivateKey getPrivateKey();
	
	abstract protected KeyPair generateKeyPair();

}
