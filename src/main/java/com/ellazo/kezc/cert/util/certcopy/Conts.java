/*
 * Holds string constants for request keys, relay paths and flags, int codes for keypad and signing
 * actions, and PEM-style PKCS7 markers. getActionName turns an action code and a sign type into a
 * label. A single static result string is shared through getResult and setResult.
 */
package com.ellazo.kezc.cert.util.certcopy;

import com.stealien.const_;

public class Conts
{
	public static final String CMD				= "cmd";
	public static final String TYPE				= "type";
	public static final String NAME				= "name";
	public static final String SITE				= "site";
	public static final String MSG				= "msg";
	public static final String CERTURL			= "certurl";
	public static final String code				= "KICADA";
	public static final String policy			= "policy";
	public static final String policyType	= "policytype";
	public static final String hashmod		= "hashmod";
	public static final String SITE_CODE	= "sitecode";
	public static final String AUTHCODE		= "authcode";
	/**
	 * Not final, so any code can change this value at run time.
	 */
	public static int Repcode = 200;
	public static final String IS_TITLE_URL = "isTitleUrl";
	public static final String TITLE_IMG_URL = "titleImgUrl";

	public static final String RELAY_SERVER					= "relayServer";
	public static final String RELAY_USE					= "useRelay";
	/**
	 * The relay-use flag is kept as the strings "1" and "0", not as a boolean.
	 */
	public static final String RELAY_USE_ENABLE		= "1";
	public static final String RELAY_USE_DISABLE	= "0";
	public static final String RELAY_ID						= "relayID";
	public static final String RELAY_CONTENT			= "data";
	public static final String RELAY_ERROR_CODE		= "errorCode";

	public static final String RELAY_PATH_TITLE = "android/img_title.png";
	public static final String RELAY_PATH_SID					= "/web-relay/cert/sid.sg";
	public static final String RELAY_PATH_IMPORT			= "/web-relay/cert/cert_dn.sg";
	public static final String RELAY_PATH_IMPORT_OK		= "/web-relay/cert/confirm.sg";
	public static final String RELAY_PATH_EXPORT			= "/web-relay/cert/cert_up.sg";
	public static final String RELAY_PATH_SIGN				= "/web-relay/sign/sign_up.sg";

	public static final String RELAY_PATH_KFIDO_REQ_AUTHCODE = "/web-relay/bio/appByCodeReq.sg";
	public static final String RELAY_PATH_KFIDO_SET = "/web-relay/bio/setConfig.sg";
	public static final String RELAY_PATH_KFIDO_REG = "/web-relay/bio/registerUser.sg";
	public static final String RELAY_PATH_KFIDO_DEREG = "/web-relay/bio/cancelPush.sg";

	public static final int SIGNORG	= 1;
	public static final int SIGNHASH	= 2;

	// Action
	public static final int KEYPAD	= 10;	// 키패드
	/**
	 * These values equal SIGNORG and SIGNHASH, so the meaning of 1 or 2 depends on which argument
	 * it is passed as.
	 */
	public static final int ALPHAKEYPAD	= 1; // 자판
	public static final int NUMKEYPAD	= 2; // 키패드

	public static final int SIGN		= 20;	// 서명
	public static final int P7SIGN	= 30;	// PKCS7 서명
	public static final int P7SIGNENV	= 40;	// PKCS7 암호화

	/**
	 * The header ends with a newline and the footer starts with one, so header + body + footer
	 * forms a PEM block.
	 */
	public static final String P7Header = "-----BEGIN PKCS7-----\n";
	public static final String P7Footer = "\n-----END PKCS7-----";
	public static final String DELIMITER = "|";

	/**
	 * Returns null for an action code that is not SIGN, P7SIGN, P7SIGNENV or KEYPAD. Only SIGN
	 * gets a suffix: getActionName(20, 2) returns the 5350 label followed by the 5353 suffix,
	 * while any other signType leaves the base label.
	 */
	public static String getActionName(int actionType, int signType)
	{
		String strActionType = null;

		if (actionType == Conts.SIGN)
		{
			strActionType = const_.S2(5350);
		}
		else if (actionType == Conts.P7SIGN)
		{
			strActionType = const_.S2(5349);
		}
		else if (actionType == Conts.P7SIGNENV)
		{
			strActionType = const_.S2(5348);
		}
		else if (actionType == Conts.KEYPAD)
		{
			strActionType = const_.S2(5351);
		}

		if (actionType == Conts.SIGN)
		{
			if (signType == Conts.SIGNORG)
			{
				strActionType = strActionType + const_.S2(5352);
			}
			else if (signType == Conts.SIGNHASH)
			{
				strActionType = strActionType + const_.S2(5353);
			}
		}

		return strActionType;
	}

	// 결과값 저장
	private static String result;

	/* 결과값 얻기 */
	public static String getResult(){
		return result;
	}

	/* 결과값 설정 */
	public static void setResult(String set_result){
		result = set_result;
	}
}
