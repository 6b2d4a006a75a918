package dorlato.xcrypto;

import com.stealien.const_;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Facade over one CipherSpi engine chosen by getInstance. Every public method first runs
 * checkState, so a failed or running self test blocks all use, not only creation.
 */
public class Cipher2 {
	private int			state			= STATE_NEW;
	
	protected static final int	STATE_READY		= 1;
	protected static final int	STATE_NEW		= 0;
	public CipherSpi	spi				= null;
	public String		algorithm		= null;
	private boolean		lockHeld		= false;

	public Cipher2(String algorithm) {
		this.algorithm = algorithm;
	}

	/**
	 * Returns a new instance providing the specified algorithm.
	 * 
	 * @param algorithm
	 *            the name of the algorithm
	 * @return an instance providing the specified algorithm
	 * @throws IllegalArgumentException
	 *             if the specified algorithm is unknown or is null
	 */
	public static Cipher2 getInstance(String algorithm) {
		// Runs the power-up self test on first use, so the status read by checkState below is
		// never STATUS_UNTESTED on the normal path.
		SelfTestStatus.getInstance().ensureSelfTested();
		Cipher2 cipher;

		dorlato.jce.provider.hmac.HmacEngine spi = null;
		
		if (algorithm == null) {
			throw new IllegalArgumentException(const_.S2(4062));
		} else if (algorithm.equalsIgnoreCase(const_.S2(4045)) || algorithm.equalsIgnoreCase(const_.S2(4046))) {
			algorithm = const_.S2(4046);
			cipher = new Cipher2(algorithm);
			spi = new dorlato.jce.provider.hmac.HmacSha1();
		} else if (algorithm.equalsIgnoreCase(const_.S2(4047)) || algorithm.equalsIgnoreCase(const_.S2(4048))) {
			algorithm = const_.S2(4048);
			cipher = new Cipher2(algorithm);
			spi = new dorlato.jce.provider.hmac.HmacMd5Alt();
		} else if (algorithm.equalsIgnoreCase(const_.S2(4049)) || algorithm.equalsIgnoreCase(const_.S2(4050))) {
			algorithm = const_.S2(4050);
			cipher = new Cipher2(algorithm);
			spi = new dorlato.jce.provider.hmac.HmacMd2();
		} else if (algorithm.equalsIgnoreCase(const_.S2(4051)) || algorithm.equalsIgnoreCase(const_.S2(4052))) {
			algorithm = const_.S2(4052);
			cipher = new Cipher2(algorithm);
			spi = new dorlato.jce.provider.hmac.HmacMd5();
		} else if (algorithm.equalsIgnoreCase(const_.S2(4053)) || algorithm.equalsIgnoreCase(const_.S2(4054))) {
			algorithm = const_.S2(4054);
			cipher = new Cipher2(algorithm);
			spi = new dorlato.jce.provider.hmac.HmacSha1Alt();
		} else if (algorithm.equalsIgnoreCase(const_.S2(4055)) || algorithm.equalsIgnoreCase(const_.S2(4056))) {
			algorithm = const_.S2(4056);
			cipher = new Cipher2(algorithm);
			spi = new dorlato.jce.provider.hmac.HmacSha256();
		} else if (algorithm.equalsIgnoreCase(const_.S2(4057)) || algorithm.equalsIgnoreCase(const_.S2(4058))) {
			algorithm = const_.S2(4058);
			cipher = new Cipher2(algorithm);
			spi = new dorlato.jce.provider.hmac.HmacSha384();
		} else if (algorithm.equalsIgnoreCase(const_.S2(4059)) || algorithm.equalsIgnoreCase(const_.S2(4060))) {
			algorithm = const_.S2(4060);
			cipher = new Cipher2(algorithm);
			spi = new dorlato.jce.provider.hmac.HmacSha512();
		} else {
			// Unknown names are rejected here, so later code never sees a Cipher2 from this
			// factory without an engine.
			throw new IllegalArgumentException(const_.S2(4061) + algorithm);
		}

		cipher.spi = spi;
		// Records whether the creating thread holds monitorLock. Only objects created inside
		// runPowerUpSelfTest see true, which is what lets them pass checkState while
		// STATUS_SELFTEST is set.
		cipher.lockHeld = Thread.holdsLock(SelfTestStatus.monitorLock);
		// Checked after spi and lockHeld are set, because checkState reads lockHeld; in KAT mode
		// this is where a disallowed algorithm fails.
		checkState(cipher);
		return cipher;
	}

	/**
	 * Gate run before every operation: READY allows all, KAT allows only a fixed list of canonical
	 * names, SELFTEST allows only objects created under monitorLock, ERROR and any other status
	 * throw.
	 */
	private static void checkState(Cipher2 cipher2) {
		SelfTestStatus.getInstance().ensureSelfTested();
		int status = SelfTestStatus.getInstance().getStatus();
		String algorithm = cipher2.algorithm;
		boolean lockHeld = cipher2.lockHeld;
		switch (status) {
		case SelfTestStatus.STATUS_READY:
			break;
		case SelfTestStatus.STATUS_KAT:
			// in KAT mode only these algorithms may be used
			if (!algorithm.equals(const_.S2(4063)) && !algorithm.equals(const_.S2(4064)) && !algorithm.equals(const_.S2(4065))
					&& !algorithm.equals(const_.S2(4066)) && !algorithm.equals(const_.S2(4067))) {
				throw new CryptoException(const_.S2(4068));
			}
			break;
		case SelfTestStatus.STATUS_SELFTEST:
			// lockHeld is fixed at creation, so an object made during the self test keeps passing
			// this case even when a later call comes from a thread without the lock.
			if (!lockHeld) {
				throw new CryptoException(const_.S2(4069));
			}
			break;
		case SelfTestStatus.STATUS_ERROR:
			// The self test's failure message is appended, so callers see why the module is in
			// error.
			throw new CryptoException(const_.S2(4070) + SelfTestStatus.getInstance().getStatusMessage());
		default:
			throw new CryptoException(const_.S2(4071));
		}
	}

