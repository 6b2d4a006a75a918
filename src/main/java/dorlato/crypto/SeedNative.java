/*
 * Declares native encrypt and decrypt methods over key, IV and buffer, backed by a library loaded
 * at class initialization.
 */
package dorlato.crypto;

import com.stealien.const_;

public class SeedNative {
	static final boolean DEBUG = false;
	static {
		System.loadLibrary(const_.S1(1487));
	}
	native byte[] seedEncrypt(byte[] k, byte[] iv, byte[] buf);
	native byte[] seedDecrypt(byte[] k, byte[] iv, byte[] buf);
}
