/*
 * Splits a certificate-issuance response into seven text fields: user DN, serial number,
 * alternative name, validity start and end, certificate and authorization code.
 */
package com.sg.welleza.api.cmp.cgi;

import com.stealien.const_;

import java.util.StringTokenizer;

/**
 * Defines a message formats for certificate applications.
 */
public class CertIssueResponse {
	
	private String userDN;
	private String serialNumber;
	private String altName;
	private String valFrom;
	private String valTo;
	private String cert;
	private String authCode;
	
	/**
	 * CertIssueResponse Constructor.
	 * 
	 */
	public CertIssueResponse(String Response) {
		// The first three characters are dropped; shorter input throws
		// StringIndexOutOfBoundsException.
		Response = Response.substring(3);

		StringTokenizer st = new StringTokenizer(Response, const_.S4(9649));
		// With fewer than seven tokens nextToken throws, and extra tokens are ignored. Runs of
		// delimiters count as one, so an empty field shifts every later field.
		for(int i = 1; i <= 7; i++) {
			if(i == 1)
				userDN = st.nextToken();
			else if(i == 2)
				serialNumber = st.nextToken();
			else if(i == 3)
				altName = st.nextToken();
			else if(i == 4)
				valFrom = st.nextToken();
			else if(i == 5)
				valTo = st.nextToken();
			else if(i == 6)
				cert = st.nextToken();
			else if(i == 7)
				authCode = st.nextToken();
		}
	}

	public String getAltName() {
		return altName;
	}

	public String getAuthCode() {
		return authCode;
	}

	public String getCert() {
		return cert;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getUserDN() {
		return userDN;
	}

	public String getValFrom() {
		return valFrom;
	}

	public String getValTo() {
		return valTo;
	}
}
