/*
 * Wraps one of six signature engines chosen by name in getInstance and tracks whether the object
 * is set up to sign or to verify. initSign and initVerify pass the key to the engine and set the
 * mode; update feeds data in either mode, while sign and verify each require their own mode. Every
 * public method except clone first runs checkState against the shared self-test status. clone
 * always throws, so instances cannot be copied.
 */
package dorlato.xcrypto;

import dorlato.jce.provider.rsa.Sha1DigestRsaSignature;

import com.stealien.const_;

import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;

public class Signature {
	/**
	 * Stays STATE_UNINIT until an init method succeeds; no method returns to it, and a later
	 * initSign or initVerify switches modes.
	 */
	private static final int STATE_UNINIT = 0;
	private static final int STATE_SIGN = 2;
	private static final int STATE_VERIFY = 3;

	private SignatureEngine spi;
	private int state = STATE_UNINIT;
	/**
	 * True when the creating thread held SelfTestStatus.monitorLock; required while the status is
	 * STATUS_SELFTEST.
	 */
	private boolean lockHeld = false;
	private String algorithm;

	private Signature(String algorithm) {
		this.algorithm = algorithm;
	}

	/**
	 * STATUS_READY passes, STATUS_KAT allows only four names, STATUS_SELFTEST needs lockHeld,
	 * STATUS_ERROR throws with the status message, and any other status throws.
	 */
	private static void checkState(Signature signature) {
		SelfTestStatus.getInstance().ensureSelfTested();
		String algorithm = signature.algorithm;
		boolean lockHeld = signature.lockHeld;
		int status = SelfTestStatus.getInstance().getStatus();
		switch (status) {
		case SelfTestStatus.STATUS_READY:
			break;
		case SelfTestStatus.STATUS_KAT:
			// in KAT mode only these algorithms may be used
			if (!algorithm.equals(const_.S2(4119)) &&
				!algorithm.equals(const_.S2(4120)) &&
				!algorithm.equals(const_.S2(4121)) &&
				!algorithm.equals(const_.S2(4122))) {
				throw new CryptoException(const_.S2(4123));
			}
			break;
		case SelfTestStatus.STATUS_SELFTEST:
			if (!lockHeld) {
				throw new CryptoException(const_.S2(4124));
			}
			break;
		case SelfTestStatus.STATUS_ERROR:
			throw new CryptoException(const_.S2(4125) + SelfTestStatus.getInstance().getStatusMessage());
		default:
			throw new CryptoException(const_.S2(4126));
		}
	}

	public static Signature getInstance(String algorithm) {
		SelfTestStatus.getInstance().ensureSelfTested();
		Signature thatSign;
		SignatureEngine signatureSpi = null;

		if (algorithm == null) {
			throw new IllegalArgumentException(const_.S2(4137));
		} else if (algorithm.equalsIgnoreCase(const_.S2(4127))) {
			// Matched ignoring case, then stored in one spelling so that checkState's
			// case-sensitive comparisons match.
			algorithm = const_.S2(4127);
			thatSign = new Signature(algorithm);
			signatureSpi = new dorlato.jce.provider.rsa.Md5RsaSignature();
		} else if (algorithm.equalsIgnoreCase(const_.S2(4128))) {
			algorithm = const_.S2(4128);
			thatSign = new Signature(algorithm);
			signatureSpi = new Sha1DigestRsaSignature();
		} else if (algorithm.equalsIgnoreCase(const_.S2(4129))) {
			algorithm = const_.S2(4129);
			thatSign = new Signature(algorithm);
			signatureSpi = new dorlato.jce.provider.rsa.Sha256DigestInfo();
		} else if (algorithm.equalsIgnoreCase(const_.S2(4130))) {
			algorithm = const_.S2(4130);
			thatSign = new Signature(algorithm);
			signatureSpi = new dorlato.jce.provider.rsa.PssSignature();
		} else if (algorithm.equalsIgnoreCase(const_.S2(4131))) {
			algorithm = const_.S2(4132);
			thatSign = new Signature(algorithm);
			signatureSpi = new dorlato.jce.provider.dsa.DsaSignature(const_.S2(4133));
		} else if (algorithm.equalsIgnoreCase(const_.S2(4134))) {
			algorithm = const_.S2(4132);
			thatSign = new Signature(algorithm);
			signatureSpi = new dorlato.jce.provider.dsa.DsaSignature(const_.S2(4135));
		} else {
			throw new IllegalArgumentException(const_.S2(4136) + algorithm);
		}
		thatSign.spi = signatureSpi;
		// Sampled once here, so a signature created outside the self-test monitor fails every call
		// made during STATUS_SELFTEST.
		thatSign.lockHeld = Thread.holdsLock(SelfTestStatus.monitorLock);
		checkState(thatSign);
		return thatSign;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		throw new java.lang.CloneNotSupportedException();
	}

	public final String getAlgorithm() {
		checkState(this);
		return this.algorithm;
	}

	public final void initSign(PrivateKey privateKey) throws InvalidKeyException {
		checkState(this);
		this.spi.init(privateKey);
		// Set only after spi.init returns, so an InvalidKeyException leaves the earlier mode in
		// place.
		this.state = STATE_SIGN;
	}

	public final void initVerify(PublicKey publicKey) throws InvalidKeyException {
		checkState(this);
		this.spi.init(publicKey);
		this.state = STATE_VERIFY;
	}

	public final byte[] sign() throws SignatureException {
		checkState(this);
		// Throws unless the last init was initSign, including right after creation.
		if (this.state != STATE_SIGN) {
			throw new IllegalArgumentException(const_.S2(4138));
		}
		return this.spi.sign();
	}

	public final void update(byte data) throws SignatureException {
		checkState(this);
		// Data is accepted in either mode, but an uninitialized object throws.
		if ((this.state == STATE_VERIFY) || (this.state == STATE_SIGN)) {
			this.spi.update(data);
		} else {
			throw new IllegalArgumentException(const_.S2(4139));
		}
	}

	public final void update(byte[] data) throws SignatureException {
		// Has no checkState of its own; the three-argument overload runs it, and a null array
		// throws NullPointerException on data.length first.
		this.update(data, 0, data.length);
	}

	public final void update(byte[] data, int offset, int length) throws SignatureException {
		checkState(this);
		if ((this.state == STATE_SIGN) || (this.state == STATE_VERIFY)) {
			this.spi.update(data, offset, length);
		} else {
			throw new IllegalArgumentException(const_.S2(4140));
		}
	}

	public final boolean verify(byte[] signature) throws SignatureException {
		checkState(this);
		// Throws unless the last init was initVerify.
		if (this.state != STATE_VERIFY) {
			throw new IllegalArgumentException(const_.S2(4141));
		}
		return this.spi.verify(signature);
	}
}
