/*
 * Callback invoked with the controller and a live-source flag once preparation finishes.
 */
package com.pelbedex.android.amlib;

interface AMLibPrepared {
	/* Callback */
	void onPrepared(AMLibController player, boolean isLive);
}
