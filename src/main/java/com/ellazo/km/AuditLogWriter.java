/*
 * Writes each log message as one line of a per-day file and starts a new file whenever the
 * formatted current date changes. When the key store is available, it appends a Base64 digest of
 * the line. innerInit reads the directory, name prefix and suffix, autoflush flag, date pattern
 * and message pattern from the config map, so it has to run before innerWrite, which needs the
 * formatter it creates. On every write, checkDate (re)opens the file in append mode and resets the
 * sequence counter that numbers lines. If the file cannot be opened, lines go to standard output
 * instead.
 */
package com.ellazo.km;

import com.ellazo.logging.LogWriter;
import com.ellazo.logging.util.FormatUtils;
import com.sg.welleza.api.crypto.SGBase64;
import com.stealien.const_;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class AuditLogWriter extends LogWriter {
	/**
	 * Static, so every instance shares one counter; checkDate resets it to 0 on a new file and
	 * innerWrite pre-increments it, so the first line in each file is numbered 1.
	 */
	static long sequence = 0L;
	private String nameHeader = null;
	private String nameTailer = null;
	private String directory = null;
	/**
	 * The constructor sets true, but innerInit replaces it with the parsed "autoflush" entry, and
	 * a missing entry parses as false.
	 */
	private boolean isAutoFlush = false;
	private FormatUtils formater = null;
	private PrintWriter writer = null;
	private String today = null;
	private SimpleDateFormat dateFormatter = null;
	private SimpleDateFormat timeFormatter = null;

	public AuditLogWriter() {
		this.nameHeader = null;
		this.nameTailer = null;
		this.directory = null;
		this.isAutoFlush = true;
		this.formater = null;
		this.writer = null;
		this.today = null;
		this.dateFormatter = new SimpleDateFormat(
				const_.S2(5664), Locale.KOREA);
		this.timeFormatter = new SimpleDateFormat(
				const_.S2(5665),
				Locale.KOREA);
	}

	/**
	 * today starts null, so the first write always opens a file; rollover follows the date
	 * pattern, so a pattern with a finer unit rolls more often.
	 */
	private void checkDate() {
		String checkTime = this.dateFormatter.format(new Date());
		if (checkTime.equals(this.today)) {
			return;
		}
		try {
			if (this.writer != null) {
				try {
					this.writer.close();
				} catch (Exception e) {
				}
				this.writer = null;
			}
			// today is stored before the open attempt, so after a failure the standard output
			// writer stays in use until the formatted date changes again.
			this.today = checkTime;
			// With prefix "audit-" and suffix ".log" the file is directory/audit-<formatted
			// date>.log.
			String fileName = this.nameHeader + this.today + this.nameTailer;
			OutputStream os = new FileOutputStream(this.directory
					+ File.separator + fileName, true);
			OutputStreamWriter osw = new OutputStreamWriter(os);
			this.writer = new PrintWriter(osw, this.isAutoFlush);
			AuditLogWriter.sequence = 0L;
		} catch (Exception e) {
			// Fallback writer on standard output with autoflush on, followed by two notice lines.
			this.writer = new PrintWriter(new BufferedWriter(
					new OutputStreamWriter(System.out)), true);
			this.writer.println(const_.S2(5666)
					+ e.getMessage() + const_.S2(5667));
			this.writer.println(const_.S2(5668));
		}
	}

	@Override
	protected void innerClose() {
		if (this.writer != null) {
			this.writer.close();
		}
	}

	@Override
	protected void innerFlush() {
		if (this.writer != null) {
			this.writer.flush();
		}
	}

	@Override
	protected void innerInit(Map config) {
		try {
			this.directory = ((String) config.get("dir"));
			this.nameHeader = ((String) config.get("prefix"));
			this.nameTailer = ((String) config.get("suffix"));
			this.isAutoFlush = new Boolean((String) config.get("autoflush"))
					.booleanValue();
			String pattern = (String) config.get("format");
			// Only a non-empty pattern replaces the constructor's date pattern.
			if ((pattern != null) && (pattern.length() > 0)) {
				this.dateFormatter = new SimpleDateFormat(pattern,
						Locale.KOREA);
			}
			String patternMsg = (String) config.get("message");
			// A missing message pattern gets the default level/time/thread/message layout; an
			// empty string is passed to the formatter as it is.
			if (patternMsg == null) {
				this.formater = new FormatUtils("[%p][%d{HH:mm:ss}][%t] %m");
			} else {
				this.formater = new FormatUtils(patternMsg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a config value that is not a String, reaches the caller as
			// IllegalArgumentException after the stack trace is printed.
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	@Override
	protected synchronized void innerWrite(int level, String msg) {
		checkDate();
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		// The counter value goes to the formatter as a string, alongside the level and message.
		this.formater.write(pw, Long.toString(++AuditLogWriter.sequence), level,
				msg);
		pw.flush();
		if (KeyStore.getInstance() != null) {
			// The digest is taken over the formatted line's bytes in the platform default charset
			// and appended inside brackets after the line.
			byte[] res= KeyStore.getInstance().digest(sw.toString().getBytes());
			this.writer.write(sw.toString() + " [HMACWithSHA1: "
					+ SGBase64.encode(res, false) + "]");
			this.writer.write("\n");
		} else {
			this.writer.write(sw.toString());
			this.writer.write("\n");
		}
		// Flushes after every line, whatever the autoflush setting.
		this.writer.flush();
	}
}
