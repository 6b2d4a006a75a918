/*
 * Collects certificate and key pairs from a serialized map in app-private storage and from up to
 * six directories under baseFolder, and records each usable pair as a CertListInfo in
 * certListInfo. The two-argument constructor runs loadPublicCertList once with filling off, only
 * to count entries and size the array. A call with putCertInfo true then writes each entry at a
 * running start index, and the running total becomes nCertNum. The CA loaders instead replace
 * certListInfo with small fixed-size arrays filled from per-CA files under baseFolder.
 */
package dorlato.crypto.util;

import android.content.Context;

import com.stealien.const_;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

@SuppressWarnings("rawtypes")
public class CertListLoader 
{
	/** DorlaTo Certificate Data Structure */
	public class CertListInfo
	{
		/**
		 * Set to 11 only for entries from the stored map; directory and CA entries leave it 0.
		 */
		public int szCertStore;
		public String szBasePath;
		public String szCertName;
		public String szKeyName;
		public boolean bIsVID = false;
		public BTWCertificate certInfo = null;
		public String subjectDn;	/** DN */
		public String subjectCn;	/** CN part of DN */		
		public String issuer;
		public Date dtNotAfter;
		public Date dtNotBefore;
		/**
		 * Formatted with dateFormat for public entries only; the CA loaders leave these and
		 * subjectCn null.
		 */
		public String notBefore;
		public String notAfter;
	}
	
	/**
	 * Every flag defaults to true. checkRootDir and checkSubDirA to checkSubDirE each enable one
	 * directory pass in loadPublicCertList, and requireVid applies to the five subdirectory passes
	 * but not the root pass.
	 */
	class CertCheckOptions
	{
		public boolean checkRootDir = true;
		public boolean checkSubDirA = true;
		public boolean checkSubDirB = true;
		public boolean checkSubDirC = true;
		public boolean checkSubDirD = true;
		public boolean checkSubDirE = true;
		public boolean requireVid	= true;
	}
	
	public String baseFolder;
	public int nCertNum = 0;
	public CertListInfo[] certListInfo;
	/**
	 * Initialized before any constructor body runs, so the counting pass in the constructor always
	 * uses the default options.
	 */
	public CertCheckOptions checkOption = new CertCheckOptions();
	static final SimpleDateFormat dateFormat = new SimpleDateFormat(const_.S1(2965));
	
	public CertListLoader()
	{		
	}
	
	public CertListLoader(Context context, String baseDir)
	{		
		// Must be set before counting, since every directory pass builds its path from baseFolder.
		baseFolder = new String(baseDir);
		/** Create Var as large as all kinds of Cert Store */
		certListInfo = new CertListInfo[countPublicCerts(context)];
	}


	/**
	 * The array length comes from this count, so a later fill pass that finds more entries than
	 * were counted writes past the end of the array.
	 */
	private int countPublicCerts(Context context)
	{	
		int certCount;
		certCount = loadPublicCertList(context, false);	
		return certCount;
	}
	
