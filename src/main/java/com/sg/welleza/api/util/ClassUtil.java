package com.sg.welleza.api.util;

/**
 * Loads an implementation by class name and builds it with its one-string constructor.
 */
public class ClassUtil {

	public static Object getInstance(String className, String arg) {
		try {
			// The class needs a public constructor taking one String; any failure becomes
			// unchecked.
			return Class.forName(className).getConstructor(String.class).newInstance(arg);
		} catch (Exception e) {
			throw new IllegalStateException("cannot create " + className + ": " + e);
		}
	}
}
