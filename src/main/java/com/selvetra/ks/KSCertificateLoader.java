package com.selvetra.ks;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.stealien.const_;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 안드로이드 환경에서 앱 데이터 디랙토리 및 외부저장소에서 인증서 파일들을 검색, 읽기, 로딩하는 기능을 모은 클래스
 *
 */
public class KSCertificateLoader implements AppStorage {
		
	/**
	 * This returns a new list holding only certificates that are not expired, in input order. A
	 * null input throws, unlike the Vector overload.
	 */
	public static Iterable<KSCertificate> FilterByExpiredTime(Iterable<KSCertificate> certs) {
		ArrayList<KSCertificate> ret = new ArrayList<KSCertificate>();
		for (KSCertificate cert : certs) {
			if (!cert.isExpired()) {
				ret.add(cert);
			}
		}
		return ret;
	}
	
	public static Vector<KSCertificate> FilterByExpiredTime(Vector<KSCertificate> certs) {
		Vector<KSCertificate> ret = new Vector<KSCertificate>();
		// A null input yields an empty vector rather than throwing.
		if(certs != null) {
			for(int i = 0; i < certs.size(); i++) {
				if(!certs.get(i).isExpired()) {
					ret.add(certs.get(i));
				}
			}
		}
		return ret;
	}
	
	/**
	 * This copies in iteration order, and a null input yields an empty vector.
	 */
	public static Vector<KSCertificate> IterableToVector(Iterable<KSCertificate> certs) {
		Vector<KSCertificate> ret = new Vector<KSCertificate>();
		if(certs != null) {
			for(KSCertificate cert : certs) {
				ret.add(cert);
			}
		}
		return ret;
	}

	/**
	 * path에 서브디랙토리 경로를 반환하고 경로가 없다면 경로를 생성후 반환한다.
	 * 
	 * @return 서브디랙토리 경로
	 */
	private static String getOrCreateSubdir(String path){
		StringBuffer buf = new StringBuffer();
		String subName = const_.S3(8861);
		Boolean exist = false;
		
		buf.append(path);
		if (!path.endsWith(File.separator)) {buf.append(File.separator);}
		
		File file = new File(buf.toString());
		// The sub directory is matched case-insensitively and the name found on disk is appended,
		// so an existing folder keeps its own casing. It is created with subName only when
		// missing, and nothing is created if the parent path does not exist or is not a directory.
		if (file.exists() && file.isDirectory()) {
			String[] names = file.list();
			if (names != null) {
				for (String name : names) {
					if (name.equalsIgnoreCase(subName)) {
						exist = true;
						buf.append(name);
						break;
					}
				}
			}
			if (!exist) { //서브디랙토리가 존재하지 않는다면 생성한다. 
				buf.append(subName);
				new File(buf.toString()).mkdirs();
			}
		}
		// The returned path always ends with the separator plus a name when the parent exists, but
		// only with the separator when it does not.
		return buf.toString();
	}
	
	
	
	/**
	 * 가변인자를 받아 각각 디랙토리 경로에 해당 하는 인자 스트링을 추가한다. 
	 * @return 완성된 경로 또는 파일경로를 리턴
	 */
	private static String joinPath(String ... args){
		String ret = "";
		for (String arg : args) {
			// A separator is added before each argument unless the text so far already ends with
			// one, and the result always starts with it. For example, joinPath("a", "b") gives the
			// separator, then "a", the separator, then "b", assuming the separator is "/".
			// Arguments that already start with the separator are not trimmed.
			if (!ret.endsWith(const_.S3(8862))) {
				ret += const_.S3(8862);
			}
			ret += (arg);
		}
		return ret;
	}
	
	/**
	 * 디폴트 스토리지 루트 아래에 인증서 저장에 필요한 디랙토리들을 생성한다.
	 * 
	 * @param context  권한을 획득 하고 안드로이드에서 안드로드 시스템의 컴포넌트를 이용하려면 컨텍스트가 필요하다.
	 */
	private static void createStorageDirs(Context context){
		String root = getDefaultStorageRoot(context);
		createDirTree(root, context);
	}

	/**
	 * This creates the default storage directory with its fixed sub directories, then the second
	 * branch tree with its two leaves. mkdirs results are ignored, so failures surface only when
	 * loading.
	 */
	static void createDirTree(String appRootDir, Context context) {
		// 루트 아래의 기본 저장 디렉토리를 만든다.
		String dfStorageDir = appRootDir + const_.S3(8863) + const_.S3(8864);
		File dfDir = new File(dfStorageDir);
		if (!dfDir.exists()) {
			// 필요한 디렉토리를 생성한다.
			dfDir.mkdirs();
		}

		String[] dirs = getCertSubdirNames();
		for (String dir : dirs) {
			dfDir = new File(appRootDir + const_.S3(8863) + const_.S3(8864) + const_.S3(8863) + dir);
			if(!dfDir.exists()){
				dfDir.mkdirs();
			}
		}

		// 두번째 저장 디렉토리 트리를 만든다
		File branchDir = new File(appRootDir + const_.S3(8863) + const_.S3(8865));
		if (!branchDir.exists()) {
			branchDir.mkdirs();
		}
		File branchSubDir = new File(appRootDir + const_.S3(8863) + const_.S3(8865) + const_.S3(8863) + const_.S3(8866));
		if (!branchSubDir.exists()) {
			branchSubDir.mkdirs();
		}
		File firstLeafDir = new File(appRootDir + const_.S3(8863) + const_.S3(8865) + const_.S3(8863) + const_.S3(8866) + const_.S3(8863) + const_.S3(8867));
		if (!firstLeafDir.exists()) {
			firstLeafDir.mkdirs();
		}

		File secondLeafDir = new File(appRootDir + const_.S3(8863) + const_.S3(8865) + const_.S3(8863) + const_.S3(8866) + const_.S3(8863) + const_.S3(8868));
		if (!secondLeafDir.exists()) {
			secondLeafDir.mkdirs();
		}
	}

