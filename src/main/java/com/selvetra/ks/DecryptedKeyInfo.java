package com.selvetra.ks;

/**
 * A decrypted PKCS#8 PrivateKeyInfo and the key's random number (the randomNum attribute, the
 * value the identity check hashes; null when the key has none). wipe clears the private key only.
 */
public class DecryptedKeyInfo {
	private final byte[] privateKey;
	private final byte[] random;

	public DecryptedKeyInfo(byte[] privateKey, byte[] random) {
		this.privateKey = privateKey;
		this.random = random;
	}

	/** The PrivateKeyInfo DER. */
	public byte[] getPrivateKey() {
		return privateKey;
	}

	/** The key's random number. */
	public byte[] getPublicKey() {
		return random;
	}

	/**
	 * Only privateKey goes to removeBytes; random stays readable through getPublicKey.
	 */
	public void wipe() {
		KSUtil.removeBytes(privateKey);
	}
}
