/*
 * Captures the current call stack as StackTraceEntry objects by printing its own trace into a byte
 * buffer and parsing it back line by line. The parse runs on the first getStackTraceEntry call and
 * is cached; setStackTrace can replace the cache. It keeps its own cause field, which getCause and
 * printStackTrace use.
 */
package com.ellazo.logging.util;

import com.stealien.const_;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;

public class TraceException extends Exception {
	private StackTraceEntry[] stackTrace;

	private Throwable cause;

	public TraceException(){
	}

	public TraceException(String message){
		super(message);
		this.cause = null;
	}

	public TraceException(String message,Throwable cause){
		super(message);
		this.cause = cause;
	}

	public TraceException(Throwable cause){
		// The message is copied from cause, so a null cause throws NullPointerException here.
		super(cause.getMessage());
		this.cause = cause;
	}

	private void makeStackTrace(){
		ByteArrayOutputStream dout = new ByteArrayOutputStream();
		printStackTrace(new PrintStream(dout));
		ByteArrayInputStream bin = new ByteArrayInputStream(dout.toByteArray());
		BufferedReader buffer = new BufferedReader(new InputStreamReader(bin));
		ArrayList trace = new ArrayList();
		try{
			String oneline = null;
			while( (oneline = buffer.readLine()) != null ){
				// Only frame lines contain "at "; the header line and other lines are skipped.
				if( oneline.indexOf("at ") >= 0 )
					trace.add(new StackTraceEntry(oneline));
			}
			this.stackTrace = new StackTraceEntry[trace.size()];
			trace.toArray(this.stackTrace);
		}catch(Throwable t){
			t.printStackTrace();
		}
	}

	@Override
	public Throwable getCause(){
		return this.cause;
	}

    /**
     * 스텍트레이스 정보를 {@code StackTraceEntry[]} 의 형태로 반환합니다.
     *
     * @return    	스텍트레이스 정보를 {@code StackTraceEntry[]} 의 형태로 반환합니다.
     */
	public StackTraceEntry[] getStackTraceEntry(){
		// The trace is built lazily, so it reflects where this object was created, not where the
		// method is called.
		if( this.stackTrace == null ){
			this.makeStackTrace();
		}
		return this.stackTrace;
	}

	@Override
	public void printStackTrace(){
		// The stored cause's trace follows the normal one, after a separator line printed to
		// standard output.
		super.printStackTrace();
		if( this.cause != null ){
			System.out.println(const_.S2(5788));
			this.cause.printStackTrace();
		}
	}

    /**
     * 스텍트레이스를 초기화합니다.
     *
     * @param    	stackTrace 지금 이 스텍트레이스로 설정할 배열입니다.
     */
	public void setStackTrace(StackTraceEntry[] stackTrace){
		// Passing null clears the cache and makes the next read parse again.
		this.stackTrace = stackTrace;
	}
}