	private static String[] getCertSubdirNames() {
		return new String[] { const_.S3(8869), const_.S3(8870), const_.S3(8871), const_.S3(8872), const_.S3(8873), const_.S3(8874), const_.S3(8875), const_.S3(8876) };
	}
	
	/**
	 * 외부 저장소에 접근할 수 있는지 체크한다.
	 */
	public static boolean accessExternalStorage() {
		boolean sdCard = Environment.getExternalStorageState().equals(const_.S3(8877));
		if (sdCard) {
			// Above SDK 28 external storage counts as reachable only while the app runs in legacy
			// storage mode. A mounted state alone is not enough.
			if( Build.VERSION.SDK_INT > 28 ) {
				if(Environment.isExternalStorageLegacy()) {
					return true;
				}
				return false;
			}		
			return true;
		}
		return false;
	}


	/**
	 * 경로로 부터 File 객체 생성후  new KSCertificate(byte[], path, path, alias)로 처리하여 스토리지로 부터 KSCertificate 객체로 생성한다.
	 * @param dirPath	스토리지 경로
	 * @return	생성한 KSCertificate 또는 null
	 */
	private static KSCertificate loadCertificate(String dirPath){
		String certPath = dirPath + const_.S3(8878);
		KSCertificate cert = null;

		if ((new File(certPath)).exists()) {
			byte[] readData = null;
			
			// A read failure is only printed, and then null data is still passed to the
			// constructor. Whether that throws depends on KSCertificate.
			try { readData = KSUtil.readFile(certPath);
			} catch (IOException e) { e.printStackTrace();}

			// The literal string "null" is passed as the last argument, not a null reference.
			try { cert = new KSCertificate(readData, dirPath, certPath, "null"); //$NON-NLS-1$
			} catch (KSException e) { e.printStackTrace();}
		}
		
		return cert;
	}
	
	/**
	 * 안드로이드 디바이스의 스토리지에 상주한 전달받은 디랙토리에 존재하는 인증서 파일 모두 읽고 처리하여 리스트로 구성하여 반환한다.
	 * 
	 * @param certDir	스토리지에서 인증서 IO 데이터를 읽을 디랙토리 경로
	 * @return	인증서 파일을 처리하고 KSCertificate 객체로 구성된 리스트 객체 반환. 또는 null
	 * @throws KSException
	 * @throws IOException
	 */
	private static List<KSCertificate> loadCertificatesRecursive(String certDir) throws KSException, IOException {
		String[] list = (new File(certDir)).list();
		List<KSCertificate> certs = null;

		// A missing, unreadable or empty directory returns null rather than an empty list, so
		// every caller must null-check the result.
		if (list == null) return null;
		if (list.length == 0) return null;

		certs = new ArrayList<KSCertificate>();
		
		for (String cmp : list) {							// traversal all certificate dir.
			List<KSCertificate> loaded_certs = null;
			// Subdirectories are searched depth first, and their results are filtered by
			// isValidFormat() before being merged. The same entry is still checked against the
			// file name test below, so a directory whose name matches is not excluded by being a
			// directory.
			if((new File(certDir + const_.S3(8879) + cmp)).isDirectory()){				// check folder in folder. 
				loaded_certs = loadCertificatesRecursive(certDir + const_.S3(8879)  + cmp);				// recursive search
				if (loaded_certs != null) {
					for (KSCertificate c : loaded_certs) {
						if (c.isValidFormat()) {
							certs.add(c);					// adding elements
						}
					}
				}
			}

			if (cmp.contains(const_.S3(8880))) {
				boolean resv = false;
				String dirname = new File(certDir + const_.S3(8879)  + cmp).getParentFile().getName();
				String[] dirNames = getCertSubdirNames();
				
				// The flag ORs one comparison per reserved name, so it ends true if the parent
				// folder's name equals any entry of getCertSubdirNames(). Files sitting directly
				// in one of those reserved folders are skipped here.
				for (String dirName : dirNames) resv |= dirname.equals(dirName);
				if (!resv) { // 예약 경로일 경우 검색하지 않음
					if (cmp.contains(const_.S3(8881))) continue;		
					// A read or parse failure here is not caught and aborts the whole recursive
					// search, discarding certificates already collected at every level above.
					KSCertificate cert = new KSCertificate(KSUtil.readFile(certDir + const_.S3(8879) + cmp), certDir + const_.S3(8879));
					if (cert.isValidFormat()) {
						certs.add(cert);					// adding elements 추가
					}
				}
			}
		}

		return certs;
	}
	
	
	/**
	 * 인증서 목록에서 issuerCn으로 판별하는 arrayList 오버로딩 메시지
	 * @param cs	입력대상이 되는 KSCertiifcate 인자 집합
	 * @param cns	멤버를 걸러내는데 쓰이는 키워드, 키워드가 맞는 KSCertificate의 멤버가 선택된다.
	 * @return	선택된 KSCertificate 멤버로 구성된 List
	 */
	public static Iterable<KSCertificate> cnCertFilter(Iterable<KSCertificate> cs, String cns)
	{
		ArrayList<KSCertificate> ret = new ArrayList<KSCertificate>();
		
		// An empty or null keyword string returns an empty list here, while the Vector overload
		// returns the input unchanged. The two overloads differ on purpose of signature, not
		// behaviour, so callers must pick knowingly.
		if ("".equals(cns)) return ret; //$NON-NLS-1$
		if (cns == null) return ret;

		String[] s = cns.split(const_.S3(8882));
		if (s == null || s.length == 0) return ret;
		for (KSCertificate c : cs)
		{
			// A certificate is added once for every keyword it matches, so repeated keywords
			// produce duplicates in the result.
			for (String s2 : s)
				if (c.getIssuerCn().toLowerCase().equals(s2.toLowerCase()))
					ret.add(c);
		}

		return ret;
	}

