package com.obvatro.remotebiotp;

/**
 * Requests that the biometric OTP app serves.
 */
public class BIOTPConstants {
	/**
	 * Names the request kinds; REQUEST_OTP is the only one.
	 */
	public enum Action {
		REQUEST_OTP
	}
}
