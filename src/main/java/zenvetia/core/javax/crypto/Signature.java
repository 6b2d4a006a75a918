package zenvetia.core.javax.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;

/** As java.security.Signature, from the named provider. */
public class Signature {
	private final java.security.Signature signature;

	private Signature(java.security.Signature signature) {
		this.signature = signature;
	}

	public static Signature getInstance(String algorithm, String provider)
			throws NoSuchAlgorithmException, NoSuchProviderException {
		// This is always the platform Signature, with no lookup of a class of this package. A null
		// or empty provider name throws IllegalArgumentException.
		return new Signature(java.security.Signature.getInstance(algorithm, Engines.provider(provider)));
	}

	/** From the first provider that has the algorithm. */
	public static Signature getInstance(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException {
		// The platform's provider preference order decides which provider is used.
		return new Signature(java.security.Signature.getInstance(algorithm));
	}

	public void initSign(PrivateKey key) throws InvalidKeyException {
		signature.initSign(key);
	}

	public void initVerify(PublicKey key) throws InvalidKeyException {
		signature.initVerify(key);
	}

	public void update(byte[] data) throws SignatureException {
		signature.update(data);
	}

	public void update(byte[] data, int off, int len) throws SignatureException {
		signature.update(data, off, len);
	}

	public byte[] sign() throws SignatureException {
		return signature.sign();
	}

	public boolean verify(byte[] sig) throws SignatureException {
		return signature.verify(sig);
	}

	public String getAlgorithm() {
		return signature.getAlgorithm();
	}
}
