/*
 * Callback receiving the controller and the native error code for a failure.
 */
package com.pelbedex.android.amlib;

interface AMLibError {
	public void onError(AMLibController controller, int err_code);
}
