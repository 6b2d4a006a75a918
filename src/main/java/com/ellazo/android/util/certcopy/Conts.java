/*
 * Holds the shared string keys, relay endpoint paths and integer command codes used by the
 * certificate copy code, plus two pieces of process-wide mutable state. getActionName maps a
 * command code, and for signing also a hash mode, to a label assembled from const_.S2 lookups. The
 * result slot is written by setResult and read back by getResult.
 */
package com.ellazo.android.util.certcopy;

import com.stealien.const_;

public class Conts {
	public static final String SITE 				= "site";
	public static final String TYPE 				= "type";
	public static final String SITE_CODE 			= "sitecode";
	public static final String AUTHCODE 			= "authcode"; 
	public static final String CERTURL 				= "certurl";
	
	public static final String NAME 				= "name";
	public static final String MSG 					= "msg";
	public static final String CMD 					= "cmd";	
	public static final String DELIMITER 			= "|";
	/**
	 * KEYPAD, SIGN, P7SIGN and P7SIGNENV are the command codes getActionName switches on, while
	 * SIGNORG and SIGNHASH are hash modes it checks only when the command is SIGN.
	 */
	public static final int KEYPAD = 			10;
	public static final int SIGN = 				20;
	public static final int SIGNORG = 			1;
	public static final int SIGNHASH = 			2;
	
	public static final int ALPHAKEYPAD = 		1;
	public static final int NUMKEYPAD = 		2;
	
	public static final int P7SIGN = 30;
	public static final int P7SIGNENV = 40;
	
	public static final String TITLE_IMG_URL	= "titleImgUrl";
	public static final String IS_TITLE_URL		= "isTitleUrl";
	public static final String RELAY_SERVER 	= "relayServer";
	public static final String RELAY_USE		= "useRelay";
	public static final String RELAY_PATH_SIGN	= "web-relay/sign/sign_up.sg";
	public static final String RELAY_PATH_TITLE	= "android/img_title.png";
	public static final String RELAY_PATH_IMPORT= "web-relay/cert/cert_dn.sg";
	public static final String RELAY_PATH_IMPORT_OK= "web-relay/cert/confirm.sg";
	public static final String RELAY_PATH_EXPORT= "web-relay/cert/cert_up.sg";
	public static final String RELAY_PATH_SID	= "web-relay/cert/sid.sg";
	public static final String RELAY_PATH_KFIDO_SET	= "web-relay/bio/setConfig.sg";
	public static final String RELAY_PATH_KFIDO_REG	= "web-relay/bio/registerUser.sg";
	public static final String RELAY_PATH_KFIDO_REQ_AUTHCODE	= "web-relay/bio/appByCodeReq.sg";
	public static final String RELAY_PATH_KFIDO_DEREG = "web-relay/bio/cancelPush.sg";
	public static final String RELAY_CONTENT	= "data";
	public static final String RELAY_ID			= "relayID";
	public static final String RELAY_ERROR_CODE = "errorCode";
	public static final String RELAY_USE_ENABLE = "1";
	public static final String RELAY_USE_DISABLE= "0";
	
	public static final String code				= "KICADA";
	/**
	 * Not final, so any code can change this shared value at run time.
	 */
	public static int Repcode = 200;
	public static final String policy 			= "policy";
	public static final String policyType		= "policytype";
	public static final String hashmod			= "hashmod";
	
	/**
	 * The header ends and the footer begins with a newline, so a body placed between them leaves
	 * each marker on its own line.
	 */
	public static final String P7Header	= "-----BEGIN PKCS7-----" + "\n";
	public static final String P7Footer	= "\n" + "-----END PKCS7-----";
		
	/**
	 * Returns null for any command not in the switch; for SIGN, hashmod 1 or 2 appends a suffix.
	 * For example, cmd 20 with hashmod 2 gives the text for 4932 followed by the text for 4935.
	 */
	public static String getActionName(int cmd,int hashmod) {
		String actName = null;
		switch(cmd) {
		case Conts.SIGN:
			actName = const_.S2(4932);
			break;
		case Conts.KEYPAD:
			actName = const_.S2(4933);
			break;
		case Conts.P7SIGN:
			actName = const_.S2(4931);
			break;
		case Conts.P7SIGNENV:
			actName = const_.S2(4930);
			break;
		}
		
		if(cmd == Conts.SIGN && hashmod == Conts.SIGNORG) {
			actName += const_.S2(4934);
		}
		
		if(cmd == Conts.SIGN && hashmod == Conts.SIGNHASH) {
			actName += const_.S2(4935);
		}
		
		return actName;			
	}
	
	/**
	 * One slot for the whole process, so each setResult call replaces the previous value.
	 */
	private static String result = null;
			
	public static String getResult() {
		return result;
	}

	public static void setResult(String result) {
		Conts.result = result;
	}
	
}
