/*
 * Wraps one of four random engines behind the SecureRandom API, picked by name in create, and
 * checks the process-wide self-test status before each call. create runs the power-up self test
 * first, records whether the calling thread holds the self-test monitor, and checks the status
 * again before returning. setKatSeed works only after setKatMode(true), and the flag is passed
 * down to the engine as well. nextBytes and setSeed hand their arrays straight to the engine.
 */
package dorlato.xcrypto;

import com.stealien.const_;

import java.security.SecureRandom;

/**
 * @see java.security.SecureRandom
 */
public class KatSecureRandom extends SecureRandom {	
	/**
	 * Null until create assigns it; every method that uses it dereferences it, and the constructor
	 * is private, so only instances from create are usable.
	 */
	private RandomEngine engine = null;
	
	private static final long serialVersionUID = -8645610203521871906L;
	
	/**
	 * True when the creating thread held SelfTestStatus.monitorLock; checkState requires it while
	 * the status is STATUS_SELFTEST.
	 */
	private boolean lockHeld = false;
	private String algorithm;
	/**
	 * Holds the last value given to setKatMode; setKatSeed refuses to run while it is false.
	 */
	private boolean katMode = false;
	
	private KatSecureRandom(String algorithm) {
		this.algorithm = algorithm;
	}
	
	public static KatSecureRandom create(String algorithm) {
		SelfTestStatus.getInstance().ensureSelfTested();
		KatSecureRandom thatRandom;
		RandomEngine	    thatEngine;
		
		// Checked first because equalsIgnoreCase on a null receiver would throw
		// NullPointerException.
		if (algorithm == null) {
			throw new IllegalArgumentException(const_.S2(4085));
		} else if (algorithm.equalsIgnoreCase(const_.S2(4080))) {
			// The input, matched ignoring case, is replaced by the stored spelling so that
			// checkState's case-sensitive equals comparisons match.
			algorithm = const_.S2(4080);
			thatRandom = new KatSecureRandom(algorithm);
			thatEngine = new dorlato.jce.provider.random.Sha1Random();
			
		} else if (algorithm.equalsIgnoreCase(const_.S2(4081))) {
			algorithm = const_.S2(4081);
			thatRandom = new KatSecureRandom(algorithm);
			thatEngine = new dorlato.jce.provider.random.DefaultRandom();
			
		} else if (algorithm.equalsIgnoreCase(const_.S2(4082))) {
			algorithm = const_.S2(4082);
			thatRandom = new KatSecureRandom(algorithm);
			thatEngine = new dorlato.jce.provider.random.CipherRandom();
			
		} else if (algorithm.equalsIgnoreCase(const_.S2(4083))) {
			algorithm = const_.S2(4083);
			thatRandom = new KatSecureRandom(algorithm);
			thatEngine = new dorlato.jce.provider.random.KeyedRandom();
		} else {
			throw new IllegalArgumentException(const_.S2(4084) + algorithm);
		}
		thatRandom.engine = thatEngine;
		// Sampled only once, at creation: a random created inside runPowerUpSelfTest's monitorLock
		// block passes checkState during STATUS_SELFTEST, while one created on another thread at
		// that time throws.
		thatRandom.lockHeld = Thread.holdsLock(SelfTestStatus.monitorLock);
		checkState(thatRandom);
        return thatRandom;
	}
	
	/**
	 * STATUS_READY allows every call, STATUS_KAT allows only four names, STATUS_SELFTEST requires
	 * lockHeld, STATUS_ERROR throws with the status message, and any other status, such as
	 * STATUS_UNTESTED or STATUS_POWER_UP, throws.
	 */
	private static void checkState(KatSecureRandom random) {
		SelfTestStatus.getInstance().ensureSelfTested();
		int status = SelfTestStatus.getInstance().getStatus();
		String algorithm = random.algorithm;
		boolean lockHeld = random.lockHeld;
		switch (status) {
		case SelfTestStatus.STATUS_READY:
			break;
		case SelfTestStatus.STATUS_KAT:
			// in KAT mode only these algorithms may be used
			if (!algorithm.equals(const_.S2(4086)) &&
				!algorithm.equals(const_.S2(4087)) &&
				!algorithm.equals(const_.S2(4088)) &&
				!algorithm.equals(const_.S2(4089))) {
				throw new CryptoException(const_.S2(4090));
			}
			break;
		case SelfTestStatus.STATUS_SELFTEST:
			if (!lockHeld) {
				throw new CryptoException(const_.S2(4091));
			}
			break;
		case SelfTestStatus.STATUS_ERROR:
			throw new CryptoException(const_.S2(4092) + SelfTestStatus.getInstance().getStatusMessage());
		default:
			throw new CryptoException(const_.S2(4093));
		}
	}

	public void setKatMode(boolean katMode) {
		checkState(this);
		this.katMode = katMode;
		this.engine.setKatMode(katMode);
	}
	
	public synchronized void setKatSeed(byte[] kat) {
		checkState(this);
		if (!katMode) {
			throw new RuntimeException("could not use this method non KAT mode");
		}
		this.engine.setKatSeed(kat);
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		checkState(this);
		KatSecureRandom thatRandom = new KatSecureRandom(this.algorithm);
		// The copy shares the same engine object, so bytes drawn through either instance advance
		// one engine state.
		thatRandom.engine = this.engine;
		thatRandom.algorithm = new String(this.algorithm);
		thatRandom.lockHeld = this.lockHeld;
		return thatRandom;
	}
	
	@Override
	public final String getAlgorithm() {
		checkState(this);
		return this.algorithm;
	}

    @Override
    public synchronized void nextBytes(byte[] store) {
    	checkState(this);
    	this.engine.nextBytes(store);
    }

    @Override
    public synchronized void setSeed(byte[] seed) {
    	checkState(this);
    	this.engine.setSeed(seed);
    }
}
