package com.sg.welleza.api.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Exception texts by message id, from the "welleza" resource bundle when one is installed; without
 * it the id itself is the text.
 */
public class SGI18n {
	private static ResourceBundle bundle;

	static {
		try {
			bundle = ResourceBundle.getBundle("welleza");
		} catch (MissingResourceException e) {
			// Without the bundle every message falls back to its id.
			bundle = null;
		}
	}

	public static String getExceptionMessage(String messageId) {
		if (bundle != null && messageId != null && bundle.containsKey(messageId)) {
			return bundle.getString(messageId);
		}
		return messageId;
	}

	public static String getExceptionMessage(String messageId, Exception e) {
		// Without a bundle, "sg.privatekey.decrypt" and an IOException give "sg.privatekey.decrypt
		// (java.io.IOException: ...)".
		return getExceptionMessage(messageId) + (e == null ? "" : " (" + e + ")");
	}
}
