/*
 * Abstract engine contract that Cipher2 drives: init takes a key and optional parameters, the
 * update methods feed bytes, and doFinal returns the result, whose length getOutputSize reports.
 */
package dorlato.xcrypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

abstract public class CipherSpi {
	abstract protected void init(Key key, AlgorithmParameterSpec params)
			throws InvalidKeyException, InvalidAlgorithmParameterException;

	abstract protected void update(byte input);

	abstract protected void update(byte[] input, int inputOffset, int inputLen);

	abstract protected byte[] doFinal();

	abstract protected int getOutputSize();
	
	abstract protected void reset();
	
	/**
	 * Cipher2.clone casts the result to CipherSpi, so implementations must return a CipherSpi.
	 */
	@Override
	abstract public Object clone() throws CloneNotSupportedException;
}
