package zenvetia.core.javax.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.AlgorithmParameterSpec;

/** As javax.crypto.Mac, over a provider's MacSpi of this package. */
public class Mac {
	private final String algorithm;
	private final MacSpi spi;
	private boolean initialized;

	private Mac(String algorithm, MacSpi spi) {
		this.algorithm = algorithm;
		this.spi = spi;
	}

	public static Mac getInstance(String algorithm, String provider) throws NoSuchAlgorithmException, NoSuchProviderException {
		// Only this package's MacSpi is accepted; there is no fallback to the platform Mac.
		Object spi = Engines.newInstance(Engines.provider(provider), "Mac", algorithm, MacSpi.class);
		if (spi == null) {
			throw new NoSuchAlgorithmException("Mac " + algorithm + " from " + provider + " is not of this package");
		}
		return new Mac(algorithm, (MacSpi) spi);
	}

	public void init(Key key) throws InvalidKeyException {
		try {
			// A parameter error from the two-argument form is reported as InvalidKeyException,
			// with the message only.
			init(key, null);
		} catch (InvalidAlgorithmParameterException e) {
			throw new InvalidKeyException(e.getMessage());
		}
	}

	public void init(Key key, AlgorithmParameterSpec params) throws InvalidKeyException, InvalidAlgorithmParameterException {
		spi.engineInit(key, params);
		initialized = true;
	}

	private void check() {
		if (!initialized) {
			throw new IllegalStateException("MAC not initialized");
		}
	}

	public void update(byte input) {
		check();
		spi.engineUpdate(input);
	}

	public void update(byte[] input) {
		update(input, 0, input.length);
	}

	public void update(byte[] input, int offset, int len) {
		check();
		spi.engineUpdate(input, offset, len);
	}

	/** The MAC of what was given; the MAC is then reset for the same key. */
	public byte[] doFinal() {
		check();
		byte[] mac = spi.engineDoFinal();
		// The spi is reset after the final value, so the same key starts a new MAC without another
		// init.
		spi.engineReset();
		return mac;
	}

	/** Writes the MAC into out at offset; the MAC is then reset for the same key. */
	public void doFinal(byte[] out, int offset) throws ShortBufferException {
		// The length is checked before computing, so a short buffer leaves the data given so far
		// in place. For a 20-octet MAC and out.length 30, offset may be at most 10.
		if (out == null || out.length - offset < getMacLength()) {
			throw new ShortBufferException("output buffer too short");
		}
		byte[] mac = doFinal();
		System.arraycopy(mac, 0, out, offset, mac.length);
	}

	public byte[] doFinal(byte[] input) {
		update(input);
		return doFinal();
	}

	/**
	 * Unlike update and doFinal, reset needs no init.
	 */
	public void reset() {
		spi.engineReset();
	}

	public int getMacLength() {
		return spi.engineGetMacLength();
	}

	public String getAlgorithm() {
		return algorithm;
	}
}
