package com.sg.welleza.api.pkcs7;

import com.sg.welleza.api.exception.SGPkcs7Exception;

/**
 * A PKCS#7 producer fed in chunks: update returns the output so far, doFinal the rest, and
 * getEncoded the PKCS#7 structure.
 */
public interface DataGenerator {

	byte[] doFinal() throws SGPkcs7Exception;

	byte[] doFinal(byte[] input) throws SGPkcs7Exception;

	byte[] doFinal(byte[] input, int offset, int len) throws SGPkcs7Exception;

	/**
	 * The PKCS#7 structure itself, as opposed to the content output of update and doFinal.
	 */
	byte[] getEncoded() throws SGPkcs7Exception;

	byte[] update(byte[] input) throws SGPkcs7Exception;

	/**
	 * Only len bytes from offset are used.
	 */
	byte[] update(byte[] input, int offset, int len) throws SGPkcs7Exception;
}
