/*
 * Error callback that discards every reported error code.
 */
package com.pelbedex.android.amlib;

public class AMLibErrorListener implements AMLibError {	

	@Override
	public void onError(AMLibController controller, int err_code) {
		// Nothing to do
	}

}
