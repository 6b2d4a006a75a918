/*
 * Writes formatted log lines to one file per date period, named prefix + formatted date + suffix
 * inside the configured directory. innerInit reads the settings map and builds the formatter, and
 * must run before innerWrite, because the formatter stays null until then. innerWrite is
 * synchronized and calls checkDate first, so the file is opened on the first write and a new one
 * is opened whenever the formatted date changes. If a file cannot be opened, output falls back to
 * standard output.
 */
package com.ellazo.logging.impl;

import com.ellazo.logging.LogWriter;
import com.ellazo.logging.util.FormatUtils;
import com.stealien.const_;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class AuditLogWriter extends LogWriter {
	private String nameHeader = null;
	private String nameTailer = null;
	private String directory = null;
	private boolean isAutoFlush = false;

	private FormatUtils formater = null;
	private PrintWriter writer = null;

	private String today = null;
	private SimpleDateFormat dateFormatter = null;
	private SimpleDateFormat timeFormatter = null;

	public AuditLogWriter(){
		this.nameHeader = null;
		this.nameTailer = null;
		this.directory = null;
		// This default does not survive innerInit, which always reassigns the flag from the
		// "autoflush" entry.
		this.isAutoFlush = true;
		this.formater = null;
		this.writer = null;
		this.today = null;
		this.dateFormatter = new SimpleDateFormat(const_.S2(5763),Locale.KOREA);
		this.timeFormatter = new SimpleDateFormat(const_.S2(5764),Locale.KOREA);
	}

	private void checkDate(){
		String newDate = this.dateFormatter.format(new Date());
		// The formatted date is the rollover key: the same string means the same period, so the
		// open stream is kept. On the first call today is null, so a file is always opened.
		if( newDate.equals(this.today) ){
			return;
		}

		try{
			if( this.writer != null ){
				try{
					// Close errors are ignored so that the next file can still be opened.
					this.writer.close();
				}catch(Exception e){
				}
				this.writer = null;
			}

			// today is set before the open is tried, so after a failure the stdout fallback is
			// kept until the date string changes.
			this.today = newDate;
			// A null prefix or suffix is joined as the text "null"; for example, prefix "a_", date
			// X and suffix ".log" give "a_X.log".
			String filename = this.nameHeader+this.today+this.nameTailer;
			// The file is opened in append mode, so restarting within the same period continues
			// the existing file.
			this.writer = new PrintWriter(
					new OutputStreamWriter(
							new FileOutputStream(this.directory+File.separator+filename,true)),this.isAutoFlush);

		}catch(Exception ex){
			this.writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(System.out)),true);
			this.writer.println(const_.S2(5765)+ex.getMessage()+const_.S2(5766));
			this.writer.println(const_.S2(5767));
		}
	}

	@Override
	protected void innerClose() {
		if( this.writer != null ){
			this.writer.close();
		}
	}

	@Override
	protected void innerFlush() {
		if( this.writer != null ){
			this.writer.flush();
		}
	}

	@Override
	protected void innerInit(Map initInfo) {
	    try{
	    	this.directory = (String)initInfo.get("dir");
	    	this.nameHeader = (String)initInfo.get("prefix");
	    	this.nameTailer = (String)initInfo.get("suffix");
	    	// new Boolean(String) is true only for "true", ignoring case, so a missing key turns
	    	// auto-flush off.
	    	this.isAutoFlush = new Boolean((String)initInfo.get("autoflush")).booleanValue();

	    	String format = (String)initInfo.get("format");
	    	// A missing or empty "format" keeps the constructor's date pattern.
	    	if( format != null && format.length() >= 1 ){
	    		this.dateFormatter = new SimpleDateFormat(format,Locale.KOREA);
	    	}

	    	String messageFormat = (String)initInfo.get("MessageFormat");
	    	this.formater = new FormatUtils(messageFormat!=null?messageFormat:"[%p][%d{HH:mm:ss}][%t] %m");
	    }catch(Exception ex){
	    	ex.printStackTrace();
	        // Any failure, such as a value that is not a String, is rethrown as
	        // IllegalArgumentException.
	        throw new IllegalArgumentException(ex.getMessage());
	    }
	}

	@Override
	protected synchronized void innerWrite(int level, String msg) {
		this.checkDate();
		this.formater.write(this.writer,level,msg);
		// Each message is flushed whatever the auto-flush setting is.
		this.writer.flush();
	}
}
