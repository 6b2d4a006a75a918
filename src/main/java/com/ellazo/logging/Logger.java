package com.ellazo.logging;

/**
 * A named logger. Until LoggerFactory is given a configuration it has no writers and no level
 * lets a message through.
 */
public class Logger {
	public static final int DEBUG = 0;
	public static final int INFO = 1;
	public static final int WARN = 2;
	public static final int ERROR = 3;
	public static final int OFF = 4;

	private static final String[] NAMES = { "DEBUG", "INFO", "WARN", "ERROR", "OFF" };

	private final String name;
	private final LoggerFactory factory;
	int level = OFF;

	Logger(String name, LoggerFactory factory) {
		this.name = name;
		this.factory = factory;
	}

	public static Logger getLogger(Class clazz) {
		return LoggerFactory.getInstance().getLogger(clazz);
	}

	public static String getLevelName(int level) {
		// level must be 0 to 4; anything else throws ArrayIndexOutOfBoundsException.
		return NAMES[level];
	}

	static int toLevel(String name) {
		for (int i = 0; i < NAMES.length; i++) {
			// Case is ignored, so "warn" gives WARN. A null or unknown name throws
			// IllegalArgumentException.
			if (NAMES[i].equalsIgnoreCase(name)) {
				return i;
			}
		}
		throw new IllegalArgumentException("Unknown log level: " + name);
	}

	String getName() {
		return name;
	}

	public boolean isDebugEnabled() {
		return level <= DEBUG;
	}

	public void debug(String message) {
		log(DEBUG, message);
	}

	public void info(String message) {
		log(INFO, message);
	}

	private void log(int messageLevel, String message) {
		// A message passes at or above the logger's level; at WARN, only WARN and ERROR go out.
		// OFF (4) stops everything.
		if (messageLevel >= level) {
			factory.write(messageLevel, message);
		}
	}
}
