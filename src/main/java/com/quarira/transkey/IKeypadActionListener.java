package com.quarira.transkey;

/**
 * Receives the keypad's key presses (onKey) and the moment to show a key's zoom popup.
 */
public interface IKeypadActionListener {
	/**
	 * key.keyCode is a table index, or negative for a command key.
	 */
	void onKey(Key key);

	void onDrawPopup(Key key);
}
