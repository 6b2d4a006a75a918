/*
 * Completion callback that does nothing when playback finishes.
 */
package com.pelbedex.android.amlib;

public class AMLibCompletionListener implements AMLibCompletion {
	@Override
	public void onCompletion(AMLibController controller) {
		// Nothing to do
	}
	
}
