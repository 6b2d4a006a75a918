/*
 * Builds key pairs through one of two generator engines chosen by name in getInstance; every
 * public method first passes the shared self-test status check. Callers choose an initialize
 * overload to set the key size and random source, then call generateKeyPair or read keys from the
 * generator. The no-argument initialize uses KEY_SIZE of 2048 bits and creates its own
 * KatSecureRandom by name.
 */
package dorlato.xcrypto;

import com.stealien.const_;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

public class KeyPairGen {
	final int			KEY_SIZE			= 2048;

	String				algorithm			= null;

	private boolean		lockHeld			= false;

	private KeyPairGeneratorSpi	generator			= null;

	/**
	 * Null until an initialize overload runs; generateKeyPair checks it for two algorithm names.
	 */
	private KatSecureRandom	random				= null;

	public KeyPairGen(String algorithm) {
		this.algorithm = algorithm;
	}

	public static KeyPairGen getInstance(String algorithm) {
		SelfTestStatus.getInstance().ensureSelfTested();
		KeyPairGen thatKpg;
		KeyPairGeneratorSpi generator = null;
		if (algorithm.equalsIgnoreCase(const_.S2(4094))) {
			// The name is stored exactly as passed, so checkState and generateKeyPair compare the
			// caller's spelling case-sensitively.
			thatKpg = new KeyPairGen(algorithm);
			generator = new dorlato.jce.provider.rsa.RSAKeyPairGenerator();
		} else if (algorithm.equalsIgnoreCase(const_.S2(4095))) {
			thatKpg = new KeyPairGen(algorithm);
			generator = new dorlato.jce.provider.dsa.DsaKeyPairGenerator();
		} else {
			throw new IllegalArgumentException(const_.S2(4096) + algorithm);
		}
		thatKpg.generator = generator;
		// Sampled once at creation; checkState requires it to be true while the status is
		// STATUS_SELFTEST.
		thatKpg.lockHeld = Thread.holdsLock(SelfTestStatus.monitorLock);
		checkState(thatKpg);
		return thatKpg;
	}
	
	/**
	 * STATUS_READY passes, STATUS_KAT allows only two names, STATUS_SELFTEST needs lockHeld,
	 * STATUS_ERROR throws with the status message, and every other status throws.
	 */
	private static void checkState(KeyPairGen keyPairGen) {
		SelfTestStatus.getInstance().ensureSelfTested();
		int status = SelfTestStatus.getInstance().getStatus();
		String algorithm = keyPairGen.algorithm;
		boolean lockHeld = keyPairGen.lockHeld;
		switch (status) {
		case SelfTestStatus.STATUS_READY:
			break;
		case SelfTestStatus.STATUS_KAT:
			// in KAT mode only these algorithms may be used
			if (!algorithm.equals(const_.S2(4097)) &&
				!algorithm.equals(const_.S2(4098))) {
				throw new CryptoException(const_.S2(4099));
			}
			break;
		case SelfTestStatus.STATUS_SELFTEST:
			if (!lockHeld) {
				throw new CryptoException(const_.S2(4100));
			}
			break;
		case SelfTestStatus.STATUS_ERROR:
			throw new CryptoException(const_.S2(4101) + SelfTestStatus.getInstance().getStatusMessage());
		default:
			throw new CryptoException(const_.S2(4102));
		}
	}

	public void initialize() {
		checkState(this);
		this.random = KatSecureRandom.create(const_.S2(4103));
		this.generator.initialize(KEY_SIZE, this.random);
	}

	public void initialize(int keySize) {
		checkState(this);
		this.random = KatSecureRandom.create(const_.S2(4104));
		// Delegates to the three-argument overload, which runs checkState again and stores the
		// same random again.
		initialize(keySize, this.random);
	}

	public void initialize(int keySize, KatSecureRandom random) {
		checkState(this);
		this.random = random;
		this.generator.initialize(keySize, random);
	}

	public PublicKey getPublicKey() {
		checkState(this);
		return this.generator.getPublicKey();
	}

	public PrivateKey getPrivateKey() {
		checkState(this);
		return this.generator.getPrivateKey();
	}

	public KeyPair generateKeyPair() {
		checkState(this);
		// For the two names listed, generation is refused until an initialize overload has set a
		// random source; other names go straight to the generator.
		if ((this.algorithm.equals(const_.S2(4105)) || this.algorithm.equals(const_.S2(4106)))&& this.random == null) {
			throw new IllegalArgumentException(const_.S2(4107));
		}
		return this.generator.generateKeyPair();

	}

}
