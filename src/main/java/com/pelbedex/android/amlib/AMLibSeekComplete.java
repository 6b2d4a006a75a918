/*
 * Callback invoked with the controller when a seek completes.
 */
package com.pelbedex.android.amlib;

interface AMLibSeekComplete {
	/*	Callback */
	void onSeekComplete(AMLibController player);
}