	/**
	 * 인증서 vector에서 issuerCn으로 판별하는 vector 오버로딩 메시지
	 * @throws KSException
	 */
	public static Vector<KSCertificate> cnCertFilter(Vector<KSCertificate> cs, String cns) throws KSException
	{
		Vector<KSCertificate> ret = new Vector<KSCertificate>();

		// A null or empty keyword string means no filtering, and the same vector instance is
		// returned, not a copy.
		if (cns == null)
			return cs;

		if (cns.equals("")) //$NON-NLS-1$
			return cs;

		String[] s = cns.split(const_.S3(8883));

		// This can return empty only when the split yields no parts, for example when the input
		// consists of delimiters only.
		if (s == null || s.length == 0)
			return ret;

		for (int i = 0; i < cs.size(); i++)
		{
			KSCertificate c = cs.get(i);
			for (int j = 0; j < s.length; j++)
				if (c.getIssuerCn().toLowerCase().equals(s[j].toLowerCase()))
					ret.add(c);
		}

		return ret;
	}

	/**
	 * 디바이스에 상주한 인증서를 로드한다.
	 * <br>dirString에 해당하는 디랙토리에서 이름이 조건에 맞는 파일을 읽어와, KSCertificate에 각각 저장한다.
	 * 
	 * @param dirString		인증서를 읽어올 디랙토리 주소
	 * @return		인자 없는 vector<KSCertificate> 또는 load된 KSCertificate가 추가된 vector<KSCertificate>
	 * 
	 * @throws 		Exception	디렉토리 목록을 읽을 수 없는 등의 에러상황입니다.
	 */
	private static Vector<KSCertificate> loadCertificatesFromDir(String dirString) throws Exception
	{
		File dir = new File(dirString);
		Vector<KSCertificate> certs_one = new Vector<KSCertificate>();
		if (dir.exists()) {
			String list[] = dir.list();
			
			// A directory that exists but cannot be listed throws, whereas a directory that does
			// not exist yields an empty vector. Per-file failures are swallowed, so one bad file
			// does not stop the rest.
			if(list==null) {
				throw new Exception();
			}
			
			for (int i = 0, len = list.length; i < len; i++) {
				String _tmpPrikyFile;
				if (list[i].indexOf(const_.S3(8884)) != -1) {
					_tmpPrikyFile = dirString + const_.S3(8885) + list[i];
					// The companion file path is built by replacing every occurrence of the match
					// text in the full path, including occurrences in directory names.
					String _tmpPszFileName = _tmpPrikyFile.replace(const_.S3(8884), const_.S3(8886));

					try {
						byte certData[] = KSUtil.readFile(_tmpPrikyFile);
						KSCertificate acertificate = new KSCertificate(certData, dirString, _tmpPrikyFile, _tmpPszFileName);
						certs_one.addElement(acertificate);
					}catch(Exception e) {
						
					}
				}
			}
		}

		return certs_one;
	}

	/**
	 * 안드로이드 스토리지에 저장된 ISP CA 인증서 pem을 문자열로 읽고 해석하여 KSCertificate 클래스 객체로 구성한 배열로 반환 한다.
	 * 
	 * @param dirString		pem 파일이 있는 경로
	 * @return			KSCertificate 객체로 구성된 배열
	 * @throws IOException   
	 * @throws KSException 
	 */
	private static KSCertificate[] loadPemCertificates(String dirString) throws IOException, KSException {
		String[] list = null;
		String cmpname = const_.S3(8887);
		
		list = (new File(dirString)).list();
		KSCertificate[] certs = null;

		// Like the recursive loader, a missing or empty directory returns null, not an empty
		// array.
		if (list == null) return null;
		if (list.length == 0) return null;
		Vector<KSCertificate> vec = new Vector<KSCertificate>();
		
		for (int i = 0; i < list.length; i++) {
			if (list[i].contains(cmpname)) {
				byte[] data = KSUtil.readFile(dirString + const_.S3(8888) + list[i]);
				// File content is decoded with the platform default charset before being passed to
				// the PEM decoder. Any read or parse failure propagates and drops the whole
				// directory's result.
				vec.add(new KSCertificate(KSPem.decode(new String(data)), dirString, dirString + const_.S3(8888) + list[i], dirString + const_.S3(8888) + (list[i].replace(cmpname, const_.S3(8889)))));
			}
		}
		
		certs = new KSCertificate[vec.size()];
		
		for (int i = 0; i < vec.size(); i++) certs[i] = vec.get(i);
		return certs;
	}

	/**
	 * 안드로이드 스토리지에 인자에 해당하는 경로에 signCert.der가 존재하는 디랙토리에서 데이터를 읽고, KSCertificate객체를 구성하여 반환한다.
	 * 
	 * @param dirString		인증서 파일 signCert.der가 존재할 디랙토리 경로
	 * @return				KSCertificate 객체가 구성된 vector 객체
	 * @throws Exception
	 */
	private static Vector<KSCertificate> loadSignCertificates(String dirString) throws Exception
	{
		File dir = new File(dirString);
		Vector<KSCertificate> certs_one = new Vector<KSCertificate>();
	
		if (dir.exists() && dir.isDirectory()) {
			String list[] = dir.list();
			if(list == null) {
				throw new Exception();
			}
			for (int i = 0, len = list.length; i < len; i++) {
				String certStr;
				String priStr;
				KSCertificate acertificate;
				// Every entry is treated as a certificate folder holding signCert.der. Plain files
				// fail the read and are skipped by the empty catch, and the key path is only
				// recorded, not read.
				certStr = dirString + const_.S3(8890) + list[i];
				
				try {
					String _tmpPszFileName = certStr + "/signCert.der";//$NON-NLS-1$
					priStr = certStr + "/signPri.key"; //$NON-NLS-1$
					
					byte certData[];		
					certData = KSUtil.readFile(_tmpPszFileName);
					acertificate = new KSCertificate(certData, certStr, _tmpPszFileName, priStr);
					certs_one.addElement(acertificate);
				}catch(Exception e) {
					
				}
			}
		}

		return certs_one;

	}
	
