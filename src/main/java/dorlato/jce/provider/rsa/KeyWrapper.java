package dorlato.jce.provider.rsa;

import dorlato.jce.provider.common.EncodedKey;

public class KeyWrapper extends EncodedKey {

    private static final long serialVersionUID = -2239830713625051769L;

    EncodedKey delegate = null;

    KeyWrapper(EncodedKey key) {
        super(key);
    }

    byte[] toBytes() {
        return getKeyBytes();
    }
}
