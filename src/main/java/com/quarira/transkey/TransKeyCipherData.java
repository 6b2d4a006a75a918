package com.quarira.transkey;

import java.io.Serializable;

/**
 * The state a TransKeyCipher can be rebuilt from: its algorithm name and SEED key.
 */
public class TransKeyCipherData implements Serializable {
	/**
	 * Serializable, so it can be put into an Intent or Bundle as is.
	 */
	public String algorithm;
	public byte[] cryptKey;
}
