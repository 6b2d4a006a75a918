/*
 * Builds strings for the current local date and time from Calendar.getInstance(), with a
 * caller-chosen separator or none at all. The formats differ in padding: getDate zero-pads month
 * and day, getDate1 and the hour and minute of getDateTime(String) don't, and getDateTime() gives
 * a fixed 14-digit yyyyMMddHHmmss. getMonth returns Calendar's zero-based month.
 */
package kr.co.braterex.data;

import java.util.Calendar;

public final class Date {

	public static String getDate(String value) {
		Calendar now = Calendar.getInstance();
		
		return String.format("%d%s%02d%s%02d", now.get(Calendar.YEAR), value, now.get(Calendar.MONTH)+1, value, now.get(Calendar.DAY_OF_MONTH));		
	}
	public static String getDate1(String value) {
		Calendar now = Calendar.getInstance();
		
		// No padding, so a single-digit month or day stays one character long.
		return String.format("%d%s%d%s%d", now.get(Calendar.YEAR), value, now.get(Calendar.MONTH)+1, value, now.get(Calendar.DAY_OF_MONTH));		
	}
	public static String getDateTime(String value) {
		Calendar now = Calendar.getInstance();
		
		return String.format("%d%s%02d%s%02d %d:%d", now.get(Calendar.YEAR), value, now.get(Calendar.MONTH)+1, value, now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));		
	}	
	
	public static int getYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}
	
	public static int getMonth() {
		// Zero-based, 0–11, unlike DataUtil.getMonth.
		return Calendar.getInstance().get(Calendar.MONTH);
	}
	
	public static int getDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}
	
	public static String getDateTime() {
		Calendar now = Calendar.getInstance();
		
		return String.format("%d%02d%02d%02d%02d%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH)+1, now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
			
	}
	
}
