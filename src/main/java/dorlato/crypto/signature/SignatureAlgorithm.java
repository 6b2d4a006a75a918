package dorlato.crypto.signature;

import java.util.Map;

/**
 * A signature scheme set up with a map of named keys, fed data, then asked to sign or verify.
 */
public interface SignatureAlgorithm extends Cloneable {
    String name();

    void setupVerify(Map attributes);

    void setupSign(Map attributes);

    void update(byte b);

    void update(byte[] data, int offset, int length);

    /**
     * Valid after setupSign and the update calls; verify likewise follows setupVerify.
     */
    Object sign();

    boolean verify(Object signature);

    Object clone();
}
