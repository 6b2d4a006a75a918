/*
 * Checked exception for protocol failures, with an optional message.
 */
package com.selvetra.icrp;

public class KSICRProtocolException extends Exception {
	public KSICRProtocolException(){}
	public KSICRProtocolException(String s){
		super(s); 
	}
	
}
