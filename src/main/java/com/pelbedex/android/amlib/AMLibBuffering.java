/*
 * Callback for buffering progress, given a percent from the controller's handler.
 */
package com.pelbedex.android.amlib;

interface AMLibBuffering {
	public void onBuffering(AMLibController controller, int percent);
}
