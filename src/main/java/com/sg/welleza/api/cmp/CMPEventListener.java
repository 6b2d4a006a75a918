package com.sg.welleza.api.cmp;

/**
 * Told the result of a CMP command once the response has been verified.
 */
public interface CMPEventListener {

	/**
	 * Called only after the CA response has verified.
	 */
	void onSuccess(Object result) throws CMPException;
}
