package com.pelbedex.android.amlib;

import android.view.MotionEvent;

/**
 * Receives the touch events of the video view; returns whether it handled the event.
 */
interface AMLibTouchEvent {
	public boolean onTouchEvent(MotionEvent event);
}
