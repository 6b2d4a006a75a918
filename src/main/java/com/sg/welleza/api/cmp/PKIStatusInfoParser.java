/*
 * Turns a CMP PKIStatusInfo into a numeric status, an optional failure-info code and a joined
 * free-text string, and maps those codes to fixed text for display and checking. The constructor
 * reads everything once and stops early for status 0, which leaves the failure code at -1 and the
 * text null. toString joins the status text, the failure text when the code is not negative, and
 * the free text. verity raises an IllegalStateException carrying that text unless the status is 0
 * or 1, and reset restores the constructor defaults.
 */
package com.sg.welleza.api.cmp;

import com.ellazo.security.asn1.cmp.PKIFailureInfo;
import com.ellazo.security.asn1.cmp.PKIFreeText;
import com.ellazo.security.asn1.cmp.PKIStatusInfo;
import com.stealien.const_;

import java.io.UnsupportedEncodingException;

public class PKIStatusInfoParser {

	private int			statusCode;
	private String		statusString;
	private int			failureInfoCode;
	
	public PKIStatusInfoParser (PKIStatusInfo statusInfo) {
		this.statusCode = 0;
		this.failureInfoCode = -1;
		this.statusCode = statusInfo.getStatus().intValue();
		// Status 0 skips the rest, so toString then shows only the status text.
		if(statusCode == 0) return;
		if(statusInfo.getFailInfo() != null) {
			// Any code outside 0–9 here later makes getFailureInfo and toString throw an
			// IllegalArgumentException.
			this.failureInfoCode = statusInfo.getFailInfo().intValue();
		}
		PKIFreeText	freeText = statusInfo.getStatusString();
		if(freeText != null) {
			StringBuffer	sbFreeText = new StringBuffer();
			for(int i = 0; i < freeText.size(); i++) {
				// Entries whose string or octets are null are skipped rather than added as empty
				// text.
				if(freeText.getStringAt(i) != null && freeText.getStringAt(i).getOctet() != null) {
					try {
						// Each entry is decoded as EUC-KR and followed by the separator constant,
						// so the result also ends with one separator.
						sbFreeText.append(new String(freeText.getStringAt(i).getOctet(), "EUC-KR") + const_.S4(9625));
					} catch (UnsupportedEncodingException e) {
						// If the EUC-KR charset is unavailable, the entry's own string form is
						// used instead.
						sbFreeText.append(freeText.getStringAt(i).getString() + const_.S4(9625));
					}
				}
			}
			this.statusString = sbFreeText.toString();
		}
	}

	public String getFailureInfo() {
		return getFailureInfo(this.failureInfoCode);
	}

	String getFailureInfo(int failureInfoCode) {
		switch (failureInfoCode) {
		case 0:
			return const_.S4(9636);
		case 1:
			return const_.S4(9635);
		case 2:
			return const_.S4(9634);
		case 3:
			return const_.S4(9633);
		case 4:
			return const_.S4(9632);
		case 5:
			return const_.S4(9631);
		case 6:
			return const_.S4(9630);
		case 7:
			return const_.S4(9629);
		case 8:
			return const_.S4(9628);
		case 9:
			return const_.S4(9627);
		default:
			throw new IllegalArgumentException(const_.S4(9626) + new PKIFailureInfo(failureInfoCode).toString());
		}
	}

	public int getFailureInfoCode() {
		return failureInfoCode;
	}

	/**
	 * Only codes 0–6 have text; any other code throws, and because toString and verity call this
	 * first, they throw too.
	 */
	String getPKIStatus(int statusCode) {
		switch (statusCode) {
		case 0:
			return const_.S4(9644);
		case 1:
			return const_.S4(9643);
		case 2:
			return const_.S4(9642);
		case 3:
			return const_.S4(9641);
		case 4:
			return const_.S4(9640);
		case 5:
			return const_.S4(9639);
		case 6:
			return const_.S4(9638);
		default:
			throw new IllegalArgumentException(const_.S4(9637) + statusCode);
		}
	}

	public String getStatus() {
		return getPKIStatus(this.statusCode);
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getStatusString() {
		return statusString;
	}
	
	public void reset() {
		this.statusCode = 0;
		this.failureInfoCode = -1;
		this.statusString = null;
	}
	
	@Override
	public String toString() {
		StringBuffer	sb = new StringBuffer();
		sb.append(getStatus() + const_.S4(9645));
		
		// The -1 default means no failure info, so that part is left out.
		if(getFailureInfoCode() >= 0) {
			sb.append(getFailureInfo() + const_.S4(9646));
		}
		if(statusString != null) {
			sb.append(statusString);
		}
		return sb.toString();
	}
	
	/**
	 * A status outside 0–6 makes toString throw an IllegalArgumentException before the
	 * IllegalStateException is built.
	 */
	public void verity() {
		if(this.statusCode != 0 && this.statusCode != 1) {
			throw new IllegalStateException(toString());
		}
	}
}
