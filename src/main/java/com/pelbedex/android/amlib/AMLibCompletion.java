/*
 * Callback the controller invokes when the native side posts message code 200.
 */
package com.pelbedex.android.amlib;

interface AMLibCompletion {
	public void onCompletion(AMLibController controller);
}
