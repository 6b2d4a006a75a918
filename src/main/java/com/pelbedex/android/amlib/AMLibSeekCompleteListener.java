/*
 * Empty AMLibSeekComplete implementation that ignores seek completion unless overridden.
 */
package com.pelbedex.android.amlib;

public class AMLibSeekCompleteListener implements AMLibSeekComplete {
	@Override
	public void onSeekComplete(AMLibController player) {
	}
}
