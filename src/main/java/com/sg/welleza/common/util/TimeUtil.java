package com.sg.welleza.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date and time as "yyyy-MM-dd HH:mm:ss" in local time.
 */
public class TimeUtil {

	public static String getTime(Date date) {
		// A new formatter per call, since SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
}
