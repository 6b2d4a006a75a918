/*
 * Observer for the audio track's lifecycle and each written PCM chunk, relayed through the
 * controller.
 */
package com.pelbedex.android.amlib;

interface AMLibAudioCapture {
	/**
	 * channels and bit_format arrive as AudioFormat constants, not raw counts.
	 */
	void onInit(AMLibController controller, int sample_rate, int channels, int bit_format, int buffer_size);
	void onDeinit(AMLibController controller);
	void onPause(AMLibController controller);
	void onResume(AMLibController controller);
	void onWrite(AMLibController controller, byte[] buffer, int nsize);
}
