/*
 * Turns CMP status codes into readable text and rejects any response that was not granted.
 * checkPKIStatusInfo builds its error message from getPKIStatusString and the response's free-text
 * entries, then throws. The two lookup methods map small integer codes to fixed strings and throw
 * IllegalArgumentException for codes outside their range.
 */
package com.sg.welleza.api.cmp2.impl;

import com.ellazo.security.asn1.cmp.PKIFailureInfo;
import com.ellazo.security.asn1.cmp.PKIFreeText;
import com.ellazo.security.asn1.cmp.PKIStatusInfo;
import com.stealien.const_;

public class CertRepMessageCommon {
	void checkPKIStatusInfo(PKIStatusInfo info) {
		int iStatus = info.getStatus().intValue();
		// 0 means the request was granted, 1 means granted with modifications
		if (iStatus == 0 || iStatus == 1) return;
	    // For a status such as 2, the message is the status text and a separator, then each
	    // non-null free-text string followed by its own separator.
	    StringBuffer sb = new StringBuffer();
	    sb.append(getPKIStatusString(iStatus) + const_.S4(9894));
	    PKIFreeText statusString = info.getStatusString();
	    if (statusString != null) {
	    	StringBuffer ssb = new StringBuffer();
	    	for (int i=0; i<statusString.size(); i++) {
	    		// Null entries in the free-text sequence are skipped rather than failing the whole
	    		// message.
	    		if (statusString.getStringAt(i) != null) {
	    			ssb.append(statusString.getStringAt(i).getString() + const_.S4(9895)); 
	    		}
	    	}
	    	sb.append(ssb.toString());
	    }
		// Every status other than 0 or 1 ends here, so callers see either a normal return or an
		// exception, never an error value.
		throw new IllegalStateException(sb.toString());
	}

	String getFailureInfoString(int iFailInfo) {
	    // Only codes 0 through 9 have a text; for example, 10 throws, with the PKIFailureInfo
	    // rendering of 10 appended to the message.
	    switch(iFailInfo) {
			case 0:                  return const_.S4(9906);
			case 1:                  return const_.S4(9905);
			case 2:                  return const_.S4(9904);
			case 3:                  return const_.S4(9903);
			case 4:                  return const_.S4(9902);
			case 5:                  return const_.S4(9901);
			case 6:                  return const_.S4(9900);
			case 7:                  return const_.S4(9899);
			case 8:                  return const_.S4(9898);
			case 9:                  return const_.S4(9897);
			default:
				throw new IllegalArgumentException(const_.S4(9896) 
						+ new PKIFailureInfo(iFailInfo).toString());
	    }
	}

	String getPKIStatusString(int iStatus) {
	    // Accepts 0 through 6. Because checkPKIStatusInfo calls this first, a status such as 7
	    // surfaces as IllegalArgumentException carrying the raw number, not as the
	    // IllegalStateException.
	    switch(iStatus) {
			case 0:                  return const_.S4(9914);
			case 1:                  return const_.S4(9913);
			case 2:                  return const_.S4(9912);
			case 3:                  return const_.S4(9911);
			case 4:                  return const_.S4(9910);
			case 5:                  return const_.S4(9909);
			case 6:                  return const_.S4(9908);
			default:
				throw new IllegalArgumentException(const_.S4(9907) + iStatus);
	    }
	}

}