	@SuppressWarnings("unused")
	private int loadCertsFromStorage(Context context, boolean certVidRequired, boolean fillCertInfo, int listStartIndex)	
	{
		 HashMap<String, Object> hashMap = new HashMap<String, Object>();
		 // Any failure opening or deserializing the stored map, including a missing file, yields 0
		 // and adds nothing.
		 try
		 {
			 FileInputStream fis = context.openFileInput("CERT_LIST");				 
			 ObjectInputStream ois = new ObjectInputStream(fis);
			 hashMap = (HashMap<String, Object>) ois.readObject();
			 fis.close();
		 }
		 catch (Exception e)
		 {
			 return 0;
		 }
		// Get certificates
		 Iterator<String> itr = hashMap.keySet().iterator();
		 boolean bLoadSuccess = false;
		 int certCount = 0;
		 // HashMap iteration order is unspecified, so stored entries have no fixed position in the
		 // list. Keys ending with the key suffix are skipped here and are looked up from their
		 // certificate key instead. Each other key is split at its last separator: for a key
		 // name+sep+X, entryName is name and the key bytes come from name+sep+suffix.
		 while(itr.hasNext())
		 {
			 BTWCertificate btBroCert = new BTWCertificate();
			 String entry = itr.next();
			 
			 bLoadSuccess = false;
			 
			 if(entry.endsWith(const_.S1(2966)))
				 continue;
			 
			 int iTemp = entry.lastIndexOf(const_.S1(2967));
			 if(iTemp == -1)
				 continue;
			 
			 String entryName = entry.substring(0, iTemp); 			 
			 String cacheKey = entryName + const_.S1(2967) + const_.S1(2966);
			 byte[] certBuff = (byte[])hashMap.get(entry); 			 
			 byte[] keyBuff = (byte[])hashMap.get(cacheKey);
			 
			 // An entry is counted only when both byte arrays exist, the certificate parses, and,
			 // if required, getVid finds a value. The count pass and fill pass therefore agree as
			 // long as the stored map does not change between them.
			 if(certBuff == null)
				 continue;
			 if(keyBuff == null)
				 continue;
			 
			 ByteArrayInputStream inputStream = new ByteArrayInputStream(certBuff);
			 
			try 
			{
				 btBroCert.load(inputStream);
				 bLoadSuccess = true;
			}
			catch(CertificateException ex)
			{
				bLoadSuccess = false;
			}	
			
			if(!bLoadSuccess)
				 continue;

			if(certVidRequired)
			{				
				byte[] vid =  btBroCert.getVid();				
				if(vid == null)
					continue;
			}

			String szCertStore = const_.S1(2968); 
			if(fillCertInfo)
			{
				// Writes at listStartIndex plus the entries accepted so far, so this source fills
				// one contiguous block.
				certListInfo[certCount + listStartIndex] = new CertListInfo();
				certListInfo[certCount + listStartIndex].szBasePath = entryName;
				certListInfo[certCount + listStartIndex].szCertName = szCertStore;				
				certListInfo[certCount + listStartIndex].szKeyName  = const_.S1(2966);
				certListInfo[certCount + listStartIndex].subjectDn  = btBroCert.getSubjectDN();
				certListInfo[certCount + listStartIndex].subjectCn  = findFieldValue(btBroCert.getSubjectDN(), const_.S1(2969));
				certListInfo[certCount + listStartIndex].issuer = getCAName(btBroCert.getIssuerDN());
				certListInfo[certCount + listStartIndex].dtNotAfter = btBroCert.getNotAfter();
				certListInfo[certCount + listStartIndex].notAfter   = dateFormat.format(btBroCert.getNotAfter());
				certListInfo[certCount + listStartIndex].dtNotBefore = btBroCert.getNotBefore();
				certListInfo[certCount + listStartIndex].notBefore   = dateFormat.format(btBroCert.getNotBefore());
				certListInfo[certCount + listStartIndex].certInfo = btBroCert;
				certListInfo[certCount + listStartIndex].szCertStore = 11;
			}
			
			certCount++;		
		 }
		 
		return certCount;		
	}
	

