package dorlato.jce.provider.rsa;

/**
 * A PKCS#1 block that breaks the padding rules; Pkcs1Padding turns it into its own result.
 */
public class PaddingException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * A checked exception, so callers must handle a bad block explicitly.
	 */
	public PaddingException(String message) {
		super(message);
	}
}