	/**
	 * Returns the algorithm name for the current object.
	 * 
	 * @return the algorithm name.
	 */
	public String getAlgorithm() {
		checkState(this);
		return this.algorithm;
	}

	/**
	 * Initializes this object with the given key and no algorithm parameters.
	 * 
	 * @param key
	 *            the key to be used.
	 * @throws InvalidKeyException
	 *             if the specified key is not appropriate.
	 * @throws InvalidAlgorithmParameterException
	 *             if the engine rejects the missing parameters.
	 * @throws IllegalArgumentException
	 *             if the specified key is null.
	 */
	public void init(Key key) throws InvalidKeyException,
			InvalidAlgorithmParameterException {
		checkState(this);
		if (key == null) {
			throw new IllegalArgumentException(const_.S2(4072));
		}
		// A null params is passed on, and the engine decides whether it needs parameters.
		spi.init(key, null);
		// Set only after the engine accepted the key; if spi.init throws, the object stays
		// STATE_NEW and update and doFinal keep refusing.
		this.state = Cipher2.STATE_READY;
	}

	/**
	 * Initializes this object with the given key and algorithm parameters.
	 * 
	 * @param key
	 *            the key to be used.
	 * @param params
	 *            the algorithm parameters.
	 * @throws InvalidKeyException
	 *             if the specified key is not appropriate.
	 * @throws InvalidAlgorithmParameterException
	 *             if the specified parameters are not appropriate.
	 * @throws IllegalArgumentException
	 *             if the specified key is null.
	 */
	public void init(Key key, AlgorithmParameterSpec params)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		checkState(this);
		if (key == null) {
			throw new IllegalArgumentException(const_.S2(4073));
		}
		spi.init(key, params);
		this.state = Cipher2.STATE_READY;

	}

	/**
	 * Processes all bytes of the given input.
	 * 
	 * @param input
	 *            the data to be processed
	 * @throws IllegalArgumentException
	 *             if this object is not initialized
	 */
	public void update(byte[] input) {
		checkState(this);
		// Uninitialized objects are rejected with IllegalArgumentException rather than
		// IllegalStateException. A null input still fails later, on input.length.
		if (this.state == Cipher2.STATE_NEW) {
			throw new IllegalArgumentException(const_.S2(4074));
		}
		spi.update(input, 0, input.length);
	}

	/**
	 * Processes len bytes of the input starting at offset.
	 * 
	 * @param input
	 *            the source data
	 * @param offset
	 *            offset in input
	 * @param len
	 *            the number of bytes to process
	 * @throws IllegalArgumentException
	 *             if this object is not initialized, input is null or the
	 *             input holds fewer than len bytes after offset.
	 */
	public void update(byte[] input, int offset, int len) {
		checkState(this);
		if (this.state == Cipher2.STATE_NEW) {
			throw new IllegalArgumentException(const_.S2(4077));
		} else if (input == null) {
			throw new IllegalArgumentException(const_.S2(4076));
		} else if ((input.length - offset) < len) {
			throw new IllegalArgumentException(const_.S2(4075));
		} else {
			spi.update(input, offset, len);
		}
	}

	/**
	 * Returns the output size of this object.
	 * 
	 * @return the output size
	 */
	public int getOutputSize() {
		checkState(this);
		return spi.getOutputSize();
	}

	/**
	 * Processes all bytes of the given input and returns the final result.
	 * 
	 * @param input
	 *            the source data.
	 */
	public byte[] doFinal(byte[] input) {
		checkState(this);
		if (this.state == Cipher2.STATE_NEW) {
			throw new IllegalArgumentException(const_.S2(4078));
		}
		// Feeds the input before finishing; doFinal(new byte[0]) behaves like finish().
		spi.update(input, 0, input.length);

		return spi.doFinal();
	}

	/**
	 * Finishes the operation and returns the final result.
	 */
	public byte[] finish() {
		checkState(this);
		if (this.state == Cipher2.STATE_NEW) {
			throw new IllegalArgumentException(const_.S2(4079));
		}
		return spi.doFinal();
	}

	/**
	 * Returns a copy of this object with a cloned engine.
	 * 
	 * @return a copy of this object.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		checkState(this);
		// A new object is built field by field instead of using Object.clone, so the copy gets its
		// own cloned engine and keeps the same state and lockHeld.
		Cipher2 thatCipher = new Cipher2(this.algorithm);
		thatCipher.algorithm = new String(String.valueOf(this.algorithm));
		thatCipher.state = this.state;
		thatCipher.spi = (CipherSpi) spi.clone();
		thatCipher.lockHeld = this.lockHeld;
		return thatCipher;
	}
}
