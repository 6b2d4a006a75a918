/*
 * Buffering callback that ignores every progress update.
 */
package com.pelbedex.android.amlib;

public class AMLibBufferingListener implements AMLibBuffering {
	@Override
	public void onBuffering(AMLibController controller, int percent) {
			// Nothing to do.
	}
	
}
