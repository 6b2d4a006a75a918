package com.ellazo.logging;

import java.util.HashMap;

/**
 * The logging settings read from the configuration: the loggers (writer class name to the
 * attributes of its element), the levels (class or package name to level name) and the level of
 * every other name.
 */
public class LoggerConfig {
	private final HashMap loggers;
	private final HashMap levels;
	private final String defaultLevel;

	public LoggerConfig(HashMap loggers, HashMap levels, String defaultLevel) {
		this.loggers = loggers;
		this.levels = levels;
		this.defaultLevel = defaultLevel;
	}

	HashMap getLoggers() {
		return loggers;
	}

	/** The level of the longest configured class or package name that name starts with. */
	int getLevel(String name) {
		String best = null;
		for (Object key : levels.keySet()) {
			String prefix = (String) key;
			// A plain string prefix with no dot boundary, so "com.ellazo.log" also matches
			// com.ellazo.logging.Logger. The longest prefix wins.
			if (name.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
				best = prefix;
			}
		}
		// With no matching prefix the default applies. A null or unknown level name throws from
		// toLevel.
		return Logger.toLevel(best != null ? (String) levels.get(best) : defaultLevel);
	}
}
