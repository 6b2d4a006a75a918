/*
 * Prints formatted log messages to standard output. innerInit must run first: it builds the
 * formatter and wraps System.out, and until then both are null. innerWrite formats each message
 * and flushes it at once.
 */
package com.ellazo.logging.impl;

import com.ellazo.logging.LogWriter;
import com.ellazo.logging.util.FormatUtils;
import com.stealien.const_;

import java.io.PrintWriter;
import java.util.Map;

/**
 * 콘솔에 로그를 출력하기 위한 로그 라이터
 *
 */
public class ConsoleWriter extends LogWriter {
	private boolean autoFlush = false;
	private FormatUtils formater = null;
	private PrintWriter writer = null;

	public ConsoleWriter(){
		this.autoFlush = true;
		this.formater = null;
		this.writer = null;
	}

	@Override
	protected void innerClose() {
		// Closing only flushes, so System.out itself stays open.
		this.writer.flush();
	}

	@Override
	protected void innerFlush() {
		this.writer.flush();
	}

	@Override
	protected void innerInit(Map initInfo) {
	    try{
	    	// Auto-flush changes only when the key is present; otherwise the constructor's true is
	    	// kept.
	    	if( initInfo.get(const_.S2(5768)) != null ){
	    		this.autoFlush = new Boolean((String)initInfo.get(const_.S2(5768))).booleanValue();
	    	}
	    	String messageFormat = (String)initInfo.get("MessageFormat");
	    	// Unlike the audit writer's default pattern, this one ends with %n, so each message
	    	// ends its own line.
	    	this.formater = new FormatUtils(messageFormat!=null?messageFormat:"[%p][%d{HH:mm:ss}][%t] %m %n");

	    	this.writer = new PrintWriter(System.out,this.autoFlush);
	    }catch(Exception ex){
	    	ex.printStackTrace();
	        throw new IllegalArgumentException(ex.getMessage());
	    }
	}

	@Override
	protected synchronized void innerWrite(int level, String msg) {
		this.formater.write(this.writer,level,msg);
		this.writer.flush();
	}
}
