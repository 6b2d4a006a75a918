package com.ellazo.logging;

import java.util.Map;

/**
 * One output of the loggers. LoggerFactory makes each writer named in the configuration, hands it
 * the attributes of its logger element and sends it every message that passes a logger's level.
 */
public abstract class LogWriter {

	/**
	 * The public methods are final and only forward to the inner ones, so a writer changes
	 * behaviour only through those.
	 */
	public final void init(Map initInfo) {
		innerInit(initInfo);
	}

	public final void write(int level, String msg) {
		innerWrite(level, msg);
	}

	public final void flush() {
		innerFlush();
	}

	public final void close() {
		innerClose();
	}

	protected abstract void innerInit(Map initInfo);

	protected abstract void innerWrite(int level, String msg);

	protected abstract void innerFlush();

	protected abstract void innerClose();
}
