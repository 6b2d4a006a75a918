package dorlato.crypto.prf;

/**
 * A PRF that cannot give the bytes asked for.
 */
public class PrfException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * The message says why the requested bytes could not be produced.
     */
    public PrfException(String message) {
        super(message);
    }
}
