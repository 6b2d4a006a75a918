package dorlato.jce.provider.key;

import javax.crypto.SecretKey;

/**
 * A secret key held as its raw bytes under an algorithm name. Subclasses in the cipher packages
 * read the bytes through getKeyData.
 */
public class SecretKeyBytes implements SecretKey {
	private static final long serialVersionUID = 1L;

	private final String algorithm;
	private final byte[] keyData;

	public SecretKeyBytes(String algorithm, byte[] keyData) {
		this.algorithm = algorithm;
		this.keyData = keyData.clone();
	}

	protected SecretKeyBytes(SecretKeyBytes key) {
		this(key.algorithm, key.keyData);
	}

	protected byte[] getKeyData() {
		return keyData.clone();
	}

	@Override
	public String getAlgorithm() {
		return algorithm;
	}

	@Override
	public String getFormat() {
		return "RAW";
	}

	@Override
	public byte[] getEncoded() {
		return keyData.clone();
	}
}
