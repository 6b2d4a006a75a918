package com.ellazo.logging;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Hands out one Logger a class and, once init is given the configuration, makes its writers and
 * sets every logger's level.
 */
public class LoggerFactory {
	private static final LoggerFactory instance = new LoggerFactory();

	private final HashMap<String, Logger> loggers = new HashMap<String, Logger>();
	private LogWriter[] writers = new LogWriter[0];
	private LoggerConfig config;

	private LoggerFactory() {
	}

	public static LoggerFactory getInstance() {
		return instance;
	}

	/**
	 * Closes the writers of an earlier configuration, makes one writer for each configured logger
	 * (its key is the writer's class name; its attributes go to the writer's init) and sets the
	 * levels of the loggers handed out so far.
	 */
	public synchronized void init(LoggerConfig config) {
		// Every writer is made and initialised first. A class that cannot be made throws before
		// any level changes or old writer closes.
		LogWriter[] made = new LogWriter[config.getLoggers().size()];
		int i = 0;
		for (Iterator it = config.getLoggers().entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			try {
				// The writer class needs an accessible no-argument constructor.
				made[i] = (LogWriter) Class.forName((String) entry.getKey()).newInstance();
			} catch (Exception e) {
				throw new IllegalArgumentException("Cannot make log writer " + entry.getKey(), e);
			}
			made[i++].init((Map) entry.getValue());
		}
		for (Logger logger : loggers.values()) {
			logger.level = config.getLevel(logger.getName());
		}
		// Old writers close only after the new ones are ready. write holds the same lock, so no
		// message is written in between.
		for (LogWriter writer : writers) {
			writer.close();
		}
		this.config = config;
		this.writers = made;
	}

	public synchronized Logger getLogger(Class clazz) {
		Logger logger = loggers.get(clazz.getName());
		if (logger == null) {
			logger = new Logger(clazz.getName(), this);
			// A logger made before any init stays OFF until init sets its level.
			if (config != null) {
				logger.level = config.getLevel(clazz.getName());
			}
			loggers.put(clazz.getName(), logger);
		}
		return logger;
	}

	synchronized void write(int level, String message) {
		for (LogWriter writer : writers) {
			writer.write(level, message);
		}
	}
}