	public static String getAbsolutePath(String dataType, Context context) {
		
		return getAbsolutePath(dataType, const_.S3(8891), context);
	}

	public static String getAbsolutePath(String dataType,  String inputPath, Context context) {
		// The path is normalised to start and end with the separator before it is appended, so a
		// base directory never joins it without one.
		if(!inputPath.endsWith(const_.S3(8892))) {
			inputPath = inputPath+const_.S3(8892);
		}
		if(!inputPath.startsWith(const_.S3(8892))) {
			inputPath = const_.S3(8892)+inputPath;
		}
		
		String basePath = null;
		// Every data type except the one compared here resolves under the app data directory, and
		// only that one resolves under the external storage root. An unknown type silently falls
		// back to app data.
		if(!const_.S3(8893).equals(dataType)) {
			basePath = context.getApplicationInfo().dataDir;
			return basePath+inputPath;
		}
		
		basePath=Environment.getExternalStorageDirectory().getPath();
		return basePath+inputPath;
	}
	
	
	/**
	 * CA 인증서 리스트를 반환한다.
	 * 
	 * @return		CA 인증서 목록
	 */
	public static Vector<KSCertificate> getCACertificateList(Context context)
	{
		// The root is chosen before the directories are created, so both use the same storage
		// decision.
		String defaultRoot = getDefaultStorageRoot(context);
		Vector<KSCertificate> certs = new Vector<KSCertificate>();
		String certPScDir = joinPath(defaultRoot, const_.S3(8894));
		
		createStorageDirs(context); //필요한 저장 디렉토리를 생성한다.

		String dirs[] = getCertSubdirNames();
		for (String dir : dirs) {

			// 인증서 경로 구성
			KSCertificate cert = loadCertificate(certPScDir + dir);

			if (cert != null) certs.addElement(cert);
		}
		return certs;
	}

	/**
	 * 디폴트 스토리지의 경로를 결정한다. <br>
	 * 외부 저장소에 접근할 수 있으면 외부 저장소 루트 경로를, 접근하지 못하면 앱의 내부 데이터 디렉토리 경로를 반환한다. 
	 * @param context 권한을 획득 하고 안드로이드에서 안드로드 시스템의 컴포넌트를 이용하려면 컨텍스트가 필요하다.
	 * @return 스토리지의 경로
	 */
	public static String getDefaultStorageRoot(Context context) {
		// The external root is passed through joinPath, so it always gains a leading separator.
		String defaultPath;
		if (accessExternalStorage()) {
			defaultPath = joinPath(new String[]{AppStorage.externalRoot});
		} else {
			defaultPath = context.getApplicationInfo().dataDir;
		}

		return defaultPath;

	}

	/**
	 * GPKI 사용자 인증서 리스트를 반환한다.
	 * 
	 * @return		인증서 목록
	 */
	public static Vector<KSCertificate> getGpkiUserCertificateList(Context context) throws KSException {
		Vector<KSCertificate> certVec = new Vector<KSCertificate>();
		Vector<KSCertificate> certVec_apks = new Vector<KSCertificate>();

		String srcFilename = const_.S3(8906);
		String midDirName = const_.S3(8907);
		String topDirName = const_.S3(8908);
		String sep = const_.S3(8909);
		if(!accessExternalStorage()){
			try {
				// Without external access only the app data path is read. Exceptions from the
				// loader are swallowed, so a missing or unlistable folder just gives an empty
				// result.
				certVec_apks = loadCertificatesFromDir(context.getApplicationInfo().dataDir+sep+topDirName+sep+midDirName+sep+srcFilename);
				
				for(int i = 0; i < certVec_apks.size(); i++) {
					certVec.addElement(certVec_apks.elementAt(i));
				}
			} catch (Exception e) {
				certVec_apks = new Vector<KSCertificate>();
			}
			
			return certVec;
		}
		
		//외부 스토리지
		try {
			certVec_apks = loadCertificatesFromDir(AppStorage.externalRoot+sep+topDirName+sep+midDirName+sep+srcFilename);
			
			for(int i = 0; i < certVec_apks.size(); i++) {
				certVec.addElement(certVec_apks.elementAt(i));
			}
			
		}catch(Exception e) {
			certVec_apks = new Vector<KSCertificate>();
		}
		
		//내부 스토리지에 인증서 디렉토리가 있다면 함께 추가. 
		File internal  = new File(context.getApplicationInfo().dataDir+sep+topDirName+sep+midDirName+sep+srcFilename);

		if(!internal.exists()) {
			return certVec;
		}
		
		try {
			certVec_apks = loadCertificatesFromDir(context.getApplicationInfo().dataDir+sep+topDirName+sep+midDirName+sep+srcFilename);
			
			for(int i = 0; i < certVec_apks.size(); i++) {
				certVec.addElement(certVec_apks.elementAt(i));
			}
			
		}catch(Exception e) {
			certVec_apks = new Vector<KSCertificate>();
		}
		
		return certVec;
	}

	public static Iterable<KSCertificate> getCertificateList(Context context, String[] bases) throws KSException, IOException {

		return getCertificateList(context, bases, const_.S3(8895));
	}
	
