/*
 * Finds certificates stored on disk by walking directory trees from one or more roots, and records
 * each usable one as a CertSet. doDir or doDirAppCert recurse into every entry; a file whose path
 * contains one of two markers and whose name matches the target name is read as a
 * SimpleCertificate. If any allowed OID or pattern is set, the certificate's first policy
 * identifier must match one of them; otherwise every such certificate qualifies. In both cases a
 * companion key file must exist in the same directory. Matches accumulate across loads until
 * clear, and getSearchCert picks one as the current selection.
 */
package com.ellazo.kezc.cert.util;

import com.ellazo.kezc.cert.vo.CertPath;
import com.sg.welleza.api.asn1.x509.SimpleCertificate;
import com.stealien.StringTable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class CertinfoList {
	final String signCertname = StringTable.S2(5253);
	final String signKeyname= StringTable.S2(5254);
	final String signKeynameP= StringTable.S2(5255);
	final String signKeynameB= StringTable.S2(5256);
	final String kmCertname= StringTable.S2(5257);
	final String kmKeyname= StringTable.S2(5258);
	
	final String signCertnameAppCert= signCertname;
	final String signKeynameAppCert = StringTable.S2(5259);
	
	/**
	 * Grows with every load call; only clear replaces it.
	 */
	ArrayList<CertSet> certsetlist = null;
	CertSet selectCertSet = null;
	
   	/**
   	 * allowOids are matched exactly and oidPatterns by substring against the first policy OID.
   	 * Both must be set before load, because doFile reads them during the walk.
   	 */
   	ArrayList<String> allowOids = null;
	ArrayList<String> oidPatterns = null;
	
	public CertinfoList() {
		certsetlist = new ArrayList<CertSet>();
		
       	allowOids = new ArrayList<String>();
		oidPatterns = new ArrayList<String>();
	}
	
	/**
	 * Recurses depth first through every entry below dir; listFiles returns null for a path that
	 * is not a readable directory, which ends that branch. The marker test uses the full path
	 * string, so a marker in a parent directory's name also qualifies a file.
	 */
	private void doDir(File dir, String targetcert, int level) {
		if(!isFile(dir)) {
			int idx = 0;
			File[] flist = dir.listFiles();
			
			if(flist == null) {
				return;
			}
			
			for(int i = 0; i < flist.length; i++) {
				if(flist[i].toString().indexOf(StringTable.S2(5260)) > -1 || flist[i].toString().indexOf(StringTable.S2(5261)) > -1) {			//인증서
					doFile(flist[i], targetcert, idx);
				}
				// This call is made for files too; isFile then stops the recursion at once.
				doDir(flist[i], targetcert, idx);
				idx++;
			}
		}
	}
	
	/**
	 * Performs the same walk as doDir, but with the app-cert markers and doFileAppCert.
	 */
	private void doDirAppCert(File dir, String targetcert, int level) {
		if(!isFile(dir)) {
			int idx = 0;
			File[] flist = dir.listFiles();
			
			if(flist == null) {
				return;
			}
			
			for(int i = 0; i < flist.length; i++) {
				if(flist[i].toString().indexOf(StringTable.S2(5262)) > -1 || flist[i].toString().indexOf(StringTable.S2(5263)) > -1) {			//인증서
					doFileAppCert(flist[i], targetcert, idx);
				}
				doDirAppCert(flist[i], targetcert, idx);
				idx++;
			}
		}
	}
	
	private void doFile(File flist, String targetcert, int level) {
		String tempStr;
		String vidCert = "";
		SimpleCertificate certinfo = null;

		// Case is ignored on both sides of the comparison, so a target name written in any case
		// still finds the file.
		if(flist.getName().toLowerCase().equals(targetcert.toLowerCase())) { //file이름이 targetCert명과 동일한 경우
			try {
				// A read failure skips this file.
				certinfo = new SimpleCertificate(flist.getPath());
			} catch(IOException exc) {
				return;
			}

			String policyIdentifiers[] = certinfo.getPolicyIdentifiers();
			if(policyIdentifiers == null){
				// This only prints a trace. A certificate without policy OIDs carries on, and is
				// dropped below only when filters are set.
				System.out.println(StringTable.S2(5264)+policyIdentifiers); 
			}	
			
			//접근 허용되는 oid
			if(!allowOids.isEmpty() || !oidPatterns.isEmpty()) {
				if(policyIdentifiers == null) {
					return;
				}
				
				// tempStr is the directory that holds the certificate: for "/a/b/cert.der" it is
				// "/a/b", and every companion file is looked up there.
				tempStr = flist.getPath().substring(0, flist.getPath().lastIndexOf(File.separator));

				for(String oid : allowOids) {
					// Only the first policy identifier is compared, and the loop stops at the
					// first equal OID whether or not the key file exists.
					if(!policyIdentifiers[0].equals(oid)) continue;
					
					vidCert = tempStr +File.separator+ StringTable.S2(5265);

					System.out.println(StringTable.S2(5266)+vidCert);

					if(new File(vidCert).exists()) {
						CertSet certset = new CertSet();
						certset.setCertPath(tempStr + File.separator);
						certset.setSubjectDN(certinfo.getSubjectDN());
						certset.setNotAfter(certinfo.getEndDateString());
						certset.setPolicyOid(policyIdentifiers[0]);
						certsetlist.add(certset);
					}
					break;
				}
				
				//oidPattern검색
					for(String pattern : oidPatterns) {
						//전체허용 oid가 있을 때 인증서폴더에 vid인증서가 있을때 검색
						if(pattern.indexOf(policyIdentifiers[0]) > -1 || pattern.trim().equals(StringTable.S2(5267)) || pattern.trim().equals(""))
						{
							vidCert = tempStr +File.separator+ StringTable.S2(5265); //자식 디렉토리에서 실행하기 때문에 상위 디렉토리를 기준으로 매칭됨.
							
							if(new File(vidCert).exists()) {
								CertSet certset = new CertSet();
								certset.setCertPath(tempStr + File.separator);
								certset.setSubjectDN(certinfo.getSubjectDN());
								certset.setNotAfter(certinfo.getEndDateString());
								certset.setPolicyOid(policyIdentifiers[0]);
								certsetlist.add(certset);
								// Returning ends the pattern loop at the first companion file
								// found. If none exists, the next pattern is tried.
								return;
							} else if(new File(tempStr + File.separator+ StringTable.S2(5268)).exists()) {
								CertSet certset = new CertSet();
								certset.setCertPath(tempStr + File.separator);
								certset.setSubjectDN(certinfo.getSubjectDN());
								certset.setNotAfter(certinfo.getEndDateString());
								certset.setPolicyOid(policyIdentifiers[0]);
								certsetlist.add(certset);
								return;
							} else if(new File(tempStr + File.separator+ StringTable.S2(5269)).exists()) {
								CertSet certset = new CertSet();
								certset.setCertPath(tempStr + File.separator);
								certset.setSubjectDN(certinfo.getSubjectDN());
								certset.setNotAfter(certinfo.getEndDateString());
								certset.setPolicyOid(policyIdentifiers[0]);
								certsetlist.add(certset);
								return;
							}
						}
					}
			} else {
				// Without any allowed OID or pattern every certificate with its key file is taken.
				tempStr = flist.getPath().substring(0, flist.getPath().lastIndexOf(File.separator));
				
				vidCert = tempStr +File.separator+ StringTable.S2(5265);

				System.out.println(StringTable.S2(5270)+ vidCert);

				
				if(new File(vidCert).exists()) {
					CertSet certset = new CertSet();
					certset.setCertPath(tempStr + File.separator);
					certset.setSubjectDN(certinfo.getSubjectDN());
					certset.setNotAfter(certinfo.getEndDateString());
					// Without a policy identifier, the OID stays an empty string.
					if(policyIdentifiers != null) {
						certset.setPolicyOid(policyIdentifiers[0]);
					}
					certsetlist.add(certset);
				}
			}
		}
	}
	/**
	 * Applies the same filtering as doFile with a single companion key file, but the pattern loop
	 * stops at the first matching pattern even when that file is missing. The file name is
	 * lowercased here, while targetcert is used exactly as given.
	 */
	private void doFileAppCert(File flist, String targetcert, int level) {
		String tempStr;
		String vidCert = "";
		SimpleCertificate certinfo = null;

		if(flist.getName().toLowerCase().equals(targetcert)) {
			try {
				certinfo = new SimpleCertificate(flist.getPath());
			} catch(IOException exc) {
				return;
			}

			
			String policyIdentifiers[] = certinfo.getPolicyIdentifiers();

			//접근 허용되는 oid
			if(!allowOids.isEmpty() || !oidPatterns.isEmpty()) {
				if(policyIdentifiers == null) {
					return;
				}
				
				tempStr = flist.getPath().substring(0, flist.getPath().lastIndexOf(File.separator));

				for(String oid : allowOids) {
					if(!policyIdentifiers[0].equals(oid)) continue;
					
					vidCert = tempStr +File.separator+ StringTable.S2(5271);
					
					if(new File(vidCert).exists()) {
						CertSet certset = new CertSet();
						certset.setCertPath(tempStr + File.separator);
						certset.setSubjectDN(certinfo.getSubjectDN());
						certset.setNotAfter(certinfo.getEndDateString());
						certset.setPolicyOid(policyIdentifiers[0]);
						certsetlist.add(certset);
					}
					break;
				}
				
				//oidPattern검색
					for(String pattern : oidPatterns) {
						//전체허용 oid가 있을 때 인증서폴더에 vid인증서가 있을때 검색
						if(pattern.indexOf(policyIdentifiers[0]) > -1 || pattern.trim().equals(StringTable.S2(5272)) || pattern.trim().equals(""))
						{
							vidCert = tempStr +File.separator+ StringTable.S2(5271);
							if(new File(vidCert).exists()) {
								CertSet certset = new CertSet();
								certset.setCertPath(tempStr + File.separator);
								certset.setSubjectDN(certinfo.getSubjectDN());
								certset.setNotAfter(certinfo.getEndDateString());
								certset.setPolicyOid(policyIdentifiers[0]);
								certsetlist.add(certset);
							}
							break;
						}
					}
				
				
			} else {				
				tempStr = flist.getPath().substring(0, flist.getPath().lastIndexOf(File.separator));

				vidCert = tempStr +File.separator+ StringTable.S2(5271);
				
				if(new File(vidCert).exists()) {
					CertSet certset = new CertSet();
					certset.setCertPath(tempStr + File.separator);
					certset.setSubjectDN(certinfo.getSubjectDN());
					certset.setNotAfter(certinfo.getEndDateString());
					if(policyIdentifiers != null) {
						certset.setPolicyOid(policyIdentifiers[0]);
					}					
					
					certsetlist.add(certset);
				}
			}
		}
	}
	
	private boolean isFile(File flist) {
		if(flist.isFile()) {
			return true;
		}
		return false;
	}
	
	/**
	 * 상태정보를 clear하기 위한 용도로 사용
	 */
	public void clear() {
		// After clear the list is empty, ready for the next load.
		certsetlist = new ArrayList<CertSet>();
		// The filters set through setAllowOid and setAllowOidPattern are not reset, so they still
		// apply to the next load.
		selectCertSet = null;
	}
	
	/**
	 * 현재 선택된 인증서를 얻는다.
	 * 
	 * @return 선택된 인증서, null인 경우 선택된 인증서가 없음
	 */
	public CertSet getCert() {
		return selectCertSet;
	}
	
	/**
	 * 검색된 인증서 목록을 리턴한다.
	 * @return 검색된 인증서 집합
	 */
	public ArrayList<CertSet> getCertSetList() {
		// The list itself is returned, so changes the caller makes to it change this object's
		// results.
		return certsetlist;
	}
	
	/**
	 * 결과로 나온 리스트에서 원하는 인증서를 선택한다.
	 * 선택한 인증서는 selectCertSet에 저장된다.
	 * @param idx
	 */
	public CertSet getSearchCert(int idx) {
		// An out-of-range idx throws IndexOutOfBoundsException and leaves the previous selection
		// in place. Indices follow the order in which certificates were added.
		selectCertSet = certsetlist.get(idx);
		return selectCertSet;
	}
	
	public void load() {
		// CertPath.certpath is read at the time of each call.
		load(CertPath.certpath);
	}
	
	public void load(String dir) {
		String[] dirs = {dir};
		
		load(dirs);
	}
	
	public void load(String dirs[]) {
		for(int idx = 0; idx < dirs.length; idx++) {
			// Null roots are skipped. Each root appends to the list, so loading the same root
			// twice lists its certificates twice unless clear runs in between.
			if(dirs[idx] == null) {
				continue;
			}
			// Every root is searched for the same target file name.
			doDir(new File(dirs[idx]), StringTable.S2(5273), -1); 	//target cert 이름
		}
	}
	
	public void loadAppCert(String dir) {
		// Takes a single root and the app-cert target name; its results join the same list that
		// load fills.
		doDirAppCert(new File(dir), StringTable.S2(5274), -1); 
	}
	
	public void setAllowOid(String oid) {
		// Adding any OID switches doFile and doFileAppCert from accepting every certificate to
		// filtered mode.
		allowOids.add(oid);
	}
	
	public void setAllowOid(String[] oids) {
		allowOids.addAll(Arrays.asList(oids));
	}
	
	public void setAllowOidPattern(String oidPattern) {
		// A blank pattern matches any OID, but once any pattern is set, certificates without
		// policy identifiers are still skipped.
		oidPatterns.add(oidPattern);
	}
	
	public void setAllowOidPattern(String[] oidPatterns) {
		this.oidPatterns.addAll(Arrays.asList(oidPatterns));
	}
}