	private int loadCertsFromDirectory(String sPath, boolean certVidRequired, boolean fillCertInfo, int listStartIndex)
	{
    	File listDir = new File(sPath);
    	
    	// A missing path or a plain file counts as zero entries, not an error.
    	if (!listDir.exists())
    		return 0;
    	
    	if (!listDir.isDirectory())
    		return 0;    	
    	
    	// listFiles returns null on an I/O error; such a directory counts as empty.
    	File[] fileArray = listDir.listFiles();
    	if (fileArray == null)
    		return 0;

    	int certCount = 0; 
    
    	for ( int i = 0; i < fileArray.length; i++)
    	{     		
    		// Only subdirectories are examined, and each must hold both files named by the fixed
    		// suffixes below. listFiles gives no guaranteed order, so list positions follow
    		// whatever order the file system returns.
    		if (fileArray[i].isDirectory())
    		{
    	    	BTWCertificate btBroCert = new BTWCertificate();    			
    	    	String separator = const_.S1(2970);
    			StringBuffer certPath = new StringBuffer(sPath + separator + fileArray[i].getName());
    			
    			certPath.append(const_.S1(2971));
    			
    			StringBuffer keyPath = new StringBuffer(sPath + separator + fileArray[i].getName());
    			keyPath.append(const_.S1(2972));
    			
    			File certFile = new File(certPath.toString());
    			File keyFile = new File(keyPath.toString());
    			if (certFile.exists() && keyFile.exists())
    			{
	    			try
	    			{
	    				// A read or parse failure is printed and the subdirectory is not counted.
	    				// A missing vid, when one is required, also skips it before the count.
	    				btBroCert.load (certPath.toString());
	    				
		    			if(certVidRequired)
		    			{
			    			byte[] vid =  btBroCert.getVid();
			    			if(vid == null)
			    				continue;
		    			}
		    			
		    			if(fillCertInfo)
		    			{	    			
			    			certListInfo[certCount + listStartIndex] = new CertListInfo();
			    			certListInfo[certCount + listStartIndex].szBasePath = fileArray[i].getAbsolutePath();
			    			// The recorded file names are fixed literals, independent of the
			    			// suffixes used above to test for the files.
			    			certListInfo[certCount + listStartIndex].szCertName = "signCert.der";
			    			certListInfo[certCount + listStartIndex].szKeyName  = "signPri.key";
			    			certListInfo[certCount + listStartIndex].subjectDn  = btBroCert.getSubjectDN();
			    			certListInfo[certCount + listStartIndex].subjectCn  = findFieldValue(btBroCert.getSubjectDN(), "CN");
			    			certListInfo[certCount + listStartIndex].issuer = getCAName(btBroCert.getIssuerDN());
			    			certListInfo[certCount + listStartIndex].dtNotAfter = btBroCert.getNotAfter();
			    			certListInfo[certCount + listStartIndex].notAfter   = dateFormat.format(btBroCert.getNotAfter());    		
			    			certListInfo[certCount + listStartIndex].dtNotBefore = btBroCert.getNotBefore();
			    			certListInfo[certCount + listStartIndex].notBefore   = dateFormat.format(btBroCert.getNotBefore());
			    			certListInfo[certCount + listStartIndex].certInfo = btBroCert;    		
		    			}
		    			certCount++;
	    			}
	    			catch (Exception e)
	    			{
	    				e.printStackTrace();
	    			}    			
    			}
    		}    		
    	}
    	
    	return certCount;
	}
	
	/*
	 * Get some fields of Subject Name 
	 */
	private static String findFieldValue(String subjectStr, String searchKey)
	{
		String resultStr = null;
		
		if(subjectStr == null)
			return null;
		
		// Splits the DN into fields, then each field into a name and a value, and returns the
		// value of the first field whose name matches searchKey, or searchKey with a fixed prefix,
		// ignoring case. Fields without a second piece are skipped and pieces after the second are
		// dropped. No match gives null.
		String[] fields = (new String(subjectStr)).split(const_.S1(2973));
		if(fields == null)
			return null;
		
		int i;
		String field;
		String searchKey2 = const_.S1(2974) + searchKey;
				
		for(i = 0; i < fields.length; i++)
		{
			// search field name
			String nameAndValue[] = fields[i].split(const_.S1(2975));
			if(nameAndValue == null || nameAndValue.length < 2)
				continue;
			
			field = nameAndValue[0];
			if(field.compareToIgnoreCase(searchKey) == 0 || field.compareToIgnoreCase(searchKey2) == 0)
			{
				resultStr = nameAndValue[1];
				break;
			}
		}
		
		return resultStr;
	}
	
