package com.ellazo.logging.format;

/** %s: the parameter a writer passes with the message, such as a sequence number. */
public class ParameterFormater extends Formater {

	ParameterFormater(char type, String argument) {
		super(type, argument);
	}

	public String format(String parameter) {
		// Returned as given, null included; the braces argument is ignored.
		return parameter;
	}
}
