package zenvetia.core.javax.crypto;

import java.security.Key;

/** A secret (symmetric) key. */
public interface SecretKey extends Key {

	/** Erases the key's octets. */
	void doFinal();
}
