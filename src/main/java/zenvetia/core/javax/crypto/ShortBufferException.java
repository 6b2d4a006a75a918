package zenvetia.core.javax.crypto;

import java.security.GeneralSecurityException;

/** As javax.crypto.ShortBufferException. */
public class ShortBufferException extends GeneralSecurityException {

	/**
	 * Mac.doFinal(out, offset) throws this before computing when out has too little room.
	 */
	public ShortBufferException() {
		super();
	}

	public ShortBufferException(String message) {
		super(message);
	}
}
