/*
 * Holds one found certificate's directory path, subject DN, end date string and policy OID, as
 * filled in by CertinfoList. Every field starts as an empty string, so a getter returns "" rather
 * than null until its setter is called.
 */
package com.ellazo.android.util;

public class CertSet {

	private	String	certpath	= "";
	private String	subjectdn	= "";
	private String	lastdate	= "";
	private String	policyOid	= "";
	

	public String getCertPath(){
		return certpath;
	}
	
	/**
	 * Backed by the lastdate field, which holds the certificate's end date as a string.
	 */
	public String getNotAfter(){
		return lastdate;
	}
	
	public String getPolicyOid(){
		return policyOid;
	}
	
	public String getSubjectDN(){
		return subjectdn;
	}
	
	public void setCertPath( String certpath ){
		this.certpath = certpath;
	}
	
	public void setNotAfter( String lastdate ){
		this.lastdate = lastdate;
	}
	
	public void setPolicyOid( String policyOid ){
		this.policyOid	= policyOid;
	}
	
	public void setSubjectDN( String subjectdn ){
		this.subjectdn = subjectdn;
	}
}