	private X509Certificate loadCaCertFile(String ca)
	{
		// The path is baseFolder, separator, ca, separator, ca, then a fixed suffix, so each CA
		// file sits in a folder named after it. A missing file yields null; otherwise the result
		// of Util.loadCert is returned as is.
		String separator = const_.S1(2976);
		String szFilePath = baseFolder + separator;
		szFilePath += ca + separator + ca;
		
		szFilePath += const_.S1(2977);
		
		File file = new File(szFilePath);
		
		if(!file.exists())		
			return null;
		
		X509Certificate rootCert = Util.loadCert(file);
		
		return rootCert;		
	}

	public static String getCAName(String issuerDn)
	{
		// Checks four markers in order and returns the label of the first one found in issuerDn,
		// or a fallback label. issuerDn must not be null.
		if(issuerDn.indexOf(const_.S1(2978)) != -1)
			return const_.S1(2979);

		else if(issuerDn.indexOf(const_.S1(2980)) != -1)
			return const_.S1(2981);
		else if(issuerDn.indexOf(const_.S1(2982)) != -1)
			
			return const_.S1(2983);
		else if(issuerDn.indexOf(const_.S1(2984)) != -1)
			
			return const_.S1(2985);
		
		return const_.S1(2986);
		
	}

	/**
	 * Returns the count from whichever loader ran last, since each one overwrites nCertNum.
	 */
	public int GetCertListNum() { return nCertNum; }

	public void SetBaseFolder(String baseDir) { baseFolder = new String (baseDir); }

	public int loadCACertList() 
	{
		// Replaces any earlier list. More than six matching CA files would overflow this array.
		certListInfo = new CertListInfo[6]; /** MAX # of CA Certs (Not including Root CA) */
		int certCount = 0;
		
		X509Certificate caCert;
		for( int i=0; i<DefConst.caList.length; i++) 
		{
			// Tries every CA name except the one matching this constant, ignoring case. Names
			// without a file are skipped and use no slot.
			if(DefConst.caList[i].compareToIgnoreCase(const_.S1(2987)) != 0)
			{
				caCert = loadCaCertFile(DefConst.caList[i]);
				if(caCert != null)
				{
					certListInfo[certCount] = new CertListInfo();
					certListInfo[certCount].szBasePath = baseFolder + const_.S1(2988) + DefConst.caList[i];
					certListInfo[certCount].szCertName = DefConst.caList[i] + const_.S1(2989);
					certListInfo[certCount].szKeyName  = null;
					certListInfo[certCount].subjectDn  = caCert.getSubjectDN().toString();
					certListInfo[certCount].issuer = getCAName(caCert.getIssuerDN().toString());
					certListInfo[certCount].dtNotAfter = caCert.getNotAfter();
					certListInfo[certCount].dtNotBefore = caCert.getNotBefore();
					// These entries get no subjectCn, no formatted dates and no key name, unlike
					// public entries.
					certListInfo[certCount].certInfo = new BTWCertificate(caCert);
					certCount++;
				}
			}
		}
		nCertNum = certCount;

		return nCertNum;		
	}
	
