package com.pelbedex.android.amlib;

/**
 * No-op base class. Subclass it and override only the events needed.
 */
public class AMLibAudioCaptureListener implements AMLibAudioCapture {
	@Override
	public void onDeinit(AMLibController controller) {
		// Nothing to do
	}

	@Override
	public void onInit(AMLibController controller, int sample_rate, int channels, int bit_format, int buffer_size) {
		// Nothing to do
	}

	@Override
	public void onPause(AMLibController controller) {
		// Nothing to do
	}

	@Override
	public void onResume(AMLibController controller) {
		// Nothing to do
	}

	@Override
	public void onWrite(AMLibController controller, byte[] buffer, int nsize) {
		// Nothing to do
	}
	
}
