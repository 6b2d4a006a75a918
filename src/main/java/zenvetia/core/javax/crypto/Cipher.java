package zenvetia.core.javax.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;

/**
 * As javax.crypto.Cipher: "algorithm[/mode/padding]" from a provider's CipherSpi of this package,
 * or else the provider's own javax.crypto cipher.
 */
public class Cipher {
	public static final int ENCRYPT_MODE = 1;
	public static final int DECRYPT_MODE = 2;

	private final CipherSpi spi;
	private final javax.crypto.Cipher platform;
	private boolean initialized;

	private Cipher(CipherSpi spi, javax.crypto.Cipher platform) {
		this.spi = spi;
		this.platform = platform;
	}

	public static Cipher getInstance(String transformation, String provider)
			throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
		Provider p = Engines.provider(provider);
		String[] parts = transformation.split("/");
		// Only "algorithm" or "algorithm/mode/padding" is accepted; a two-part string such as
		// "AES/CBC" is rejected here.
		if (parts.length != 1 && parts.length != 3) {
			throw new NoSuchAlgorithmException("invalid transformation " + transformation);
		}
		// A provider entry for the whole transformation wins. Otherwise the lookup falls back to
		// the bare algorithm name.
		String name = Engines.className(p, "Cipher", transformation) != null ? transformation : parts[0];
		Object spi = Engines.newInstance(p, "Cipher", name, CipherSpi.class);
		// A null spi means the provider's class is not this package's CipherSpi or could not be
		// loaded. The platform Cipher then gets the full transformation.
		if (spi == null) {
			try {
				return new Cipher(null, javax.crypto.Cipher.getInstance(transformation, p));
			} catch (javax.crypto.NoSuchPaddingException e) {
				throw new NoSuchPaddingException(e.getMessage());
			}
		}
		// Mode and padding are set only when the bare name was looked up. A class registered for
		// the whole transformation keeps its own.
		if (parts.length == 3 && name.equals(parts[0])) {
			((CipherSpi) spi).engineSetMode(parts[1]);
			((CipherSpi) spi).engineSetPadding(parts[2]);
		}
		return new Cipher((CipherSpi) spi, null);
	}

	/** Sets the padding of a cipher of this package's kind before init. */
	public void engineSetPadding(String padding) throws NoSuchPaddingException {
		// A platform cipher's padding is fixed by getInstance and cannot be changed afterwards.
		if (spi == null) {
			throw new NoSuchPaddingException("padding of a platform cipher is set by its transformation");
		}
		spi.engineSetPadding(padding);
	}

	public void init(int opmode, Key key) throws InvalidKeyException {
		if (spi != null) {
			spi.engineInit(opmode, key, null);
		} else {
			platform.init(opmode, key);
		}
		// This is set only after the underlying init returns, so a first init that throws leaves
		// update and doFinal throwing IllegalStateException.
		initialized = true;
	}

	public void init(int opmode, Key key, AlgorithmParameterSpec params)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		if (spi != null) {
			spi.engineInit(opmode, key, params, null);
		} else {
			platform.init(opmode, key, params);
		}
		initialized = true;
	}

	private void check() {
		if (!initialized) {
			throw new IllegalStateException("Cipher not initialized");
		}
	}

	public byte[] update(byte[] input) {
		return update(input, 0, input.length);
	}

	public byte[] update(byte[] input, int offset, int len) {
		check();
		return spi != null ? spi.engineUpdate(input, offset, len) : platform.update(input, offset, len);
	}

	public byte[] doFinal() throws IllegalBlockSizeException, BadPaddingException {
		// Finishing with no input is the same as doFinal on an empty array.
		return doFinal(new byte[0], 0, 0);
	}

	public byte[] doFinal(byte[] input) throws IllegalBlockSizeException, BadPaddingException {
		return doFinal(input, 0, input.length);
	}

	public byte[] doFinal(byte[] input, int offset, int len) throws IllegalBlockSizeException, BadPaddingException {
		check();
		if (spi != null) {
			return spi.engineDoFinal(input, offset, len);
		}
		// Platform exceptions are rethrown as this package's types, with the message but not the
		// cause.
		try {
			return platform.doFinal(input, offset, len);
		} catch (javax.crypto.IllegalBlockSizeException e) {
			throw new IllegalBlockSizeException(e.getMessage());
		} catch (javax.crypto.BadPaddingException e) {
			throw new BadPaddingException(e.getMessage());
		}
	}

	/**
	 * Unlike getOutputSize, this needs no init.
	 */
	public int getBlockSize() {
		return spi != null ? spi.engineGetBlockSize() : platform.getBlockSize();
	}

	public byte[] getIV() {
		return spi != null ? spi.engineGetIV() : platform.getIV();
	}

	public int getOutputSize(int inputLen) {
		check();
		return spi != null ? spi.engineGetOutputSize(inputLen) : platform.getOutputSize(inputLen);
	}
}