	public int loadPublicCertList(Context context, boolean putCertInfo)
	{
	    // With putCertInfo true, certListInfo must already be large enough, as the two-argument
	    // constructor arranges. With false, only counts are computed, though nCertNum is still
	    // updated.
	    int nCertStart = 0;
	    int nTempCertNum = 0;
	    
	    /** If stored cert is available */
	    nTempCertNum = loadCertsFromStorage(context, false, putCertInfo, nCertStart);
	    // Stored entries start at index 0, and each directory pass starts where the previous one
	    // ended. Example: 2 stored entries, 1 in the root directory and 3 in the first
	    // subdirectory fill slots 0–1, 2 and 3–5, and nCertNum ends at 6.
	    nCertStart  += nTempCertNum;
	    
	    /** Public Cert Store */
	    File BaseDir = new File(baseFolder);
	    // Stored entries stay in the count even when baseFolder does not exist.
	    if(!BaseDir.exists())
	    	return nCertStart;
	    	
	    if (checkOption.checkRootDir)
	    {
	    	String PublicCertDirA = new StringBuffer(baseFolder).append(const_.S1(2990)).toString();
	    	// The root pass never requires a vid, whatever requireVid says.
	    	nTempCertNum = loadCertsFromDirectory(PublicCertDirA, false, putCertInfo, nCertStart);
	    	nCertStart  += nTempCertNum;
	    }	
	    
	    if (checkOption.checkSubDirA)
	    {
		    String PublicCertDirB = new StringBuffer(baseFolder).append(const_.S1(2991)).toString();
		    nTempCertNum	= loadCertsFromDirectory(PublicCertDirB, checkOption.requireVid, putCertInfo, nCertStart);
		    nCertStart	   += nTempCertNum;
	    }
	    
	    if (checkOption.checkSubDirB)
	    {
		    String PublicCertDirC = new StringBuffer(baseFolder).append(const_.S1(2992)).toString();
		    nTempCertNum	= loadCertsFromDirectory(PublicCertDirC, checkOption.requireVid, putCertInfo, nCertStart);
		    nCertStart	   += nTempCertNum;
	    }
	    
	    if (checkOption.checkSubDirC)
	    {
		    String PublicCertDirD = new StringBuffer(baseFolder).append(const_.S1(2993)).toString();
		    nTempCertNum	= loadCertsFromDirectory(PublicCertDirD, checkOption.requireVid, putCertInfo, nCertStart);
		    nCertStart	   += nTempCertNum;
	    }
	    
	    if (checkOption.checkSubDirD)
	    {
	    	String PublicCertDirE = new StringBuffer(baseFolder).append(const_.S1(2994)).toString();
	    	nTempCertNum	= loadCertsFromDirectory(PublicCertDirE, checkOption.requireVid, putCertInfo, nCertStart);
	    	nCertStart	   += nTempCertNum;
	    }
	    
	    if (checkOption.checkSubDirE)
	    {
	    	String PublicCertDirF = new StringBuffer(baseFolder).append(const_.S1(2995)).toString();
	    	nTempCertNum	= loadCertsFromDirectory(PublicCertDirF, checkOption.requireVid, putCertInfo, nCertStart);
	    	nCertStart	   += nTempCertNum;
	    }
    
	    nCertNum = nCertStart;
	    
	    return	nCertStart;
	}
	
	public int loadRootCACertList() 
	{
		// Holds one root certificate only; a second name matching the constant below would
		// overflow it.
		certListInfo = new CertListInfo[1];
		int certCount = 0;
		
		X509Certificate caCert;
		for( int i=0; i<DefConst.caList.length; i++) 
		{
			if(DefConst.caList[i].compareToIgnoreCase(const_.S1(2996)) == 0)
			{
				caCert = loadCaCertFile(DefConst.caList[i]);
				if(caCert != null)
				{
					certListInfo[certCount] = new CertListInfo();
					certListInfo[certCount].szBasePath = baseFolder + const_.S1(2997) + DefConst.caList[i];
					certListInfo[certCount].szCertName = DefConst.caList[i] + const_.S1(2998);
					certListInfo[certCount].szKeyName  = null;
					certListInfo[certCount].subjectDn  = caCert.getSubjectDN().toString();
					certListInfo[certCount].issuer = getCAName(caCert.getIssuerDN().toString());
					certListInfo[certCount].dtNotAfter = caCert.getNotAfter();
					certListInfo[certCount].dtNotBefore = caCert.getNotBefore();
					certListInfo[certCount].certInfo = new BTWCertificate(caCert);
					certCount++;
				}
			}
		}

		// Overwrites the count left by any earlier public or CA list.
		nCertNum = certCount;
		return nCertNum;		
	}
}
