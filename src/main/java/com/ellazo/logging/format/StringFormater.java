package com.ellazo.logging.format;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Literal text, or %m (the message), %n (a line break), %d{pattern} (the time now, default
 * HH:mm:ss) and %t (the thread's name).
 */
public class StringFormater extends Formater {

	StringFormater(char type, String argument) {
		super(type, argument);
	}

	public String format(String message) {
		switch (type) {
		case 'm':
			return message;
		case 'n':
			return System.getProperty("line.separator");
		case 'd':
			// A new SimpleDateFormat on every call. An invalid pattern throws
			// IllegalArgumentException here, while a message is formatted.
			return new SimpleDateFormat(argument != null ? argument : "HH:mm:ss").format(new Date());
		case 't':
			return Thread.currentThread().getName();
		default:
			// Literal text, type 0, returns its text.
			return argument;
		}
	}
}
