/*
 * Callback for native code 10000; the controller sets its initialized flag only when one is
 * registered.
 */
package com.pelbedex.android.amlib;

interface AMLibInitComplete {
	public void onInitComplete(AMLibController controller);
}
