package com.pelbedex.android.amlib;

/**
 * Rendering settings shared by the video views.
 */
class Globals {
	/** Letterbox the video instead of stretching it to the view. */
	static boolean KeepAspectRatio = true;
	/** Let a frame that can't be shown be dropped instead of waited for. */
	static boolean NonBlockingSwapBuffers = false;
}
