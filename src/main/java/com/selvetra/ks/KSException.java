package com.selvetra.ks;

/**
 * Error of the certificate store. errorCode holds the negative code that the int-returning APIs
 * hand back instead of throwing; the message is the current translator's text for it.
 */
public class KSException extends Exception {
	public int errorCode;

	public KSException(int errorCode) {
		// The message comes from the translator active when the exception is built.
		super(KSUtil.getTranslator().TranslateKSExceptionErrorMessage(errorCode));
		this.errorCode = errorCode;
	}

	/**
	 * Leaves errorCode at 0.
	 */
	public KSException(String message) {
		super(message);
	}
}
