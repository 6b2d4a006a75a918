package com.sg.welleza.api.pkcs7;

import com.sg.welleza.api.exception.SGPkcs7Exception;

/**
 * A PKCS#7 reader fed in chunks: the PKCS#7 structure of detached content first, then the content
 * through update and doFinal.
 */
public interface DataParser {

	byte[] doFinal() throws SGPkcs7Exception;

	byte[] doFinal(byte[] input) throws SGPkcs7Exception;

	byte[] doFinal(byte[] input, int offset, int len) throws SGPkcs7Exception;

	/**
	 * The PKCS#7 structure, as opposed to the content returned by update and doFinal.
	 */
	byte[] getEncoded() throws SGPkcs7Exception;

	/**
	 * For detached content this must come before the first update.
	 */
	void setDetachedData(byte[] pkcs7) throws SGPkcs7Exception;

	byte[] update(byte[] input) throws SGPkcs7Exception;

	byte[] update(byte[] input, int offset, int len) throws SGPkcs7Exception;
}
