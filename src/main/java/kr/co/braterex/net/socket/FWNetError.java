/*
 * Lists network error codes, with helpers that map each code to a number and to its name.
 */
package kr.co.braterex.net.socket;

public enum FWNetError { NE_NONE,
	NE_TIMEOUT,
	NE_DISCONNECT,
	NE_CONNECTIONTIMEOUT,
	NE_SENDFAIL,
	NE_RECEVINGFAIL,
	NE_HOSTDOWN, 
	NE_PROTOCOL, 
	NE_QUEUEFULL, 
	NE_HANDSHAKE,
	NE_SSLENCRYPT, 
	NE_SERVER, 
	NE_SERVERDATA;
	
	/**
	 * Numbers follow declaration order, from NE_NONE as 0 to NE_SERVERDATA as 12, so NE_SENDFAIL
	 * gives 4. A null type throws NullPointerException at the switch.
	 */
	public static int toInteger( FWNetError type ) {
		
		int value = 0;
		switch( type ) {
		case NE_NONE:
			value = 0;
			break;
		case NE_TIMEOUT:
			value = 1;
			break;
		case NE_DISCONNECT:
			value = 2;
			break;
		case NE_CONNECTIONTIMEOUT:
			value = 3;
			break;
		case NE_SENDFAIL:
			value = 4;
			break;
		case NE_RECEVINGFAIL:
			value = 5;
			break;
		case NE_HOSTDOWN:
			value = 6;
			break;
		case NE_PROTOCOL:
			value = 7;
			break;
		case NE_QUEUEFULL:
			value = 8;
			break;
		case NE_HANDSHAKE:
			value = 9;
			break;
		case NE_SSLENCRYPT:
			value = 10;
			break;
		case NE_SERVER:
			value = 11;
			break;
		case NE_SERVERDATA:
			value = 12;
			break;
		}
	return value;	
	}
	
/**
 * Static overload that takes the value as an argument and returns its constant name, so NE_TIMEOUT
 * gives "NE_TIMEOUT". It does not replace Enum.toString().
 */
public static String toString( FWNetError type ) {
		
	String str = null;
		
		switch( type ) {
		case NE_NONE:
			str = "NE_NONE";
			break;
		case NE_TIMEOUT:
			str = "NE_TIMEOUT";
			break;
		case NE_DISCONNECT:
			str = "NE_DISCONNECT";
			break;
		case NE_CONNECTIONTIMEOUT:
			str = "NE_CONNECTIONTIMEOUT";
			break;
		case NE_SENDFAIL:
			str = "NE_SENDFAIL";
			break;
		case NE_RECEVINGFAIL:
			str = "NE_RECEVINGFAIL";
			break;
		case NE_HOSTDOWN:
			str = "NE_HOSTDOWN";
			break;
		case NE_PROTOCOL:
			str = "NE_PROTOCOL";
			break;
		case NE_QUEUEFULL:
			str = "NE_QUEUEFULL";
			break;
		case NE_HANDSHAKE:
			str = "NE_HANDSHAKE";
			break;
		case NE_SSLENCRYPT:
			str = "NE_SSLENCRYPT";
			break;
		case NE_SERVER:
			str = "NE_SERVER";
			break;
		case NE_SERVERDATA:
			str = "NE_SERVERDATA";
			break;
		}
	return str;	
	}
}
