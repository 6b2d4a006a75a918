/*
 * Static helpers that turn an InputStream into a Drawable, a String or a JSONObject, format
 * numbers with the default-locale NumberFormat, give the current date parts and URL-encode text.
 * getJSONObjectFromInputStream builds on getStringFromInputStream, which reads until end of stream
 * and leaves closing the stream to the caller. Unlike Date.getMonth, getMonth here returns a
 * one-based month.
 */
package kr.co.braterex.data;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.Calendar;

import org.json.JSONObject;

public final class DataUtil {

	// stream
	
	public static boolean intersectRect(float left, float top, float right, float bottom, float left2, float top2, float right2, float bottom2) {
		
		return true;
	}

	
	public static Drawable inputStreamToDrawable(InputStream inputStream) {
		// BitmapFactory.decodeStream returns null when the data can't be decoded, and that null is
		// passed to the BitmapDrawable.
		return new BitmapDrawable(BitmapFactory.decodeStream(inputStream));
	}
	
	/**
	 * Reads one byte at a time and appends each as a char of the same value 0–255, so no charset
	 * decoding applies.
	 */
	public static String getStringFromInputStream(InputStream inputStream) throws Exception {
		StringBuffer buffer = new StringBuffer();
		
		while(true) {
			int data = inputStream.read();
			
			if(data==-1) { break; }
			
			buffer.append((char) data);
		}
		
		return buffer.toString();
	}
	
	public static JSONObject getJSONObjectFromInputStream(InputStream inputStream) throws Exception {
		// JSONObject throws if the text is not a JSON object.
		return new JSONObject(getStringFromInputStream(inputStream));
	}
	
	// Number
	
	public static String changeToNumberFormat(int number) {
		return NumberFormat.getNumberInstance().format(number);
	}	
	
	public static String changeToNumberFormat(float number) {
		return NumberFormat.getNumberInstance().format(number);		
	}
	
	public static String changeToNumberFormat(float number, int leng) {
		String.format("%.2f", number);
		return NumberFormat.getNumberInstance().format(number);	
	}
	
	public static String changeToNumberFormat(String number) {
		float value = Float.parseFloat(number);
		return NumberFormat.getNumberInstance().format(value);
	}
	
	// Date
	
	public static int getYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}
	
	public static int getMonth() {
		// One-based month, 1–12.
		return Calendar.getInstance().get(Calendar.MONTH)+1;
	}
	
	public static int getDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}
	
	public static String changeDateFormat(String date, String type) {
		// Inserts type between year, month and day of an eight-digit date string; type "-" gives
		// yyyy-MM-dd.
		String format = date.substring(0, 4) + type + date.substring(4, 6) + type + date.substring(6, 8);
		return format;
	}
	
	// Encode
	
	public static String getUTF8Encoding(String value) {
		String temp = null;
		
		try {	
			// Form-style URL encoding, so a space becomes '+'; on any exception null is returned.
			temp = new String(URLEncoder.encode(value,"UTF-8"));
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return temp;
	}
}
