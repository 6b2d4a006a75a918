/*
 * Holds one found certificate: its directory path with a trailing separator, its subject DN, its
 * end date string and its first policy OID, as CertinfoList fills them in. Every field starts as
 * an empty string, so a getter whose setter was never called returns "" rather than null.
 */
package com.ellazo.kezc.cert.util;

public class CertSet {
	private String certpath = "";
	private String subjectdn = "";
	private String lastdate = "";
	private String policyOid = "";

	public String getCertPath() {
		return this.certpath;
	}

	public String getNotAfter() {
		return this.lastdate;
	}

	public String getPolicyOid() {
		return this.policyOid;
	}

	public String getSubjectDN() {
		return this.subjectdn;
	}

	public void setCertPath(String certPath) {
		this.certpath = certPath;
	}

	public void setNotAfter(String lastDate) {
		this.lastdate = lastDate;
	}

	public void setPolicyOid(String policyOid) {
		this.policyOid = policyOid;
	}

	public void setSubjectDN(String subjectDN) {
		this.subjectdn = subjectDN;
	}
}
