package zenvetia.core.javax.crypto.spec;

import java.security.spec.KeySpec;

/**
 *
 * The <code>PBEKeySpec</code> class specifies a password.<br>
 * It can be used to generate a PBE key.<br>
 *
 * 
 *
 */
public class PBEKeySpec implements KeySpec {

    private char[] password = null;



    /**
     * Create a password buffer prior to constructing a <code>PBEKeySpec</code> object.<br>
     *
     * @param password the password.
     */
    public PBEKeySpec(char[] password) {
        try {
            // The password is cloned so the caller may wipe its own array independently.
            this.password = password.clone();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Clears the internal copy of the password.
     */
    public void clear() {
        // Only the reference is dropped; the array is not zeroed, and a later getPassword throws
        // NullPointerException.
        this.password = null;
    }

    /**
     * Returns the password.
     *
     * @return the password.
     */
    public final char[] getPassword() {
        try {
            return password.clone();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
