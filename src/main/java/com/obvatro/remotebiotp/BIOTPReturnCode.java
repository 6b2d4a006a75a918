package com.obvatro.remotebiotp;

/**
 * Result codes of a request to the biometric OTP app, as the four-digit text it answers with.
 */
public enum BIOTPReturnCode {
	/** Success. */
	CODE_0000("0000"),
	/** The request could not be encrypted. */
	CODE_0001("0001"),
	/** The answer could not be decrypted. */
	CODE_0002("0002"),
	/** The answer carried no result or no data. */
	CODE_0005("0005"),
	/** The answer could not be read. */
	CODE_0006("0006");

	private final String returnCode;

	/**
	 * The text is the constant's name without its prefix; for example, CODE_0005 is "0005".
	 */
	BIOTPReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public String getReturnCode() {
		return returnCode;
	}
}
