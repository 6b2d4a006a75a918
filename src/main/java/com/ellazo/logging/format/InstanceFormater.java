package com.ellazo.logging.format;

import com.ellazo.logging.util.StackTraceEntry;

/** %c: the calling class; %l: the calling class, method, file and line. */
public class InstanceFormater extends Formater {

	InstanceFormater(char type, String argument) {
		super(type, argument);
	}

	public String format(StackTraceEntry entry) {
		// Any type other than 'c' gives the long form, such as Foo.bar(Foo.java:12).
		if (type == 'c') {
			return entry.getClassName();
		}
		return entry.getClassName() + "." + entry.getMethodName() + "(" + entry.getFileName() + ":"
				+ entry.getLineNumber() + ")";
	}
}
