/*
 * Builds the endpoint URLs for certificate issuing and relay transfer. Every getter except
 * getURL_IssueComplete first reads a base URL from KICACert: the issue base for the issue and
 * token requests, the relay base for the relay calls. When that base has more than one character,
 * the getter appends a fixed path to it. Otherwise it falls back to a per-mode constant chosen by
 * KicaDefine.LIB_MODE, and any mode other than DEV or STAGE takes the last branch. The relay calls
 * in KICAConnection read these getters each time they run, so a base set on KICACert applies to
 * the next request.
 */
package com.ellazo.kezc.connection;

import com.ellazo.kezc.KICACert;
import com.ellazo.kezc.util.KicaDefine;
import com.stealien.const_;

public class ConnectProperties {
    /**
     * 인증서 발급 연동 시 사용 되는 URL
     */     
    public static String getURL_IssueRequest() {
    	String url = KICACert.getIssueCertUrl();
    	// A null base is ignored, and so is a base of length 0 or 1, so a one-character value
    	// falls through to the mode defaults.
    	if(url != null && url.length() > 1 ) {
    		return url+ const_.S2(5373) ;
    	}
        // DEV and STAGE return the same fallback here.
        if (KicaDefine.LIB_MODE == KicaDefine.MODE.DEV) {
            return const_.S2(5374) ;
        } else if (KicaDefine.LIB_MODE == KicaDefine.MODE.STAGE) {
            return const_.S2(5374) ;
        } else
            return const_.S2(5375) ;
    }


    /**
     * 인증서 발급 연동 시 사용 되는 URL
     */     
    public static String getURL_IssueComplete() {
        // No base override is consulted, so this URL depends only on LIB_MODE.
        if (KicaDefine.LIB_MODE == KicaDefine.MODE.DEV) {
            return const_.S2(5370);
        } else if (KicaDefine.LIB_MODE == KicaDefine.MODE.STAGE) {
            return const_.S2(5371) ;
        } else
            return const_.S2(5372);
    }

    /**
     * Relay 와 인증서 발급 연동 시 사용 되는 URL
     */ 
    public static String getURL_authCodeURL() {
    	String url = KICACert.getRelayCertUrl();
    	if(url != null && url.length() > 1 ) {
    		return url+ const_.S2(5376) ;
    	}
        if (KicaDefine.LIB_MODE == KicaDefine.MODE.DEV) {
            return const_.S2(5377);
        } else if (KicaDefine.LIB_MODE == KicaDefine.MODE.STAGE) {
            // With no relay base set, STAGE mode returns an empty string, and
            // KICAConnection.certAuthCode passes it straight to the request.
            return "" ;
        } else
            return const_.S2(5378) ;
    }

    /**
     * Relay 와 인증서 발급 연동 시 사용 되는 URL
     */     
    public static String getURL_certDownConfirmURL() {
    	String url = KICACert.getRelayCertUrl();
    	if(url != null && url.length() > 1 ) {
    		return url+ const_.S2(5379) ;
    	}
        if (KicaDefine.LIB_MODE == KicaDefine.MODE.DEV) {
            return const_.S2(5380) ;
        } else if (KicaDefine.LIB_MODE == KicaDefine.MODE.STAGE) {
            return const_.S2(5380) ;
        } else
            return const_.S2(5381) ;
    }

    /**
     * Relay 와 인증서 발급 연동 시 사용 되는 URL
     */     
    public static String getURL_certDownURL() {
    	String url = KICACert.getRelayCertUrl();
    	if(url != null && url.length() > 1 ) {
    		return url+ const_.S2(5382) ;
    	}
        if (KicaDefine.LIB_MODE == KicaDefine.MODE.DEV) {
            return const_.S2(5383);
        } else if (KicaDefine.LIB_MODE == KicaDefine.MODE.STAGE) {
            // STAGE again yields an empty string when no relay base is set, and importCert uses it
            // as is.
            return "" ;
        } else
            return const_.S2(5384) ;
    }

    /**
     * Relay 와 인증서 발급 연동 시 사용 되는 URL
     */     
    public static String getURL_certUpURL() {
    	String url = KICACert.getRelayCertUrl();
    	if(url != null && url.length() > 1 ) {
    		return url+ const_.S2(5385) ;
    	}
        if (KicaDefine.LIB_MODE == KicaDefine.MODE.DEV) {
            return const_.S2(5386);
        } else if (KicaDefine.LIB_MODE == KicaDefine.MODE.STAGE) {
            // STAGE yields an empty string here too, and exportCert passes it to the upload
            // request.
            return "" ;
        } else
            return const_.S2(5387) ;
    }
    /**
     * Reads the issue base rather than the relay base, as getURL_IssueRequest does. For example, a
     * five-character base returns that base followed by the token path.
     */
    public static String getURL_tokenRequest() {
    	String url = KICACert.getIssueCertUrl();
    	if(url != null && url.length() > 1 ) {
    		return url+ const_.S2(5388) ;
    	}
    	
        if (KicaDefine.LIB_MODE == KicaDefine.MODE.DEV) {
            return const_.S2(5389) ;
        } else if (KicaDefine.LIB_MODE == KicaDefine.MODE.STAGE) {
            return const_.S2(5389) ;
        } else
            return const_.S2(5390) ;
    }
}
