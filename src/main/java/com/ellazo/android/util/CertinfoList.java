/*
 * Walks directory trees for certificate files, parses each one with SimpleCertificate and collects
 * a CertSet for each match into one list. The list can be narrowed by exact allowed OIDs and by
 * OID patterns. Filters have to be set before load, because each file is tested as it is visited.
 * Every load call appends to the same list until clear runs. getSearchCert picks an entry by index
 * and remembers it for getCert.
 */
package com.ellazo.android.util;

import android.content.Context;

import com.ellazo.android.vo.CertPath;
import com.sg.welleza.api.asn1.x509.SimpleCertificate;
import com.stealien.StringTable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class CertinfoList {
	Context mContext = null;

	/**
	 * These file names and match strings come from table entries, and each constructor reads a
	 * different set of entries.
	 */
	final String signCertname;
	final String signKeyname;
	final String kmCertname;
	final String kmKeyname;
	final String signCertnameAppCert;
	final String signKeynameAppCert;
				
	/**
	 * Collects entries from every load call. Neither load call removes duplicates.
	 */
	ArrayList<CertSet> certsetlist 	= null;
	CertSet selectCertSet			= null;
	
	ArrayList<String> allowOids = null;
	ArrayList<String> oidPatterns = null;

	public CertinfoList(){
		signCertname		= StringTable.S2(4792);
		signKeyname			= StringTable.S2(4793);
		kmCertname			= StringTable.S2(4794);
		kmKeyname			= StringTable.S2(4795);
		signCertnameAppCert	= StringTable.S2(4796);
		signKeynameAppCert	= StringTable.S2(4797);
		certsetlist	= new ArrayList<CertSet>();
		allowOids = new ArrayList<String>();
		oidPatterns = new ArrayList<String>();
	}

	/**
	 * This constructor also creates the result list and the OID lists.
	 */
	public CertinfoList( Context context ){
		signCertname		= StringTable.S2(4798);
		signKeyname			= StringTable.S2(4799);
		kmCertname			= StringTable.S2(4800);
		kmKeyname			= StringTable.S2(4801);
		signCertnameAppCert	= StringTable.S2(4802);
		signKeynameAppCert	= StringTable.S2(4803);
		this.mContext	= context;
		certsetlist	= new ArrayList<CertSet>();
		allowOids = new ArrayList<String>();
		oidPatterns = new ArrayList<String>();
	}

	/**
	 * Searches depth first. A child whose path contains either marker string goes to doFile, and
	 * then every child is searched again as a directory, where files return at once through
	 * isFile.
	 */
	private void doDir( File dir, String sFileName, int histNo ) {
		if( isFile( dir ) ) return;

		File[] list = dir.listFiles();
		// listFiles returns null for a missing or unreadable directory, so that branch is skipped
		// without any error.
		if( list == null ) return;
	
		int listCnt = 0;
		for ( int i = 0; i < list.length; i++ ) {
			if( list[i].toString().indexOf( StringTable.S2(4804) ) > -1 || list[i].toString().indexOf( StringTable.S2(4805) ) > -1 )
				doFile( list[i], sFileName, listCnt );
			
			doDir( list[i], sFileName, listCnt );
			listCnt++; 
		}
	}
	
	/**
	 * Same walk as doDir, but it uses the app certificate marker strings and doFileAppCert.
	 */
	private void doDirAppCert( File dir, String sFileName, int histNo ) {
		if( isFile( dir ) ) return;

		File[] list = dir.listFiles();
		if( list == null ) return;
	
		int listCnt = 0;
		for ( int i = 0; i < list.length; i++ ) {
			if( list[i].toString().indexOf( StringTable.S2(4806) ) > -1 || list[i].toString().indexOf( StringTable.S2(4807) ) > -1 )
				doFileAppCert( list[i], sFileName, listCnt );
			
			doDirAppCert( list[i], sFileName, listCnt );
			listCnt++; 
		}
	}
	

	private void doFile( File file, String fileName, int histNo ) {
		// The file name is lower-cased before comparison, so the match ignores case only when
		// fileName is itself lower case.
		if ( file.getName().toLowerCase().equals( fileName ) ) {
			SimpleCertificate cert = null;
			try {
				cert = new SimpleCertificate( file.getPath() );
			} catch ( IOException e ) { }
			// skip certificate files that could not be read
			if( cert == null )
				return;
			String[] policyOid = cert.getPolicyIdentifiers();
			
			CertSet certSet = null;
			// With any filter entry set, certificates without policy OIDs are skipped and
			// only the first OID is tested.
			if(!allowOids.isEmpty() || !oidPatterns.isEmpty()){
				if(policyOid == null)
					return;
				// Drops the file name from the path. The stored path keeps a trailing separator.
				String dirPath	= file.getPath().substring( 0, file.getPath().lastIndexOf( File.separator ) );
				for(String allowOid : allowOids){
					if (policyOid[0].equals(allowOid)){
						certSet			= new CertSet();
						certSet.setCertPath( (dirPath + File.separator)  );
						certSet.setSubjectDN( cert.getSubjectDN() );
						certSet.setNotAfter( cert.getEndDateString() );
						certSet.setPolicyOid( policyOid[0] );
						certsetlist.add( certSet );
						break;
					}
				}
				for(String oidPattern : oidPatterns){
					if (oidPattern.indexOf(policyOid[0]) > -1 || oidPattern.trim().equals(StringTable.S2(4808)) || oidPattern.trim().equals("")){
						certSet			= new CertSet();
						certSet.setCertPath( (dirPath + File.separator)  );
						certSet.setSubjectDN( cert.getSubjectDN() );
						certSet.setNotAfter( cert.getEndDateString() );
						certSet.setPolicyOid( policyOid[0] );
						certsetlist.add( certSet );
						break;
					}
				}
				
				
			}else{
				
				// With no filters set, every readable certificate is added. The policy OID stays
				// "" when the certificate has none.
				String dirPath	= file.getPath().substring( 0, file.getPath().lastIndexOf( File.separator ) );
				certSet			= new CertSet();
			
				certSet.setCertPath( (dirPath + File.separator)  );
				certSet.setSubjectDN( cert.getSubjectDN() );
				certSet.setNotAfter( cert.getEndDateString() );
				if(policyOid != null)
					certSet.setPolicyOid( policyOid[0] );
				certsetlist.add( certSet );
			}
		}
	}

	/**
	 * Same logic as doFile. The only difference is the table entry used in the pattern test.
	 */
	private void doFileAppCert( File file, String fileName, int histNo ) {
		if ( file.getName().toLowerCase().equals( fileName ) ) {
			SimpleCertificate cert = null;
			try {
				cert = new SimpleCertificate( file.getPath() );
			} catch ( IOException e ) { }
			// skip certificate files that could not be read
			if( cert == null )
				return;
			String[] policyOid = cert.getPolicyIdentifiers();
			
			CertSet certSet = null;
			if(!allowOids.isEmpty() || !oidPatterns.isEmpty()){
				if(policyOid == null)
					return;
				String dirPath	= file.getPath().substring( 0, file.getPath().lastIndexOf( File.separator ) );
				for(String allowOid : allowOids){
					if (policyOid[0].equals(allowOid)){
						certSet			= new CertSet();
						certSet.setCertPath( (dirPath + File.separator)  );
						certSet.setSubjectDN( cert.getSubjectDN() );
						certSet.setNotAfter( cert.getEndDateString() );
						certSet.setPolicyOid( policyOid[0] );
						certsetlist.add( certSet );
						break;
					}
				}
				for(String oidPattern : oidPatterns){
					if (oidPattern.indexOf(policyOid[0]) > -1 || oidPattern.trim().equals(StringTable.S2(4809)) || oidPattern.trim().equals("")){
						certSet			= new CertSet();
						certSet.setCertPath( (dirPath + File.separator)  );
						certSet.setSubjectDN( cert.getSubjectDN() );
						certSet.setNotAfter( cert.getEndDateString() );
						certSet.setPolicyOid( policyOid[0] );
						certsetlist.add( certSet );
						break;
					}
				}
				
				
			}else{
				
				String dirPath	= file.getPath().substring( 0, file.getPath().lastIndexOf( File.separator ) );
				certSet			= new CertSet();
			
				certSet.setCertPath( (dirPath + File.separator)  );
				certSet.setSubjectDN( cert.getSubjectDN() );
				certSet.setNotAfter( cert.getEndDateString() );
				if(policyOid != null)
					certSet.setPolicyOid( policyOid[0] );
				certsetlist.add( certSet );
			}
		}
	}


	
	private boolean isFile( File file ) {
		if ( file.isFile() ) return true;

		return false;
	}
	
	/**
	 * Replaces the list with a new one instead of emptying it, so a list taken earlier from
	 * getCertSetList keeps its old entries.
	 */
	public void clear(){
		// After clear the list is empty and no entry is selected.
		certsetlist		= new ArrayList<CertSet>();
		selectCertSet	= null;
	}
	
	/**
	 * Returns null until getSearchCert has run, and again after clear.
	 */
	public CertSet getCert(){
		return selectCertSet;
	}
	
	/**
	 * Returns the live list, so changes made by the caller affect this object.
	 */
	public ArrayList<CertSet> getCertSetList(){
		return certsetlist;
	}
	
	/**
	 * An index outside the list throws IndexOutOfBoundsException, and in that case the previous
	 * selection is kept.
	 */
	public CertSet getSearchCert( int index ){
		selectCertSet = certsetlist.get( index );
		return selectCertSet;
	}
	

	public void load(){
		load( CertPath.certpath );
	}
	
	public void load(String path){
		String[] paths = new String[1];
		paths[0] = path;
		load(paths);
	}
	
	/**
	 * Searches the paths in order and appends their results to the same list.
	 */
	public void load( String[] paths ){
		File dir = null;
		for(int i=0; i<paths.length; i++){
			dir = new File( paths[i] );
			doDir( dir, StringTable.S2(4810), -1 );
		}
	}
	
	/**
	 * Uses the app certificate file name and walk, and adds to the same list as load.
	 */
	public void loadAppCert( String path ){

		File dir = new File( path );
		doDirAppCert( dir, StringTable.S2(4811), -1 );
		
	}
	
	
	public void loadInternal( Context context ){
		load( CertPath.getCertpathInternal( context ) );	
	}

	/**
	 * Duplicate OIDs are allowed here but do not add entries twice, because the match loop stops
	 * at the first hit.
	 */
	public void setAllowOid(String allowoid){
		allowOids.add(allowoid);
	}
	
	public void setAllowOid(String[] allowoids){
		allowOids.addAll(Arrays.asList(allowoids));
	}
	
	public void setAllowOidPattern(String oidPattern){
		oidPatterns.add(oidPattern);
	}
	
	/**
	 * The parameter hides the field, so this.oidPatterns is needed to reach the list.
	 */
	public void setAllowOidPattern(String[] oidPatterns){
		this.oidPatterns.addAll(Arrays.asList(oidPatterns));
	}

}
