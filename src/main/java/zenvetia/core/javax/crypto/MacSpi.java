package zenvetia.core.javax.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

/** As javax.crypto.MacSpi, for this provider's MACs. */
public abstract class MacSpi {

	/**
	 * Mac.doFinal(out, offset) uses this length to check the buffer before computing.
	 */
	protected abstract int engineGetMacLength();

	protected abstract void engineInit(Key key, AlgorithmParameterSpec params)
			throws InvalidKeyException, InvalidAlgorithmParameterException;

	protected abstract void engineUpdate(byte input);

	protected abstract void engineUpdate(byte[] input, int offset, int len);

	/**
	 * This need not reset; Mac.doFinal calls engineReset right after it.
	 */
	protected abstract byte[] engineDoFinal();

	protected abstract void engineReset();
}
