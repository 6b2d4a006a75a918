package com.ellazo.logging.format;

import com.ellazo.logging.Logger;

/** %p: the name of the message's level. */
public class TypeFormater extends Formater {

	TypeFormater(char type, String argument) {
		super(type, argument);
	}

	public String format(int level) {
		// Level must be 0 to 4; OFF gives "OFF".
		return Logger.getLevelName(level);
	}
}
