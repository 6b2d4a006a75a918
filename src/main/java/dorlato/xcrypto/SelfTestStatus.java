package dorlato.xcrypto;

import com.stealien.const_;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * This is singleton class as responsible for Self Testing function.
 */
public class SelfTestStatus {
	public static final int STATUS_UNKNOWN			= 0;
	public static final int STATUS_UNTESTED			= 1;
	public static final int STATUS_SELFTEST			= 2;
	public static final int STATUS_POWER_UP			= 3;
	public static final int STATUS_READY			= 4;
	public static final int STATUS_KAT				= 5;
	public static final int STATUS_ERROR			= 9;

	/**
	 * Not volatile, so the unlocked read in getInstance relies only on the locked second check.
	 */
	private static SelfTestStatus instance;

	private static final Object instanceLock = new Object();

	private static final Object selfTestLock = new Object();

	static final Object monitorLock = new Object();

	public static final String	JAR_PATH_PROPERTY			= "btwcrypto.jar.path";

	public static final String	SELFTEST_MODE_PROPERTY		= "btwcrypto.selftest.mode";

	public static final String	STATUS_TRACED_PROPERTY = "btwcrypto.status.traced";

	public static final String	SELFTEST_TRACED_PROPERTY = "btwcrypto.selftest.traced";

	/**
	 * Indexed by status code, 0 through 9. Codes 6 to 8 are not used and share one entry, so every
	 * STATUS_ constant maps to a name.
	 */
	private final String[] statusNames = { const_.S2(4108),
										   const_.S2(4109),
										   const_.S2(4110),
										   const_.S2(4111),
										   const_.S2(4112),
										   const_.S2(4113),
										   const_.S2(4114),
										   const_.S2(4114),
										   const_.S2(4114),
										   const_.S2(4115) };

	private int status = STATUS_UNKNOWN; // current status
	
	private String statusMessage = null;
	
	private SelfTestStatus() {
		status = STATUS_UNTESTED;
	}
	
	private void setStatus(int status) {
		synchronized (instanceLock) {
			this.setStatus(status, null);
		}
	}
	
	private void setStatus(int status, String statusMessage) {
		synchronized (instanceLock) {
			this.status = status;
			if (statusMessage == null) {
				this.statusMessage = statusNames[status];
			} else {
				this.statusMessage = statusMessage;
			}
			String property;
			property = System.getProperty(STATUS_TRACED_PROPERTY);
			// Tracing is on unless the property is exactly "false", ignoring case; a missing
			// property also prints.
			if ((property == null) || !property.equalsIgnoreCase("false")) {
				System.out.println("<status> set : " + this.status + " (" + this.statusMessage + ")");
			}
		}
	}
	
	/**
	 * @return the SelfTestStatus instance
	 */
	public static SelfTestStatus getInstance() {
		if (instance == null) {
			synchronized (instanceLock) {
				if (instance == null) {
					instance = new SelfTestStatus();
					instance.setStatus(SelfTestStatus.STATUS_UNTESTED);
				}
			}
		}
		return instance;
	}
	
	/**
	 * Set KAT mode
	 * @param katMode true to know-answer-test mode
	 */
	public void setKatMode(boolean katMode) {
		ensureSelfTested();
		synchronized (instanceLock) {
			switch (this.status) {
			case SelfTestStatus.STATUS_POWER_UP:
			case SelfTestStatus.STATUS_READY:
			case SelfTestStatus.STATUS_KAT:
				break;
			default:
				throw new IllegalStateException("XSec's status is invalid");
			}
			if (katMode) {
				this.setStatus(SelfTestStatus.STATUS_KAT);
			} else {
				this.setStatus(SelfTestStatus.STATUS_READY);
			}
		}
	}
	
	/**
	 * Perform Power-up SelfTest.
	 * @return true if the test passed, otherwise false
	 */
	public boolean runPowerUpSelfTest() {
		synchronized (instanceLock) {
			synchronized (monitorLock) {
				this.setStatus(SelfTestStatus.STATUS_SELFTEST);
				try {
					this.setStatus(STATUS_POWER_UP);
					
					// Ends the test by moving the status from POWER_UP to READY.
					this.setKatMode(false);
					
					return true;
				} catch (Throwable e) {
					String message = "XSec's power-up self test failed: " + e + "\n<caused> " + dorlato.util2.StackTraces.stackTraceToString(e);
					System.out.println("TEST: " + message);
					this.setStatus(SelfTestStatus.STATUS_ERROR, message);
					return false;
				}
			}
		}
	}

	/**
	 * Check and return specified data.
	 * @param data1 first data
	 * @param data2 second data
	 * @return true if specified data is equal, otherwise false
	 */
	public boolean checkEquals(BigInteger data1, BigInteger data2) {
		// compareTo is used so values that are numerically equal match. A mismatch sets ERROR,
		// which blocks every facade.
		if (data1.compareTo(data2) == 0) {
			return true;
		} else {
			this.setStatus(SelfTestStatus.STATUS_ERROR, const_.S2(4116));
			return false;
		}
	}
	
	/**
	 * Check and return specified data.
	 * @param data1 first data
	 * @param data2 second data
	 * @return true if specified data is not equal, otherwise false
	 */
	public boolean checkNotEquals(byte[] data1, byte[] data2) {
		// Passes only when the arrays differ; identical content sets ERROR.
		if (!Arrays.equals(data1, data2)) {
			return true;
		} else {
			this.setStatus(SelfTestStatus.STATUS_ERROR, const_.S2(4117));
			return false;
		}
	}
	
	/**
	 * @return status message of self test status.
	 */
	public String getStatusMessage() {
		return this.statusMessage;
	}

	/**
	 * check and return specified value.
	 * @param value the value to check
	 * @return true if value is true, otherwise false
	 */
	public boolean checkTrue(boolean value) {
		if (value) {
			return true;
		} else {
			this.setStatus(SelfTestStatus.STATUS_ERROR, const_.S2(4118));
			return false;
		}
	}

	/**
	 * Runs the power-up self test if it has not been run yet.
	 */
	public void ensureSelfTested() {
		// The test runs at most once: the second check under selfTestLock stops a thread that
		// waited from running it again after another thread finished.
		if (this.getStatus() == SelfTestStatus.STATUS_UNTESTED) {
			synchronized (SelfTestStatus.selfTestLock) {
				if (this.getStatus() == SelfTestStatus.STATUS_UNTESTED) { // this double check is for thread's safe.
					runPowerUpSelfTest();
				}
			}
		}
	}
	
	/**
	 * @return status of SelfTestStatus
	 */
	public int getStatus() {
		return this.status;
	}
}
