package zenvetia.core.javax.crypto;

import java.security.GeneralSecurityException;

/** As javax.crypto.IllegalBlockSizeException. */
public class IllegalBlockSizeException extends GeneralSecurityException {

	/**
	 * Cipher rethrows the platform's IllegalBlockSizeException as this type, keeping only its
	 * message.
	 */
	public IllegalBlockSizeException() {
		super();
	}

	public IllegalBlockSizeException(String message) {
		super(message);
	}
}
