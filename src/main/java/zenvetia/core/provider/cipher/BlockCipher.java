package zenvetia.core.provider.cipher;

import java.io.ByteArrayOutputStream;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import zenvetia.core.javax.crypto.BadPaddingException;
import zenvetia.core.javax.crypto.CipherSpi;
import zenvetia.core.javax.crypto.IllegalBlockSizeException;
import zenvetia.core.javax.crypto.NoSuchPaddingException;
import zenvetia.core.javax.crypto.spec.IvParameterSpec;

/**
 * A block cipher in ECB or CBC mode with PKCS #5 padding or none; a subclass gives the key
 * schedule (coreInit) and one block's transform (coreCrypt).
 */
public abstract class BlockCipher extends CipherSpi {
	private final String name;
	private final int blockSize;
	/**
	 * CBC with PKCS #5 padding applies when getInstance names only the algorithm.
	 */
	private boolean cbc = true;
	private boolean padding = true;
	private boolean decrypting;
	private byte[] iv;
	private byte[] chain;
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	protected BlockCipher(String name, int blockSize) {
		this.name = name;
		this.blockSize = blockSize;
	}

	protected abstract void coreInit(Key key, boolean decrypt) throws InvalidKeyException;

	/** Transforms the block at input[inOffset] into output[outOffset]. */
	protected abstract void coreCrypt(byte[] input, int inOffset, byte[] output, int outOffset);

	protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
		if (mode.equalsIgnoreCase("CBC")) {
			cbc = true;
		} else if (mode.equalsIgnoreCase("ECB")) {
			cbc = false;
		} else {
			throw new NoSuchAlgorithmException(name + ": mode " + mode + " not supported");
		}
	}

	protected void engineSetPadding(String pad) throws NoSuchPaddingException {
		if (pad.equalsIgnoreCase("PKCS5Padding")) {
			padding = true;
		} else if (pad.equalsIgnoreCase("NoPadding")) {
			padding = false;
		} else {
			throw new NoSuchPaddingException(name + ": padding " + pad + " not supported");
		}
	}

	protected int engineGetBlockSize() {
		return blockSize;
	}

	protected int engineGetOutputSize(int inputLen) {
		int total = buffer.size() + inputLen;
		// Padded encryption always adds 1 to blockSize octets: with a 16-octet block, 16 buffered
		// plus 0 new gives 32. In the other cases the total is returned.
		return padding && !decrypting ? (total / blockSize + 1) * blockSize : total;
	}

	protected byte[] engineGetIV() {
		return iv == null ? null : iv.clone();
	}

	protected AlgorithmParameters engineGetParameters() {
		return null;
	}

	protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
		try {
			engineInit(opmode, key, (AlgorithmParameterSpec) null, random);
		} catch (InvalidAlgorithmParameterException e) {
			throw new InvalidKeyException(e.getMessage());
		}
	}

	/** CBC needs an IvParameterSpec of one block; without one, encryption draws a random IV. */
	protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		// 2 is Cipher.DECRYPT_MODE; any other value encrypts.
		decrypting = opmode == 2;
		if (cbc) {
			if (params instanceof IvParameterSpec) {
				iv = ((IvParameterSpec) params).getIV();
			} else if (params == null && !decrypting) {
				// A random IV is drawn only for encryption. The caller must read it with getIV to
				// decrypt later.
				iv = new byte[blockSize];
				(random != null ? random : new SecureRandom()).nextBytes(iv);
			} else {
				throw new InvalidAlgorithmParameterException(name + "/CBC needs an IV");
			}
			// A supplied IV of the wrong length is rejected too, not only a drawn one.
			if (iv.length != blockSize) {
				throw new InvalidAlgorithmParameterException("IV must be " + blockSize + " bytes");
			}
		}
		coreInit(key, decrypting);
		// chain is a copy, so iv stays the starting value that every doFinal restores. Init also
		// drops any pending partial block.
		chain = iv == null ? null : iv.clone();
		buffer.reset();
	}

	protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
		buffer.write(input, inputOffset, inputLen);
		byte[] data = buffer.toByteArray();
		// when decrypting with padding, the last full block waits for doFinal
		int keep = data.length % blockSize;
		// With a 16-octet block, 32 buffered octets give 16 out and 16 held; 40 give 32 out and 8
		// held.
		if (decrypting && padding && keep == 0 && data.length > 0) {
			keep = blockSize;
		}
		int n = data.length - keep;
		byte[] out = crypt(data, 0, n);
		buffer.reset();
		buffer.write(data, n, keep);
		return out;
	}

	protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
			throws IllegalBlockSizeException, BadPaddingException {
		if (input != null) {
			buffer.write(input, inputOffset, inputLen);
		}
		byte[] data = buffer.toByteArray();
		// The buffer is emptied before any check can throw, so a failed doFinal discards its
		// input.
		buffer.reset();
		try {
			if (!decrypting && padding) {
				// pad runs from 1 to blockSize: with 8-octet blocks, 13 octets get three octets of
				// 3, and 16 get a full block of 8s.
				int pad = blockSize - data.length % blockSize;
				byte[] padded = new byte[data.length + pad];
				System.arraycopy(data, 0, padded, 0, data.length);
				for (int i = data.length; i < padded.length; i++) {
					padded[i] = (byte) pad;
				}
				data = padded;
			}
			// This can fail only with NoPadding or when decrypting; padded encryption always
			// yields a multiple.
			if (data.length % blockSize != 0) {
				throw new IllegalBlockSizeException("input length " + data.length + " is not a multiple of " + blockSize);
			}
			byte[] out = crypt(data, 0, data.length);
			if (decrypting && padding) {
				// An empty result gives pad 0 and so BadPaddingException.
				int pad = out.length == 0 ? 0 : out[out.length - 1] & 0xff;
				if (pad < 1 || pad > blockSize) {
					throw new BadPaddingException("bad padding");
				}
				// Every pad octet must equal pad, not just the last one.
				for (int i = out.length - pad; i < out.length; i++) {
					if ((out[i] & 0xff) != pad) {
						throw new BadPaddingException("bad padding");
					}
				}
				byte[] unpadded = new byte[out.length - pad];
				System.arraycopy(out, 0, unpadded, 0, unpadded.length);
				out = unpadded;
			}
			return out;
		} finally {
			// The chain returns to the IV after every doFinal, success or failure, so the next
			// message starts from the same IV.
			chain = iv == null ? null : iv.clone();
		}
	}

	/**
	 * len must be a multiple of blockSize; both callers ensure it.
	 */
	private byte[] crypt(byte[] data, int off, int len) {
		byte[] out = new byte[len];
		byte[] block = new byte[blockSize];
		for (int i = 0; i < len; i += blockSize) {
			System.arraycopy(data, off + i, block, 0, blockSize);
			// CBC encryption XORs the previous ciphertext block, or the IV at first, into the
			// plaintext before the transform.
			if (cbc && !decrypting) {
				for (int j = 0; j < blockSize; j++) {
					block[j] ^= chain[j];
				}
			}
			coreCrypt(block, 0, out, i);
			if (cbc) {
				if (decrypting) {
					for (int j = 0; j < blockSize; j++) {
						out[i + j] ^= chain[j];
					}
					// Decryption chains on the ciphertext. It is copied from data because out now
					// holds plaintext.
					System.arraycopy(data, off + i, chain, 0, blockSize);
				} else {
					System.arraycopy(out, i, chain, 0, blockSize);
				}
			}
		}
		return out;
	}
}
