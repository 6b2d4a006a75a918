package com.quarira.transkey;

import android.content.Context;
import android.widget.ImageButton;

/**
 * One keypad button. keyCode is the index in the keypad's table, or a negative command code;
 * setInfo records where it sits on the keypad for hit tests, setBallonPos where its zoom popup goes.
 */
public class Key extends ImageButton {
	public int keyCode;
	public int iKey;
	public int iLeft;
	public int iTop;
	public int iRight;
	public int iBottom;
	public int iLineIndex;
	public int iColumIndex;
	public int iBallonX;
	public int iBallonY;

	public Key(Context context, int keyCode) {
		super(context);
		this.keyCode = keyCode;
	}

	/**
	 * Bounds are stored as edges: x 10 and width 40 give iRight 50.
	 */
	public void setInfo(int keyValue, int x, int y, int width, int height, int lineIndex, int columIndex) {
		iKey = keyValue;
		iLeft = x;
		iTop = y;
		iRight = x + width;
		iBottom = y + height;
		iLineIndex = lineIndex;
		iColumIndex = columIndex;
	}

	/** Where the key's zoom popup is drawn: the key's position in the window. */
	public void setBallonPos(int x, int y) {
		// Set separately from setInfo, in window coordinates rather than keypad ones.
		iBallonX = x;
		iBallonY = y;
	}
}
