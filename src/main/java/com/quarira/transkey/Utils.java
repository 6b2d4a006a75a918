/*
 * Static helpers covering hex conversion between byte arrays and strings, copying a byte range,
 * dp-to-pixel conversion from the display density, and small SharedPreferences stores. Three index
 * lists are written by saveIntListPrefs as separator-joined integers and loaded through
 * readIntArrayPrefs. A single boolean flag has its own getter and setter. Preference file names,
 * keys and separators come from StringTable.S5.
 */
package com.quarira.transkey;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.stealien.StringTable;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class Utils {
	/**
	 * Byte Array to Hex String
	 */
	public static String byteArrayToHex(byte[] data) {
		// Null or empty input gives null, not an empty string.
		if (data == null || (data.length == 0))
			return null;

		StringBuffer result = new StringBuffer(2 * data.length);
		for (int i = 0; i < data.length; i++) {
			// Masking with 0xFF maps the signed byte to 0..255 before toHexString, so (byte) -1
			// gives ff and 10 gives a. The StringTable.S5 prefix is prepended, and only the last
			// two characters are kept.
			String h = StringTable.S5(12529) + Integer.toHexString(data[i] & 0xFF);
			result.append(h.substring(h.length() - 2));
		}

		return result.toString();
	}

	/**
	 * Byte Array Copy of Range
	 */
	public static byte[] copyOfRange(byte[] data, int offset, int limit) {
		// limit is exclusive: offset 2 and limit 5 copy data[2] through data[4]. A limit below
		// offset throws NegativeArraySizeException, and a range past the end of data makes
		// arraycopy throw.
		byte[] dest = new byte[limit - offset];
		System.arraycopy(data, offset, dest, 0, dest.length);
		return dest;
	}

	public static float convertDpToPixel(float dp, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// 160 dpi is the density at which one dp equals one pixel. At densityDpi 480 the factor is
		// 3, so 10 dp becomes 30 px. Float division keeps factors such as 1.5 at 240 dpi.
		float px = dp * (metrics.densityDpi / 160f);
		return px;
	}

	public static float convertPixelsToDp(float px, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// The inverse of convertDpToPixel: at 480 dpi, 30 px gives 10 dp.
		float dp = px / (metrics.densityDpi / 160f);
		return dp;
	}

	public static boolean getReArrangeKeypad(Context context) {
		SharedPreferences settings = context.getSharedPreferences(StringTable.S5(12530),
				Context.MODE_PRIVATE);
		boolean reArrangeKeypad;

		try {
			reArrangeKeypad = settings.getBoolean("reArrange", true);
		} catch (Exception e) {
			reArrangeKeypad = true;
		}

		return reArrangeKeypad;
	}

	/**
	 * Hex String to Byte Array
	 */
	public static byte[] hexToByteArray(String str) {
		if (str == null || (str.length() == 0))
			return null;

		// Integer division halves the length, so an odd-length string drops its last character.
		// For example, "0aFF" yields {10, -1}, because parseInt gives 255 and the byte cast wraps
		// it. A non-hex pair throws NumberFormatException.
		byte[] output = new byte[str.length() / 2];

		for (int i = 0; i < output.length; i++) {
			output[i] = (byte) Integer.parseInt(str.substring(2 * i, 2 * i + 2), 16);
		}

		return output;
	}

	public static ArrayList<Integer> loadDummyNumberIndexList(Context context) {
		ArrayList<Integer> dummyList = readIntArrayPrefs(StringTable.S5(12531), context);
		// Keeps the returned list non-null for callers.
		if (dummyList == null) {
			return new ArrayList<Integer>();
		}
		return dummyList;
	}

	public static ArrayList<Integer> loadDummySymbolIndexList(Context context) {
		ArrayList<Integer> dummyList = readIntArrayPrefs(StringTable.S5(12532), context);
		if (dummyList == null) {
			return new ArrayList<Integer>();
		}
		return dummyList;
	}

	public static ArrayList<Integer> loadDummyTextIndexList(Context context) {
		ArrayList<Integer> dummyList = readIntArrayPrefs(StringTable.S5(12533), context);
		if (dummyList == null) {
			return new ArrayList<Integer>();
		}
		return dummyList;
	}

	public static ArrayList<Integer> readIntArrayPrefs(String key, Context c) {
		SharedPreferences prefs = c.getSharedPreferences(StringTable.S5(12534), Context.MODE_PRIVATE);
		// A missing key yields the empty string, which tokenizes to an empty list.
		String saved = prefs.getString(key, "");
		// StringTokenizer treats each character of the delimiter string as a separator and never
		// returns empty tokens, so a trailing or doubled separator adds no entry.
		StringTokenizer st = new StringTokenizer(saved, StringTable.S5(12535));
		ArrayList<Integer> savedItems = new ArrayList<Integer>();

		while (st.hasMoreTokens()) {
			// A token that is not a decimal integer makes parseInt throw NumberFormatException,
			// and it is not caught here.
			savedItems.add(Integer.parseInt(st.nextToken()));
		}
		return savedItems;
	}

	public static void saveDummyNumberIndexList(Context context, List<Integer> list) {
		saveIntListPrefs(StringTable.S5(12536), context, list);
	}

	public static void saveDummySymbolIndexList(Context context, List<Integer> list) {
		saveIntListPrefs(StringTable.S5(12537), context, list);
	}

	public static void saveDummyTextIndexList(Context context, List<Integer> list) {
		saveIntListPrefs(StringTable.S5(12538), context, list);
	}

	public static void saveIntListPrefs(String key, Context context, List<Integer> keys) {
		SharedPreferences prefs = context.getSharedPreferences(StringTable.S5(12539), Context.MODE_PRIVATE);
		String str = "";

		for (Integer i : keys) {
			// Each value is followed by the separator, so a trailing separator is always present.
			// An empty list stores the empty string.
			str += i + StringTable.S5(12540);
		}

		prefs.edit();

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, str);
		// commit writes synchronously, and its boolean success result is ignored.
		editor.commit();
	}

	public static void setReArrangeKeypad(Context context, boolean reArrange) {
		SharedPreferences settings = context.getSharedPreferences(StringTable.S5(12541),
				Context.MODE_PRIVATE);
		SharedPreferences.Editor DataEdit = settings.edit();
		DataEdit.putBoolean(StringTable.S5(12542), reArrange);

		// As in saveIntListPrefs, commit blocks until the write finishes, and whether it succeeded
		// is not reported to the caller.
		DataEdit.commit();
		return;
	}

}
