package zenvetia.core.javax.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.Security;

/**
 * As java.security.MessageDigest: a provider's MessageDigestSpi of this package, or else the
 * provider's own java.security digest.
 */
public class MessageDigest {
	private final String algorithm;
	private final Provider provider;
	private final MessageDigestSpi spi;
	private final java.security.MessageDigest platform;

	private MessageDigest(String algorithm, Provider provider, MessageDigestSpi spi, java.security.MessageDigest platform) {
		this.algorithm = algorithm;
		this.provider = provider;
		this.spi = spi;
		this.platform = platform;
	}

	public static MessageDigest getInstance(String algorithm, String provider)
			throws NoSuchAlgorithmException, NoSuchProviderException {
		return getInstance(algorithm, Engines.provider(provider));
	}

	public static MessageDigest getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
		// This package's MessageDigestSpi is preferred. Otherwise the provider's java.security
		// digest of that name is used. With no entry at all, Engines throws
		// NoSuchAlgorithmException.
		Object spi = Engines.newInstance(provider, "MessageDigest", algorithm, MessageDigestSpi.class);
		if (spi != null) {
			return new MessageDigest(algorithm, provider, (MessageDigestSpi) spi, null);
		}
		return new MessageDigest(algorithm, provider, null, java.security.MessageDigest.getInstance(algorithm, provider));
	}

	/** From the first provider that has the algorithm. */
	public static MessageDigest getInstance(String algorithm) throws NoSuchAlgorithmException {
		// Providers are tried in preference order. The first with an entry or alias is used, and
		// no later provider is tried if it then fails.
		for (Provider p : Security.getProviders()) {
			if (Engines.className(p, "MessageDigest", algorithm) != null) {
				return getInstance(algorithm, p);
			}
		}
		throw new NoSuchAlgorithmException("MessageDigest " + algorithm + " not available");
	}

	public void update(byte input) {
		if (spi != null) {
			spi.engineUpdate(input);
		} else {
			platform.update(input);
		}
	}

	public void update(byte[] input, int offset, int len) {
		if (spi != null) {
			spi.engineUpdate(input, offset, len);
		} else {
			platform.update(input, offset, len);
		}
	}

	public void update(byte[] input) {
		update(input, 0, input.length);
	}

	/** The digest of what was given; the digest is then reset. */
	public byte[] digest() {
		// The platform digest resets itself; this package's spi is reset here so both behave
		// alike.
		if (spi == null) {
			return platform.digest();
		}
		byte[] d = spi.engineDigest();
		spi.engineReset();
		return d;
	}

	public byte[] digest(byte[] input) {
		update(input);
		return digest();
	}

	public void reset() {
		if (spi != null) {
			spi.engineReset();
		} else {
			platform.reset();
		}
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public Provider getProvider() {
		return provider;
	}

	/**
	 * A spi that does not override engineGetDigestLength reports 0, and that 0 is passed on as is.
	 */
	public int getDigestLength() {
		return spi != null ? spi.engineGetDigestLength() : platform.getDigestLength();
	}
}
