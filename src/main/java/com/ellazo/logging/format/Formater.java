package com.ellazo.logging.format;

/**
 * One piece of a message pattern: its type character (0 for literal text) and the argument given
 * in braces after it, if any.
 */
public abstract class Formater {
	protected final char type;
	/**
	 * May be null; for %d StringFormater then uses HH:mm:ss.
	 */
	protected final String argument;

	protected Formater(char type, String argument) {
		this.type = type;
		this.argument = argument;
	}
}