	/**
	 * 전달받은 경로들에서 지정한 형식의 사용자 인증서 리스트를 순차적으로 반환한다.
	 * 
	 * @param context		KSSigner 인스턴스가 생성된 메인액티비티 인스턴스
	 * @param bases			사용자 인증서들이 저장된 경로
	 * @param certificateType		인증서파일 형식
	 * @return		KSCertificate 객체의 리스트
	 * @throws KSException 
	 * @throws IOException 
	 */
	public static Iterable<KSCertificate> getCertificateList(Context context, String[] bases, String certificateType) throws KSException, IOException {
	
		List<KSCertificate> certs = new ArrayList<KSCertificate>();
		String certPScDir;
		String sep = const_.S3(8896); 
		String subdirs[] = null;
		String type = certificateType;
		
		// The type is matched with == on the reference, not with equals, so only a string that is
		// the same object as the one this call returns takes this branch; any other type value
		// falls through both branches and yields an empty list.
		if (certificateType == const_.S3(8897)) {
			for (String base : bases) {
				createDirTree(base, context);
				subdirs = getCertSubdirNames();
				
				for (String subdir : subdirs) {
					// 인증서 경로 구성
					certPScDir = base + sep + type + sep + subdir + sep;
					List<KSCertificate> loaded_certs = loadCertificatesRecursive(certPScDir);
					
					if (loaded_certs != null) {
						for (KSCertificate c : loaded_certs) 
							if (c.isValidFormat()) 
								certs.add(c);
					}
				}
			}
		} else if (certificateType == const_.S3(8898)) {
			for (String base : bases) {
				createDirTree(base, context);
				List<KSCertificate> loaded_certs = null;
				try {
					certPScDir = base + sep + type + sep + "Certificate" + sep + "class2"; //$NON-NLS-1$
					loaded_certs = loadCertificatesFromDir(certPScDir);
					
					if (loaded_certs != null) {
						for (KSCertificate c : loaded_certs) {
							if (c.isValidFormat()) {
								certs.add(c);
							}
						}
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					loaded_certs = new Vector<KSCertificate>();
				}
			}
		}
		return certs;
	}
	
	/**
	 * List:Iterable 형식을 vector 타입으로 다시 캐스트해주는 오버로딩 메시지
	 * @throws KSException
	 */
	public static Vector<KSCertificate> getCertificateListAsVector(Context context, String[] bases) throws KSException {
		// An IOException is mapped to KSException code -3604. KSException is propagated unchanged.
		try {
			return IterableToVector(getCertificateList(context, bases));
		} catch (IOException e) {
			throw new KSException(-3604);
		}
	}
	
	public static Iterable<KSCertificate> getCertificateListWithGpki(Context context, String[] bases) throws KSException, IOException {
		List<KSCertificate> result = new ArrayList<KSCertificate>();
		
		// Both type lists are concatenated, with the first type listed before the second.
		// Directories are created once per type for every base.
		Iterable<KSCertificate> certs1 = getCertificateList(context, bases, const_.S3(8899));
		Iterable<KSCertificate> certs2 = getCertificateList(context, bases, const_.S3(8900));

		for (KSCertificate c : certs1) result.add(c);
		for (KSCertificate c : certs2) result.add(c);
		return result;
	}
	
	public static Vector<KSCertificate> getCertificateListWithGpkiAsVector(Context context, String[] bases) throws KSException {
		try {
			return IterableToVector(getCertificateListWithGpki(context, bases));
		} catch (IOException e) {
			throw new KSException(-3604);
		}
	}

	public static Iterable<KSCertificate> getCertificateListfromApp(Context context) throws KSException, IOException {
		String[] path = new String[1];
		path[0] = KSCertificateLoader.getAbsolutePath(const_.S3(8901), context);
		return getCertificateList(context, path);
	}
	
	public static Vector<KSCertificate> getCertificateListfromAppAsVector(Context context) throws KSException {
		try {
			String[] path = new String[1];
			path[0] = KSCertificateLoader.getAbsolutePath("app", context);
			return IterableToVector(getCertificateList(context, path));
		} catch (IOException e) {
			throw new KSException(-3604);
		}
	}
	public static Iterable<KSCertificate> getCertificateListfromAppWithGpki(Context context) throws KSException, IOException {
		String[] path = new String[1];
		path[0] = KSCertificateLoader.getAbsolutePath(const_.S3(8902), context);
		return getCertificateListWithGpki(context, path);
	}
	
	public static Iterable<KSCertificate> getCertificateListfromAppWithGpki(Context context, String certPath) throws KSException, IOException {
		String[] path = new String[1];
		path[0] = KSCertificateLoader.getAbsolutePath(const_.S3(8903), context) + certPath;
		return getCertificateListWithGpki(context, path);
	}
	public static Vector<KSCertificate> getCertificateListfromAppWithGpkiAsVector(Context context) throws KSException {
		try {
			String[] path = new String[1];
			path[0] = KSCertificateLoader.getAbsolutePath("app", context);
			return IterableToVector(getCertificateListWithGpki(context, path));
		} catch (IOException e) {
			throw new KSException(-3604);
		}
	}
	
	public static Vector<KSCertificate> getCertificateListfromAppWithGpkiAsVector(Context context, String certPath) throws KSException {
		try {
			return IterableToVector(getCertificateListfromAppWithGpki(context, certPath));
		} catch (IOException e) {
			throw new KSException(-3604);
		}
	}
	
	public static Iterable<KSCertificate> getCertificateListfromSDCard(Context context) throws KSException, IOException {
		String[] path = new String[1];
		path[0] = KSCertificateLoader.getAbsolutePath(const_.S3(8904), context);
		return getCertificateList(context, path);
	}
	
	public static Vector<KSCertificate> getCertificateListfromSDCardAsVector(Context context) throws KSException {
		try {
			String[] path = new String[1];
			path[0] = KSCertificateLoader.getAbsolutePath("mounted", context);
			return IterableToVector(getCertificateList(context, path));
		} catch (IOException e) {
			throw new KSException(-3604);
		}
	}
	
	public static Iterable<KSCertificate> getCertificateListfromSDCardWithGpki(Context context) throws KSException, IOException {
		String[] path = new String[1];
		path[0] = KSCertificateLoader.getAbsolutePath(const_.S3(8905), context);
		return getCertificateListWithGpki(context, path);
	}
	
	public static Vector<KSCertificate> getCertificateListfromSDCardWithGpkiAsVector(Context context) throws KSException {
		try {
			String[] path = new String[1];
			path[0] = KSCertificateLoader.getAbsolutePath("mounted", context);
			return IterableToVector(getCertificateListWithGpki(context, path));
		} catch (IOException e) {
			throw new KSException(-3604);
		}
	}
	
	/**
	 * ISP 사용자 인증서 리스트를 반환한다.
	 * 
	 * @return		인증서 목록
	 */
	public static Vector<KSCertificate> getISPCertificateList(Context context) throws IOException, KSException {
		// Only one base is searched, chosen by the same external storage check used elsewhere.
		return getISPCertificateList(context, new String[] { accessExternalStorage() ? AppStorage.externalRoot + const_.S3(8910) : context.getApplicationInfo().dataDir + const_.S3(8910) });
	}

	/**
	 * 파라미터로 넘겨준 경로들에서 pem 인증서 파일을 찾아 읽고, KSCertificate 객체로 구성된 Vector를 반환한다.
	 * 
	 * @param context			안드로이드 스토리지 접근 권한 및 다양한 컴포넌트를 이용하는 데 필요한 context 객체
	 * @param bases			pem 파일이 위치한 경로 
	 * @return			KSCertificate 객체로 구성된 vector
	 * @throws IOException 
	 * @throws KSException 
	 */
	public static Vector<KSCertificate> getISPCertificateList(Context context, String[] bases) throws IOException, KSException {
		Vector<KSCertificate> result = new Vector<KSCertificate>();
		for (String base : bases) {
			KSCertificate[] loaded_certs = loadPemCertificates(base);
			if (loaded_certs != null) {
				for (KSCertificate c : loaded_certs)
					result.add(c);
			}
		}
		return result;
	}

	/**
	 * 루트 인증서 리스트를 반환한다.
	 * 
	 * @return		KSCertificate객체로 구성된 vector 인스턴스, 못 갖고 온다면 빈 vector 객체를 반환한다.
	 */
	public static Vector<KSCertificate> getRootCertificateList(Context context)	
	{

		KSCertificate cert;
		Vector<KSCertificate> certs = new Vector<KSCertificate>();
		
		String defaultRoot = getDefaultStorageRoot(context);

		String certPScDir = joinPath(defaultRoot, const_.S3(8911));

		createStorageDirs(context);

		String dirs[] = getCertSubdirNames();

		for (String dir : dirs) {

			// 인증서 경로 구성
			cert = loadCertificate(certPScDir + dir);

			if (cert != null) certs.addElement(cert);
		}

		return certs;
	}
	
	/**
	 * 현재 디바이스에 상주한 유저 인증서 중 subject DN이 일치하는 것이 있다면 그 요소의 index를 리턴
	 * getUserCertificateList가 로드한 순서의 index이므로 이를 이용해 KSSigner에 setUserCert로 넘겨 줄 수 있다. 
	 * @return	로드한 인증서의 index를 리턴, 없으면 -3006
	 * @throws UnsupportedEncodingException
	 * @throws KSException
	 */
	public static int getUserCertificate(String subjectDN, Context context) throws UnsupportedEncodingException, KSException{
		// The value -3006 is the not-found result, so callers must treat any negative value as no
		// match. Comparison is trimmed and case-insensitive on the subject DN.
		int toReturn = -3006;
		int index = 0;
		
		if(subjectDN == null)
			return toReturn;
		
		// The index refers to the order of getUserCertificateList at this moment. If files are
		// added or removed between calls, the index can point elsewhere.
		Vector<KSCertificate> certs = getUserCertificateList(context);
		
		for(index = 0; index < certs.size(); index++) {
			if(certs.elementAt(index).getSubjectDn().toLowerCase().trim().equals(subjectDN.toLowerCase().trim()))
				return index;
		}
		
		return toReturn;
	}
	
	public static int getUserCertificate(String subjectDN,String serial ,Context context) throws UnsupportedEncodingException, KSException{
		int toReturn = -3006;
		int index = 0;
		
		if(subjectDN == null)
			return toReturn;
		
		Vector<KSCertificate> certs = getUserCertificateList(context);
		
		for(index = 0; index < certs.size(); index++) {
	
			KSCertificate aCert = certs.elementAt(index);
			// The serial is dereferenced without a null check, so a null serial throws once any
			// subject DN matches.
			if(aCert.getSubjectDn().toLowerCase().trim().equals(subjectDN.toLowerCase().trim())&&
					aCert.getSerialNumberHex().toLowerCase().trim().equals(serial.toLowerCase().trim()))
				return index;
		}
		
		return toReturn;
	}
	
	/**
	 * 사용자 인증서(개인키 인증서) 리스트를 로드한다. 외부 스토리지에 접근할 수 있으면 외부와 내부 스토리지 모두에서, 아니면 내부 스토리지에서 로드한다.
	 * 
	 * @param context 안드로이드 컨텍스트
	 * @throws KSException 
	 */
	public static Vector<KSCertificate> getUserCertificateList(Context context) throws KSException {

		Vector<KSCertificate> certsAll_one = new Vector<KSCertificate>();
		Vector<KSCertificate> certs_one = new Vector<KSCertificate>();
		Vector<KSCertificate> certs_apks = new Vector<KSCertificate>();

		String srcFilename = const_.S3(8912);
		String sep = const_.S3(8913);
		
		// Without external access only the app data tree is scanned. With it, external entries
		// come first and internal entries are appended after, which fixes the index order used by
		// getUserCertificate.
		if(!accessExternalStorage()){
			createDirTree(context.getApplicationInfo().dataDir, context);
			
			File internal = new File(context.getApplicationInfo().dataDir+sep+srcFilename);
			String list[] = internal.list();
			
			if(list!=null){
				for (int i = 0; i < list.length; i++) {
					try {
						// Each listed entry is resolved to its sub directory, which is created
						// when absent. Listing can therefore create folders on disk.
						certs_one = loadSignCertificates(getOrCreateSubdir(context.getApplicationInfo().dataDir+sep+srcFilename+sep+list[i]));
						for (int j = 0; j < certs_one.size(); j++) {
							certsAll_one.addElement(certs_one.elementAt(j));
						}
					} catch (Exception e) {
						certs_one = new Vector<KSCertificate>();
					}
				}
			}

			return certsAll_one;
		}
		
		createDirTree(AppStorage.externalRoot, context);
		
		//check external storage
		File external = new File(AppStorage.externalRoot+sep+srcFilename);
		String list_external[] = external.list();
		
		if(list_external!=null){
			for (int i = 0; i < list_external.length; i++) {
				try {
					certs_one = loadSignCertificates(getOrCreateSubdir(AppStorage.externalRoot+sep+srcFilename+sep+list_external[i]));
					for (int j = 0; j < certs_one.size(); j++) {
						certsAll_one.addElement(certs_one.elementAt(j));
					}
				} catch (Exception e) {
					certs_one = new Vector<KSCertificate>();
				}
			}
		}
		
		File internal = new File(context.getApplicationInfo().dataDir+sep+srcFilename);

		//check internal storage 
		createDirTree(context.getApplicationInfo().dataDir, context);
		String list_internal[] = internal.list();
	
		if(list_internal!=null){
			for (int i = 0; i < list_internal.length; i++) {
				try {
					certs_one = loadSignCertificates(getOrCreateSubdir(context.getApplicationInfo().dataDir+sep+srcFilename+sep+list_internal[i]));
					for (int j = 0; j < certs_one.size(); j++) {
						certsAll_one.addElement(certs_one.elementAt(j));
					}
				} catch (Exception e) {
					certs_one = new Vector<KSCertificate>();
				}
			}
		}
		
		return certsAll_one; 
	}
	
	/**
	 * GPKI 사용자 인증서 리스트를 반환한다.
	 * 
	 * @return		인증서 목록
	 */
	public static Vector<KSCertificate> getUserCertificateListWithGpki(Context context) throws KSException {

		Vector<KSCertificate> certsGpki_one = new Vector<KSCertificate>();
		Vector<KSCertificate> certsAll_one = new Vector<KSCertificate>();

		Vector<KSCertificate> certs_apks = new Vector<KSCertificate>();

		String leafDirName = const_.S3(8914);
		String midDirName = const_.S3(8915);
		String topDirName = const_.S3(8916);
		String signCertRootName = const_.S3(8917);
		String sep = const_.S3(8918);
		
		if(!accessExternalStorage()){
			createDirTree(context.getApplicationInfo().dataDir, context);
			
			File internal = new File(context.getApplicationInfo().dataDir+sep+signCertRootName);
			String list[] = internal.list();
	
			//check internal storage 
			if(list!=null){
				for (int i = 0; i < list.length; i++) {
					try {
						certsAll_one = loadSignCertificates(getOrCreateSubdir(context.getApplicationInfo().dataDir+sep+signCertRootName+sep+list[i]));
						for (int j = 0; j <certsAll_one.size(); j++) {
							certsGpki_one.addElement(certsAll_one.elementAt(j));
						}
					} catch (Exception e) {
						certsAll_one = new Vector<KSCertificate>();
					}
				}
			}
			
			try {
				certs_apks = loadCertificatesFromDir(context.getApplicationInfo().dataDir+sep+topDirName+sep+midDirName+sep+leafDirName);
			
				for(int i = 0; i < certs_apks.size(); i++) {
					certsGpki_one.addElement(certs_apks.elementAt(i));
				}
				
			}catch(Exception e) {
				certs_apks = new Vector<KSCertificate>();
			}
			
			
			return certsGpki_one;
		}
		
		createDirTree(AppStorage.externalRoot, context);
		//check external storage
		File external = new File(AppStorage.externalRoot+sep+signCertRootName);
		String list_external[] = external.list();
		
		if(list_external!=null){
			for (int i = 0; i < list_external.length; i++) {
				try {
					certsAll_one = loadSignCertificates(getOrCreateSubdir(AppStorage.externalRoot+sep+signCertRootName+sep+list_external[i]));
					for (int j = 0; j <certsAll_one.size(); j++) {
						certsGpki_one.addElement(certsAll_one.elementAt(j));
					}
				} catch (Exception e) {
					certsAll_one = new Vector<KSCertificate>();
				}
			}
		}
		try {
			certs_apks = loadCertificatesFromDir(AppStorage.externalRoot+sep+topDirName+sep+midDirName+sep+leafDirName);
			
			for(int i = 0; i < certs_apks.size(); i++) {
				certsGpki_one.addElement(certs_apks.elementAt(i));
			}
			
		}catch(Exception e) {
			certs_apks = new Vector<KSCertificate>();
		}
		
		
		File internal = new File(context.getApplicationInfo().dataDir+sep+signCertRootName);
		// Unlike the plain user list, the internal scan runs only if the sign root already exists
		// in app data.
		if(internal.exists()) {
			//check internal storage 
			createDirTree(context.getApplicationInfo().dataDir, context);
			String list_internal[] = internal.list();
		
			if(list_internal!=null){
				for (int i = 0; i < list_internal.length; i++) {
					try {
						certsAll_one = loadSignCertificates(getOrCreateSubdir(context.getApplicationInfo().dataDir+sep+signCertRootName+sep+list_internal[i]));
						for (int j = 0; j < certsAll_one.size(); j++) {
							certsGpki_one.addElement(certsAll_one.elementAt(j));
						}
					} catch (Exception e) {
						certsAll_one = new Vector<KSCertificate>();
					}
				}
			}
			
		}
		
		// The fixed class path under app data is appended last, so the order is external sign,
		// external class, internal sign, then internal class.
		if(new File(context.getApplicationInfo().dataDir+sep+topDirName+sep+midDirName+sep+leafDirName).exists()) {
			try {
				certs_apks = loadCertificatesFromDir(context.getApplicationInfo().dataDir+sep+topDirName+sep+midDirName+sep+leafDirName);
				
				for(int i = 0; i < certs_apks.size(); i++) {
					certsGpki_one.addElement(certs_apks.elementAt(i));
				}
				
			}catch(Exception e) {
				certs_apks = new Vector<KSCertificate>();
			}
		}
		
		return certsGpki_one; 
	}
	

	/**
	 * 지정한 저장 경로에서 GPKI 사용자 인증서 리스트를 반환한다.
	 * 
	 * @return		인증서 목록
	 */
	public static Vector<KSCertificate> getUserCertificateListWithGpki(String storageDir, Context context) throws KSException {
		Vector<KSCertificate> certsGpki_one = new Vector<KSCertificate>();
		Vector<KSCertificate> certsAll_one = new Vector<KSCertificate>();
		Vector<KSCertificate> certs_apks = new Vector<KSCertificate>();

		String sep = const_.S3(8919);
		// The directory tree is created first so the listing below normally sees an existing root.
		createDirTree(storageDir, context);
		String signCertRootName = const_.S3(8920);
		File internal = new File(storageDir+sep+signCertRootName);
		String list[] = internal.list();

		if(list!=null){
			for (int i = 0; i < list.length; i++) {
				try {
					certsAll_one = loadSignCertificates(getOrCreateSubdir(storageDir+sep+signCertRootName+sep+list[i]));
					for (int j = 0; j <certsAll_one.size(); j++) {
						certsGpki_one.addElement(certsAll_one.elementAt(j));
					}
				} catch (Exception e) {
					certsAll_one = new Vector<KSCertificate>();
				}
			}
		}
		
		try {
			certs_apks = loadCertificatesFromDir(storageDir+sep+"GPKI"+sep+"Certificate"+sep+"class2");
			
			for(int i = 0; i < certs_apks.size(); i++) {
				certsGpki_one.addElement(certs_apks.elementAt(i));
			}
			
		}catch(Exception e) {
			certs_apks = new Vector<KSCertificate>();
		}
		return certsGpki_one;
	}
	
	/**
	 * 인자로 들어온 dnvec 문자열을 구분자로 나눈 키워드와 issuer DN이 일치하는 cvec의 KSCertificate 인스턴스를 반환한다.
	 * 
	 * @param cvec			필터링 대상 인증서 객체 목록
	 * @param dnvec			키워드
	 * @return				cvec에 포함된 certificate 중 dnvec과 일치하는 것만 남긴 리스트를 반환한다. dnvec이 null이거나 비어 있으면 빈 리스트를 반환한다.
	 */
	public static Iterable<KSCertificate> issuerCertFilter(Iterable<KSCertificate> cvec, String dnvec)
	{
		ArrayList<KSCertificate> ret = new ArrayList<KSCertificate>();

		// The Iterable overload returns an empty list for empty or null input. The Vector overload
		// returns the input as is.
		if ("".equals(dnvec)) return ret; //$NON-NLS-1$
		if (dnvec == null) return ret;
		
		String[] s = dnvec.split(const_.S3(8921));
		if (s == null || s.length == 0) return ret;
		for (KSCertificate c : cvec)
		{
			for (String s2 : s)
				if (c.getIssuerDn().toLowerCase().equals(s2.toLowerCase()))
					ret.add(c);
		}

		return ret;
	}
	
	/**
	 * issuer DN으로 판별하는 vector 오버로딩 함수, dnvec이 null이거나 비어 있으면 cvec을 그대로 반환한다.
	 * @throws KSException
	 */
	public static Vector<KSCertificate> issuerCertFilter(Vector<KSCertificate> cvec, String dnvec) throws KSException
	{
		Vector<KSCertificate> ret = new Vector<KSCertificate>();

		if (dnvec == null)
			return cvec;
		
		if (dnvec.equals("")) //$NON-NLS-1$
			return cvec;
		
		String[] s = dnvec.split(const_.S3(8922));

		if (s == null || s.length == 0)
			return ret;

		for (int i = 0; i < cvec.size(); i++)
		{
			KSCertificate c = cvec.get(i);
			for (int j = 0; j < s.length; j++)
				if (c.getIssuerDn().toLowerCase().equals(s[j].toLowerCase()))
					ret.add(c);
		}

		return ret;
	}

	/**
	 * 파라미터로 들어온 정책 OID를 이용하여 리스트로부터 인증서를 filtering 
	 */
	public static Iterable<KSCertificate> policyOidCertFilter(Iterable<KSCertificate> cvec, String oidvec)
	{
		ArrayList<KSCertificate> ret = new ArrayList<KSCertificate>();

		// Like the other Iterable filters, no keywords means no result. Each certificate is
		// compared on getOID() and added once per matching entry.
		if ("".equals(oidvec)) return ret; //$NON-NLS-1$
		if (oidvec == null) return ret;
		
		String[] s = oidvec.split(const_.S3(8923));
		if (s == null || s.length == 0) return ret;
		
		for (KSCertificate c : cvec)
		{
			for (String s2 : s)
				if (c.getOID().toLowerCase().equals(s2.toLowerCase()))
					ret.add(c);
		}

		return ret;
	}

	/**
	 * 오버로딩 된 함수 정책 oid를 이용하여 vector format으로 리스트로부터 인증서를 filtering 
	 * @throws KSException
	 */
	public static Vector<KSCertificate> policyOidCertFilter(Vector<KSCertificate> cvec, String oidvec) throws KSException
	{
		Vector<KSCertificate> ret = new Vector<KSCertificate>();

		// No OID filter means the original vector instance is returned unchanged.
		if (oidvec == null)
			return cvec;
		
		if (oidvec.equals("")) //$NON-NLS-1$
			return cvec;
		
		String[] s = oidvec.split(const_.S3(8924));

		if (s == null || s.length == 0)
			return ret;

		for (int i = 0; i < cvec.size(); i++)
		{
			KSCertificate c = cvec.get(i);
			for (int j = 0; j < s.length; j++)
				if (c.getOID().toLowerCase().equals(s[j].toLowerCase()))
					ret.add(c);
		}

		return ret;
	}
}
