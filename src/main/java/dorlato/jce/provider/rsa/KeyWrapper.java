/*
 * Wraps a SecretKeyBytes through the parent constructor and gives this package its key data
 * through toBytes.
 */
package dorlato.jce.provider.rsa;

import dorlato.jce.provider.key.SecretKeyBytes;

public class KeyWrapper extends SecretKeyBytes {

    private static final long serialVersionUID = -2239830713625051769L;

    SecretKeyBytes delegate = null;

    KeyWrapper(SecretKeyBytes key) {
        super(key);
    }

    byte[] toBytes() {
        return getKeyData();
    }
}
