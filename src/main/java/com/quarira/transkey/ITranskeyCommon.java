package com.quarira.transkey;

import android.content.Context;
import android.provider.Settings;

/**
 * Helpers shared by the keypad controllers: the drawable name of a key, named as KeypadView
 * names its key images, and the device's unique id.
 */
public interface ITranskeyCommon {
	/**
	 * Negative codes are looked up by column 1 of ICON_ENG_CMD_TABLE and named by column 0; an
	 * unknown command gets the dummy image.
	 */
	static String getImageName(int keyPadType, int keyCode) {
		if (keyCode < 0) {
			for (int[] row : KeypadView.ICON_ENG_CMD_TABLE) {
				if (row[1] == keyCode) {
					return KeypadView.KEY_PRE_STRING[KeypadView.ALNUM_CMD_KEY_PRE_TYPE] + row[0];
				}
			}
			return KeypadView.KEYPAD_PRE_ALNUM_DUMMY;
		}
		int[] table;
		switch (keyPadType) {
			case KeypadView.mTK_TYPE_KEYPAD_NUMBER: table = KeypadView.STRING_TABLE4; break;
			case KeypadView.mTK_TYPE_KEYPAD_QWERTY_LOWER: table = KeypadView.STRING_TABLE5; break;
			case KeypadView.mTK_TYPE_KEYPAD_QWERTY_UPPER: table = KeypadView.STRING_TABLE6; break;
			case KeypadView.mTK_TYPE_KEYPAD_ABCD_LOWER: table = KeypadView.STRING_TABLE7; break;
			case KeypadView.mTK_TYPE_KEYPAD_ABCD_UPPER: table = KeypadView.STRING_TABLE8; break;
			default: table = KeypadView.STRING_TABLE9; break;
		}
		// keyCode indexes this keypad's table directly, so a code past its end throws.
		char c = (char) TransKeyCipher.DEC_WORD(table[keyCode]);
		if (Character.isLowerCase(c)) {
			// Letters are named by alphabet position, so 'c' gives index 2 and 'C' also gives 2
			// under the capital prefix.
			return KeypadView.KEY_PRE_STRING[KeypadView.ALNUM_ENG_KEY_PRE_TYPE] + (c - 'a');
		} else if (Character.isUpperCase(c)) {
			return KeypadView.KEY_PRE_STRING[KeypadView.ALNUM_CAP_KEY_PRE_TYPE] + (c - 'A');
		} else if (Character.isDigit(c)) {
			// Digits are named by keyCode, with the number pad using its own prefix.
			int type = keyPadType == KeypadView.mTK_TYPE_KEYPAD_NUMBER ? KeypadView.NUMBER_KEY_KEY_PRE_TYPE : KeypadView.ALNUM_KEY_KEY_PRE_TYPE;
			return KeypadView.KEY_PRE_STRING[type] + keyCode;
		} else if (keyCode >= 10 && keyCode < 21) {
			return KeypadView.KEY_PRE_STRING[KeypadView.ALNUM_KEY_KEY_PRE_TYPE] + keyCode;
		}
		// Other symbols from 21 on shift down by 11, so 21 becomes symbol 10, after the symbols
		// below 10.
		return KeypadView.KEY_PRE_STRING[KeypadView.ALNUM_SYM_KEY_PRE_TYPE] + (keyCode >= 21 ? keyCode - 11 : keyCode);
	}

	static String GetUniqueID(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Never null; a missing ANDROID_ID comes back as an empty string.
		return id == null ? "" : id;
	}
}
