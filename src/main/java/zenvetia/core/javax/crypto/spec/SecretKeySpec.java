package zenvetia.core.javax.crypto.spec;

import com.stealien.const_;

import java.security.spec.KeySpec;

import zenvetia.core.javax.crypto.SecretKey;
import zenvetia.core.provider.random.ZenveTiaRandom;

/**
 * This class specifies a secret key in a provider-independent fashion.
 *
 * 
 *
 * @see KeySpec
 * @see zenvetia.core.javax.crypto.SecretKey
 * @see zenvetia.core.javax.crypto.SecretKeyFactory
 */

public class SecretKeySpec implements KeySpec, SecretKey {

	private final byte[] key;
	private final String alg;

	


	/**
	 * Creates a secret key of <code>keysize</code> random bytes.
	 *
	 * @param keysize the key length in bytes.
	 * @param algorithm the name of the secret-key algorithm.
	 */
	public SecretKeySpec(int keysize, String algorithm) {
		// Only keysize bytes are copied, so the result always has exactly keysize bytes.
		byte[] bs = ZenveTiaRandom.genRandG(keysize);
		key = new byte[keysize];
		System.arraycopy(bs, 0, key, 0, keysize);
		alg = algorithm;
	}

	/**
	 * Creates a secret key from the given byte array, bytes between
	 * <code>offset</code> and <code>offset + length - 1</code> inclusive.
	 *
	 * @param key <code>byte</code> array
	 * @param offset the offset in <code>key</code> where the key material starts.
	 * @param len the length of the key material.
	 * @param algorithm the name of the secret-key algorithm.
	 */
	public SecretKeySpec(byte[] key, int offset, int len, String algorithm) {
		this.key = new byte[len];
		// No algorithm check is made; a negative len or a range beyond key throws before any field
		// is set.
		System.arraycopy(key, offset, this.key, 0, len);
		alg = algorithm;
	}

	/**
	 * Constructs a secret key from the given byte array.
	 * <p>This constructor does not check if the given bytes indeed
	 * specify a secret key of the specified algorithm.
	 *
	 * @param key the key material of the secret key. The contents of
	 * the array are copied to protect against subsequent modification.
	 * @param algorithm the name of the secret-key algorithm to be associated
	 * with the given key material.
	 */
	public SecretKeySpec(byte[] key, String algorithm) {
		try {
			// Cloning keeps later changes to the caller's array out of this key; a null key throws
			// NullPointerException.
			this.key = key.clone();
			alg = algorithm;
		} catch(Throwable e) {
		throw rethrow(e);
		}
	}

	/**
	 * Erase the key buffer.
	 */
	@Override
	public void doFinal() {
		// Wipes the key in place; getEncoded returns zeros afterwards, and copies handed out
		// earlier are unchanged.
		for (int i=0, len=key.length; i<len; i++) {
			key[i] = (byte)0x00;
		}
	}

	/**
	 * Returns the name of the algorithm associated with this secret key.
	 *
	 * @return the secret key algorithm.
	 */
	@Override
	public String getAlgorithm() {
		return alg;
	}

	/**
	 * Returns the key material of this secret key.
	 *
	 * @return the key material.
	 */
	@Override
	public byte[] getEncoded() {
		try {
		// A copy is returned, so doFinal on this key does not clear arrays handed out before.
		return key.clone();
		} catch(Throwable e) {
		throw rethrow(e);
		}
	}

	/**
	 * Returns the name of the encoding format for this secret key.
	 *
	 * @return the name of the encoding format for this secret key.
	 */
	@Override
	public String getFormat() {
		return const_.S5(13891);
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T { throw (T) x; }

}
