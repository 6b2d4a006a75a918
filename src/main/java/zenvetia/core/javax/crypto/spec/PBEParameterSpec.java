package zenvetia.core.javax.crypto.spec;

import java.security.spec.AlgorithmParameterSpec;

/**
 *
 * This class specifies the set of parameters used<br>
 * with password-based encryption (PBE), as defined in
 * the PKCS #5 standard.
 *
 * 
 */
public class PBEParameterSpec implements AlgorithmParameterSpec {

    private final byte[] iv;
    private final int    iter;
    private final byte[] salt;



    /**
     * Constructs a parameter set for password-based encryption as defined
     * in the PKCS #5 standard.
     *
     * @param salt the salt.
     * @param iter the iteration count.
     */
    public PBEParameterSpec(byte[] salt, int iter) {
        try {
            // Cloning makes the salt independent of the caller's array; iter is stored unchecked,
            // so zero or negative counts are accepted.
            this.salt = salt.clone();
            this.iter = iter;
            // With this constructor there is no IV, so getIV throws NullPointerException.
            iv        = null;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Constructs a parameter set for password-based encryption as defined
     * in the PKCS #5 standard, with an initial vector.
     *
     * @param salt the salt.
     * @param iter the iteration count.
     * @param iv   the Initial vector.
     */
    public PBEParameterSpec(byte[] salt, int iter, byte[] iv) {
        try {
            this.salt = salt.clone();
            this.iter = iter;
            // The IV is cloned as well; a null iv throws NullPointerException through rethrow.
            this.iv   = iv.clone();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Returns the IV.
     *
     * @return the IV.
     */
    public byte[] getIV() {
        try {
            // Throws NullPointerException when the two-argument constructor was used.
            return iv.clone();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Returns the iteration count.
     *
     * @return the iteration count.
     */
    public int getIterationCount() {
        return iter;
    }

    /**
     * Returns the salt.
     *
     * @return the salt.
     */
    public byte[] getSalt() {
        try {
            // A copy is returned, so callers cannot change the stored salt.
            return salt.clone();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
