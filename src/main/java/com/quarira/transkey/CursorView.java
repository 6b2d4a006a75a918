package com.quarira.transkey;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * The blinking input cursor: a solid bar that toggles every half second while attached.
 */
public class CursorView extends View {
	/**
	 * Toggles visibility and reposts itself every 500 ms, so the blink runs until removeCallbacks
	 * stops it.
	 */
	private final Runnable blink = new Runnable() {
		@Override
		public void run() {
			setVisibility(getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
			postDelayed(this, 500);
		}
	};

	public CursorView(Context context) {
		super(context);
		setBackgroundColor(Color.DKGRAY);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		postDelayed(blink, 500);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removed before detaching, so the self-reposting runnable stops with the view.
		removeCallbacks(blink);
		super.onDetachedFromWindow();
	}
}
