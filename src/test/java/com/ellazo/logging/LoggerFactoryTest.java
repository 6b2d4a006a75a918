package com.ellazo.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ellazo.logging.impl.ConsoleWriter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import org.junit.Test;

public class LoggerFactoryTest {

	@Test
	public void writesWhatTheLevelsLetThroughInThePatternsForm() throws Exception {
		HashMap writer = new HashMap();
		writer.put("MessageFormat", "[%p] %m|");
		HashMap loggers = new HashMap();
		loggers.put(ConsoleWriter.class.getName(), writer);
		HashMap levels = new HashMap();
		levels.put("com.ellazo.logging", "DEBUG");
		// This logger is obtained before init. Its level must still follow the new configuration:
		// String is outside com.ellazo.logging, so the root INFO applies.
		Logger quiet = LoggerFactory.getInstance().getLogger(String.class);
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Autoflush makes every write land in captured before the stream is restored.
		System.setOut(new PrintStream(captured, true));
		try {
			LoggerFactory.getInstance().init(new LoggerConfig(loggers, levels, "INFO"));
			Logger log = LoggerFactory.getInstance().getLogger(LoggerFactoryTest.class);
			assertTrue(log.isDebugEnabled());
			assertFalse(quiet.isDebugEnabled());
			log.debug("one");
			quiet.debug("two");
			quiet.info("three");
		} finally {
			System.setOut(out);
		}
		// The pattern has no line separator, so entries run together, each ending in "|".
		assertEquals("[DEBUG] one|[INFO] three|", captured.toString());
	}
}
