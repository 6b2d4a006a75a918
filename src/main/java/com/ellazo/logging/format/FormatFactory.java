package com.ellazo.logging.format;

/** Makes the formatter of a pattern's literal text or of its %x type character. */
public class FormatFactory {

	public Formater getStringFormater(String text) {
		// Type 0 makes StringFormater return the text itself.
		return new StringFormater((char) 0, text);
	}

	public Formater getFormater(char type, String argument) {
		switch (type) {
		case 'm':
		case 'n':
		case 'd':
		case 't':
			return new StringFormater(type, argument);
		case 'p':
			return new TypeFormater(type, argument);
		case 'c':
		case 'l':
			return new InstanceFormater(type, argument);
		case 's':
			return new ParameterFormater(type, argument);
		default:
			// An unsupported type fails while the pattern is built, not when messages are written.
			throw new IllegalArgumentException("Unknown format type: %" + type);
		}
	}
}
