package dorlato.crypto.util;

import android.content.Context;

import dorlato.asn1.OctetString2;
import dorlato.asn12.Validity;
import dorlato.util.HexUtil;

import com.stealien.const_;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;

/**
 * 유틸 클래스
 * Base64 인코딩시 chunk 처리는 하지 않는다. 
 */
public class Util {
	private static final char[] HEX_DIGITS = const_.S2(3011).toCharArray();
	private static final char[] BASE64_ENCODE_TABLE = const_.S2(3012).toCharArray();
	private static final String BASE64_ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz./";
	
	private Util() { }

	/**
	 * Spaces are normalized before matching, and matching ignores case. Different spellings can
	 * map to the same code. 0 means no match.
	 */
	public static int ConvertIssuerNameToCode(String strIssueName)
	{
		strIssueName = strIssueName.replaceAll(const_.S2(3013), const_.S2(3014));
		if( strIssueName.compareToIgnoreCase(const_.S2(3015)) ==0 )
			return 1;
		if( strIssueName.compareToIgnoreCase(const_.S2(3016)) ==0 )
			return 2;
		if( strIssueName.compareToIgnoreCase(const_.S2(3017)) ==0 )
			return 3;
		if( strIssueName.compareToIgnoreCase(const_.S2(3018)) ==0 )
			return 4;
		if( strIssueName.compareToIgnoreCase(const_.S2(3019)) ==0 )
			return 5;
		if( strIssueName.compareToIgnoreCase(const_.S2(3020)) ==0 )
			return 6;
		if( strIssueName.compareToIgnoreCase(const_.S2(3021)) ==0 )
			return 7;
		if( strIssueName.compareToIgnoreCase(const_.S2(3022)) ==0 )
			return 8;
		if( strIssueName.compareToIgnoreCase(const_.S2(3023)) ==0 )
			return 9;
		if( strIssueName.compareToIgnoreCase(const_.S2(3024)) ==0 )
			return 1;
		if( strIssueName.compareToIgnoreCase(const_.S2(3025)) ==0 )
			return 2;
		if( strIssueName.compareToIgnoreCase(const_.S2(3026)) ==0 )
			return 3;
		if( strIssueName.compareToIgnoreCase(const_.S2(3027)) ==0 )
			return 4;
		if( strIssueName.compareToIgnoreCase(const_.S2(3028)) ==0 )
			return 7;
		if( strIssueName.compareToIgnoreCase(const_.S2(3029)) ==0 )
			return 8;
		if( strIssueName.compareToIgnoreCase(const_.S2(3030)) ==0 )
			return 9;
		if( strIssueName.compareToIgnoreCase(const_.S2(3031)) ==0 )
			return 90;
		if( strIssueName.compareToIgnoreCase(const_.S2(3032)) ==0 )
			return 91;
		if( strIssueName.compareToIgnoreCase(const_.S2(3033)) ==0 )
			return 92;
		if( strIssueName.compareToIgnoreCase(const_.S2(3034)) ==0 )
			return 93;
		if( strIssueName.compareToIgnoreCase(const_.S2(3035)) ==0 )
			return 94;
		if( strIssueName.compareToIgnoreCase(const_.S2(3036)) ==0 )
			return 95;
		if( strIssueName.compareToIgnoreCase(const_.S2(3037)) ==0 )
			return 96;
		if( strIssueName.compareToIgnoreCase(const_.S2(3038)) ==0 )
			return 96;
		return 0;
	}
	
	/**
	 * 두 자리 문자열
	 * @param value
	 * @return 두자리 문자열
	 */
	public static String byteToString(int value) {
		char[] buf = new char[2];
		buf[0] = HEX_DIGITS[(value >>> 4) & 0xF];
		buf[1] = HEX_DIGITS[value & 0xF];
		return new String(buf);
	}
	
	/**
	 * 파일을 복사한다.
	 * 호출 메소드에서 예외를 처리한다.
	 * @param fromFile 원본 파일
	 * @param toFile 생성할 파일
	 */
	public static void copyFile(File fromFile, File toFile) throws IOException {
		byte[] buffer = new byte[512];
		InputStream inputStream = new FileInputStream(fromFile);
		OutputStream outputStream = new FileOutputStream(toFile);
		int byteRead;
		try {
			while (true) {
				byteRead = inputStream.read(buffer);
				if (byteRead == -1)
					break;
				outputStream.write(buffer, 0, byteRead);
			}
		} catch (FileNotFoundException e) {
		} catch (SecurityException e) {
		} finally {
			inputStream.close();
			outputStream.close();
		}
	}

	/**
	 * BigInteger 의 선행 0 바이트를 제거한 뒤 hex 덤프 문자열로 반환한다.
	 * @param num
	 * @return 문자열
	 */
	public static final String dump(java.math.BigInteger num) {
		return Util.dumpString(trim(num));
	}
	
	/**
	 * @see Util#dumpString(byte[], int, int, String)
	 */
	public static String dumpString(byte[] data) {
		if (data == null)
			return const_.S2(3039);
		return dumpString(data, 0, data.length, "");
	}
	
	/**
	 * Debugging 을 위해 byte[] 를 hex 문자열로 반환한다.
	 * dumpString(data, 0, data.length, indent)과 같다.
	 * @param data 입력 바이트열
	 * @param indent
	 * @return hex 문자열
	 */
	public static String dumpString(byte[] data, String indent) {
		if (data == null)
			return const_.S2(3045);
		return dumpString(data, 0, data.length, indent);
	}

	/**
	 * Debugging 을 위해 byte[] 를 hex  문자열로 반환한다.
	 * dumpString(data, offset, len, "")과 같다.
	 * @param data 입력 바이트열
	 * @param offset 기점
	 * @param len 길이
	 * @return hex 문자열
	 */
	public static String dumpString(byte[] data, int offset, int len) {
		return dumpString(data, offset, len, "");
	}

	/**
	 * Debugging 을 위해 byte[] 를 hex  문자열로 반환한다.
	 * offset1 ~ (offset1 + len - 1) 까지의  len 바이트를 line 당 32바이트의 문자열로 반환한다.
	 * <ul>
	 * <li>한 행에 32바이트.
	 * <li>행 줄바꿈.
	 * <li>8바이트 단위로 공백 삽입.
	 * </ul>
	 * 
	 * @param data byte 데이터
	 * @param offset1 시작 위치
	 * @param len 총길이
	 * @param indent
	 * @return 16진수 문자열
	 */
	public static String dumpString(byte[] data, int offset1, int len, String indent) {
		if (data == null)
			return indent + const_.S2(3040);

		int b;
		StringBuffer out = new StringBuffer(len*3);
		if (len > 32) {
			out.append(indent);
			out.append(const_.S2(3041));
			out.append(len);
			out.append(const_.S2(3042));
		}

		int nboffs = offset1 + len;
		// The offset column is as wide as the decimal length, and never narrower than 4. The
		// offset text is cut from the right of the padded string, so it keeps its low digits.
		int offswidth = Integer.toString(len).length();
		if ( offswidth <4 ) 
			offswidth = 4;
		for (int offset = offset1; offset < nboffs; offset += 32) {
			if (len > 32)
			{
				String offsetStr = const_.S2(3043).concat(Integer.toString(offset));
				out.append(indent);
				out.append(offsetStr.substring(offsetStr.length() - offswidth));
				out.append(const_.S2(3044));
			}
			for (b = 0; b < 32; b+=8) {
				// Only a group with all 8 bytes inside the range is written here. A shorter tail
				// is left to the byte-by-byte loop.
				if (offset+b+7 >= nboffs)
					break;
				out.append(toString(data, offset + b, 8));
				out.append(' ');
			}
			if(b<32)
			{
				for (; b < 32; b++) {
					if (offset + b >= nboffs)
						break;
					out.append(Util.byteToString(data[offset + b]));
				}
			}
			out.append('\n');
		}
		return out.toString();
	}
	
	/**
	 * Base64 문자열을 byte[] 로 변환한다.
	 * @param buff
	 * @return 디코딩된 byte[]
	 */
	public static final byte[] fromBase64(String buff) {
		final int NBUFFLEN=buff.length();
		if(NBUFFLEN==0)
			throw new NumberFormatException(const_.S2(3047));

		int i=0,p=NBUFFLEN-1,nsbits=0;
		// One slot is added to the length so the packing below can write its lowest byte at index
		// NBUFFLEN without overwriting a digit it has not yet read.
		byte[] deco=new byte[NBUFFLEN+1];
		while (i<NBUFFLEN) {
			try {
				deco[i]=(byte)BASE64_ALPHABET.indexOf(buff.charAt(i));
				i++;
			} catch (ArrayIndexOutOfBoundsException e) {
				throw new NumberFormatException(const_.S2(3046) + i);
			}
		}
		// From here on deco is reused in place. Six-bit digits are read from index p, moving left,
		// and finished bytes are written from index i, also moving left. i stays ahead of p, so a
		// digit is never overwritten before it is read.
		i=NBUFFLEN;
		try {
			// 끝에서부터 4개의 6비트 값을 3바이트로 합친다.
			try {
				do {
					deco[i]=deco[p--];
					if(p<0)
						break;
					deco[i]|=(deco[p]&0x03)<<6;
					i--;
					deco[i]=(byte)((deco[p]&0x3C)>>>2);
					if(--p<0)
						break;
					deco[i]|=(deco[p]&0x0F)<<4;
					i--;
					deco[i]=(byte)((deco[p]&0x30)>>>4);
					if(--p<0)
						break;
					deco[i]|=(deco[p]<<2);
					i--;
					deco[i]=0;
				} while(p--!=0);
			} catch (Exception e) {
			}
			// Skips the zero bytes left at the front by packing. If every byte is zero the index
			// runs off the end, and the outer catch returns a single zero byte.
			while (deco[i]==0) {
				i++;
			}
		} catch (Exception e){
			deco=new byte[1];
			return deco;
		}

		// The count of bytes that remain after the skipped leading zeros. In the "10" example i
		// ends at 2 and NBUFFLEN is 2, so one byte is kept.
		nsbits=NBUFFLEN-i+1;
		byte[] cleaned=new byte[nsbits];
		System.arraycopy(deco, i, cleaned, 0, nsbits);

		return cleaned;
	}

	/**
	 * 16진수 문자 하나를 정수 값으로 변환한다.
	 * @param c
	 * @return 변환된 값
	 * @throws IllegalArgumentException 16진수 형식에 맞지 않을 경우
	 */
	public static int fromDigit(char c) {
		if (c >= '0' && c <= '9')
			return c - '0';
		if (c >= 'A' && c <= 'F')
			return c - 'A' + 10;
		if (c >= 'a' && c <= 'f')
			return c - 'a' + 10;
		throw new IllegalArgumentException(const_.S2(3048).concat(String.valueOf(c)));
	}

	/**
	 * ASN1 인코딩된 인증서로부터 Authority Key Identifier OID 값을 octet[]로 얻는다.<br>
	 * 
	 * @param cert the cert
	 * 
	 * @return authKeyIdentifier OCTET[]
	 */
	public static byte[] getAuthKeyID(X509Certificate cert) {
		// The extension value is wrapped in an OCTET STRING. It is unwrapped first, and then the
		// key identifier is taken from the first field of the inner sequence. null means the
		// certificate has no such extension.
		byte[] authKeyIdentifier = cert.getExtensionValue(const_.S2(3049));

		if (authKeyIdentifier != null) {
			OctetString2 asn = new OctetString2(const_.S2(3050));
			asn.decode(authKeyIdentifier);
			Validity val = new Validity(const_.S2(3051));
			val.decode((byte[])asn.getValue());
			authKeyIdentifier = (byte[])val.getNotBeforeTime().getValue();
		}

		return authKeyIdentifier;
	}
	
	/**
	 * 사용자 DN 에서 마지막 구분자 뒤의 4자리 은행 코드를 추출한다.
	 * */
	public static String getBankCode(String userDN)
	{
		// Takes the 4 characters right after the last marker. If the marker is absent, index is -1
		// and the first 4 characters are returned. Fewer than 4 characters after the marker throws
		// StringIndexOutOfBoundsException.
		int index = userDN.lastIndexOf(const_.S2(3052));
		return userDN.substring(index + 1, index + 5);
	}
		
	/**
	 * 현재 플랫폼에 따른 시스템 파일 경로를 반환한다.
	 * osNames[] 상수들과 상호 관련되어 있다.
	 * 
	 * @see DefConst
	 * @return 기본 파일 경로 문자열을 반환한다. 
	 */
	public static String getBaseFolder() {
		String os = System.getProperty(const_.S2(3053));
		String[] osNames = DefConst.osNames;

		os = os.toUpperCase();

		String current_path;

		if (os.indexOf(osNames[0]) != -1) {
			return const_.S2(3054);
		} else if (os.indexOf(osNames[1]) != -1) {
			current_path = System.getProperty(const_.S2(3055));
			return new String(current_path + const_.S2(3056));
		} else if (os.indexOf(osNames[2]) != -1 || os.indexOf(osNames[3]) != -1) {
			current_path = System.getProperty(const_.S2(3055));
			return new String(current_path + const_.S2(3057));
		} else {
			return null;
		}
	}

	/**
	 * 인증서 저장 기본 폴더를 생성한다.
	 * 폴더가 이미 존재하는 케이스는 스킵하므로, 최초이거나 누락된 뭔가가 있다면 만들어주는 용도일 뿐이다.
	 * 기관 목록은 {@link DefConst } 에 있다.
	 * 
	 * @see DefConst
	 */
	public static void makeCertDirs() {
		String[] ca_list = DefConst.caList;
		String[] base_dir = new String[2];

		String dirPath = getBaseFolder();

		File commandDir = new File(dirPath);
		if (!commandDir.exists()) {
			commandDir.mkdir();
		}

		for (int i = 0; i < ca_list.length; i++) {
			String infix = const_.S2(3069);
			base_dir[0] = dirPath + infix + ca_list[i];
			base_dir[1] = base_dir[0] + infix
					+ const_.S2(3070);

			for (int j = 0; j < base_dir.length; j++) {
				File baseDir = new File(base_dir[j]);
				if (!baseDir.exists()) {
					baseDir.mkdir();
				}// end if
			}// end for
		}// end for
	}	
	
	/**
	 * 발급자 이름에서 기관명을 추출한다.
	 * 
	 * @param issuerName
	 *            발급자 이름
	 * @return 기관 정보
	 */
	public static String getCAName(String issuerName) {
		int startOU;
		int endOU;

		startOU = issuerName.indexOf(const_.S2(3058));
		if (startOU == -1)
			startOU = issuerName.indexOf(const_.S2(3059));
		// Skips the 2-character prefix of the matched marker. If neither marker is found, startOU
		// becomes 1. The text that follows must contain the end marker, or substring throws.
		startOU += 2;
		String temp = issuerName.substring(startOU);

		endOU = temp.indexOf(const_.S2(3060));
		return temp.substring(0, endOU);
	}
	
   /** 
    * 인증서를 오브젝트 형태로 리턴한다.
    * @param x509_cert
    * @return 인증서 정보 오브젝트
    */
	public static BTWCertificate getCertInfo(X509Certificate x509_cert) {
		return new BTWCertificate(x509_cert);
	}
	
	/**
	 * 인증서 식별 정보를 가져온다.
	 * @param typeDN 인증서 소유자 DN 정보
	 * @return OID 문자열
	 */
	public static String getCertOID(String typeDN) {

		int type_end;
		int type_first = typeDN.lastIndexOf(const_.S2(3061));

		// The DN must contain both markers, in this order. The OID is taken to start a fixed 22
		// characters after the first marker.
		type_end = typeDN.indexOf(const_.S2(3062), type_first);
		String oid = typeDN.substring(type_first + 22, type_end);
		return oid;
	}
	
	/**
	 * 발급 번호를 지정된 형식의 문자열로 반환한다.
	 * @param sn 발급 번호 
	 * @param MESSAGE_TYPE 변환 형식
	 * @return 변환된 문자열
	 */
	public static String getCertSerialNumber(int sn, String MESSAGE_TYPE) {
		MESSAGE_TYPE = MESSAGE_TYPE.toUpperCase();
		String tmpSN;

		if (MESSAGE_TYPE.indexOf(const_.S2(3063)) != -1)
			tmpSN = dorlato.encoding2.DerEncoding.toHex(new BigInteger(
					new StringBuilder().append(sn).toString()).toByteArray());
		else if (MESSAGE_TYPE.indexOf(const_.S2(3064)) != -1) {
			tmpSN = String.valueOf(sn);
			if (tmpSN.length() < 12) {
				int len = 12 - tmpSN.length();

				StringBuffer copySN = new StringBuffer(12);

				for (int i = 0; i < len; i++)
					copySN.append(const_.S2(3065));

				return copySN.toString() + tmpSN;
			}
		} else {
			tmpSN = Integer.toHexString(sn);
		}
		return tmpSN;
	}

	/**
	 * DN 문자열에서 유저 정보를 얻는다. 
	 * @param typeDN
	 * @return 유저 정보
	 */
	public static String getSubjectDN(String typeDN) {
		int startDN;
		int endDN;

		startDN = typeDN.indexOf(const_.S2(3066));
		if (startDN == -1)
			startDN = typeDN.indexOf(const_.S2(3067));

		endDN = typeDN.indexOf(const_.S2(3068));
		// The 3-character prefix of the start marker is skipped. The end marker is searched from
		// the start of the whole DN, so it must come after the start marker.
		return typeDN.substring(startDN + 3, endDN);
	}
	
	/**
	 * 인증서를 로딩하고 파일 액션이 끝나는 것과 동시에 파일 스트림은 닫는다.
	 * @param file_name 인증서 파일 경로 
	 * @return 로딩된 인증서 객체
	 */
	public static X509Certificate loadCert(File file_name) {
		try {
			return loadCert(new FileInputStream(file_name));
		} catch (Exception e) {
			return null;
		}
	}
		
	/**
	 * 인증서를 로딩하고 파일 액션이 끝나는 것과 동시에 파일 스트림은 닫는다.
	 * @param cert_stream 인증서 스트림
	 * @return 로딩된 인증서 객체
	 */
	public static X509Certificate loadCert(InputStream cert_stream) {
		X509Certificate cert = null;
		try {
			cert = (X509Certificate) CertificateFactory.getInstance("X.509")
					.generateCertificate(cert_stream);
			cert_stream.close();
		} catch (FileNotFoundException fn) {
			fn.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (IOException ie) {
		}
		return cert;
	}
	
	/**
	 * 인증서를 로딩하고 파일 액션이 끝나는 것과 동시에 파일 스트림은 닫는다.
	 * @param target_cert_filename 인증서 파일 경로
	 * @return 로딩된 인증서 객체
	 * @see Util#loadCert(File)
	 */
	public static X509Certificate loadCert(String target_cert_filename) {		
		return loadCert(new File(target_cert_filename));
	}
	
	/**
	 * 안드로이드 메모리의 인증서를 로딩하고 파일 스트림은 닫는다.
	 *
	 * @param fname 안드로이드 메모리 읽기 파일
	 * @param alias 인증서 alias 이름
	 * @return 읽기 실패시 null
	 */
	public static X509Certificate loadCertAndroidMem(Context ctx, String fname, String alias) {
		// Returns null when the alias is absent or the list could not be loaded. A certificate
		// that fails to parse also gives null, by way of loadCert.
		HashMap<String, byte[]> xList = loadListAndroidMem(ctx, fname);
		byte[] certByte = xList.get(alias);
		return certByte != null ? Util.loadCert(new ByteArrayInputStream(certByte)) : null;
	}
	
	/**
	 * 파일 내용을 읽어 byte[] 로 반환한다.
	 * @param file 파일 경로 
	 * @return 파일 내용
	 * @throws FileNotFoundException 찾을수 없는 경우 
	 * @throws IOException IO 예외
	 */
	public static byte[] loadFile(String file) throws FileNotFoundException,
			IOException {
		FileInputStream fin = new FileInputStream(file);
		DataInputStream din = new DataInputStream(fin);
		byte[] contents = new byte[din.available()];
		din.readFully(contents);
		din.close();
		fin.close();

		return contents;
	}

	/**
	 * 안드로이드 내부 저장소 파일에서 목록을 불러온다.
	 * 
	 * @param fname 안드로이드 메모리 읽기 파일
	 * @return 읽기 실패시 빈 HashMap
	 */
	public static HashMap<String, byte[]> loadListAndroidMem(Context ctx, String fname)	{
		HashMap<String, byte[]> xList = new HashMap<String,  byte[]>();
		try {
			FileInputStream fis = ctx.openFileInput(fname);
			ObjectInputStream ois = new ObjectInputStream(fis);
			xList = (HashMap<String, byte[]>) ois.readObject(); // 리턴값이 object 이므로 형변환 필요.
			fis.close();
		} catch( Exception e ) {
		}
		return xList;
	}

	/**
	 * 루트 인증서 썸네일 리스트를 불러와서 배열에 넣는다.
	 * 
	 * @param pathname 인증서 썸네일 파일 저장된 경로
	 * @param filesNumCheck 읽은 항목을 담을 배열
	 * @return 파일이 없으면 false
	 */
	public static boolean loadRootCertsThumbs(String pathname,
			String[] filesNumCheck) {
		File file = new File(pathname);

		if (!file.exists())
			return false;

		BufferedReader reader = null;
		try {
			FileReader file_reader = new FileReader(file);
			reader = new BufferedReader(file_reader);
			String line;

			int index = 0;
			do {
				line = reader.readLine();
				if (line != null) {
					int start = line.indexOf('"');
					int end = line.indexOf('"', start + 1);

					String temp = null;
					if (start != -1) {
						temp = line.substring(start + 1, end);
						filesNumCheck[index] = new String(temp);
						index++;
					}
				}
			} while (line != null);
		} catch (FileNotFoundException fe) {
			fe.printStackTrace();
		} catch (IOException oe) {
			oe.printStackTrace();
		}

		return true;
	}
	
	/**
	 * 바이너리 데이터를 지정경로 위치에 저장한다.
	 * @param filename 바이너리 파일이름
	 * @param byteData 내용
	 * @param append 추가 여부
	 * @return 성공, 실패
	 */
	public static boolean saveFile(String filename, byte[] byteData, boolean append) {
		FileOutputStream fstream;
		
		// The existing file is deleted before writing, so the append flag has nothing to add to
		// and the file always holds only byteData.
		File cert_file = new File(filename);
		if ( cert_file.exists())
			cert_file.delete();
		
		try {
			fstream = new FileOutputStream(cert_file, append);
			fstream.write(byteData);
			fstream.flush();
			fstream.close();
		} catch (IOException ioe) {
			return false;
		}	
		return true;
	}
	
	/**
	 * <pre>
	 * 안드로이드 메모리에  대상 파일의 이름과 값에 해당하는 xList 를 저장한다. 
	 * hashmap 형 객체 - 값이 바이너리 형태 
	 * </pre>
	 * @param fname 안드로이드 메모리 파일
	 * @param xName 저장할 항목 이름
	 * @param xBytes 저장할 값
	 * @return 성공 여부
	 * @see Util#loadListAndroidMem(Context, String)
	 */
	public static boolean saveFileAndroidMem(Context ctx, String fname,	String xName, byte[] xBytes) {
		HashMap<String, byte[]> xSavedList = loadListAndroidMem(ctx, fname);
		xSavedList.put(xName, xBytes);
		return writeListAndroidMem(ctx, xSavedList, fname);
	}	
	
	/**
	 * 파일에 문자열을 덧붙여 기록한다.
	 * @param filename 로그 파일 경로
	 * @param msgStr 로그찍을 문자열
	 */
	public void WriteLog(String filename, String msgStr) 
	{		
		FileOutputStream fstream;
		boolean append = false;		
		
		try {			
			
			File log_file = new File(filename);		
			
			if ( log_file.exists()){
				append = true;
				fstream = new FileOutputStream(log_file, append);
			}
			else {
				fstream = new FileOutputStream(log_file);
			}
			
			fstream.write(msgStr.getBytes());
			fstream.flush();
			fstream.close();
			
		} 
		catch (Exception ioe) 
		{
			System.out.println(const_.S2(3080) + ioe);
		}				
	}
	
	/**
	 * 목록을 안드로이드 메모리 파일에 저장한다.
	 * 
	 * @param xSavedList 저장할 목록
	 * @param fname 안드로이드 메모리 파일
	 * @return 성공 여부
	 */
	public static boolean writeListAndroidMem(Context ctx,
			HashMap xSavedList, String fname) {
		try {
			// MODE_PRIVATE replaces the file contents on each write, so the map passed in must be
			// the complete list.
			FileOutputStream fos = ctx.openFileOutput(fname,
					Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(xSavedList); // hashmap 객체가 들어간다.
			oos.flush();
			oos.close();
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	/**
	 * byte[] 를 base64 문자열로 변환한다.<br>
	 * 길이가 3의 배수가 아니면 앞쪽을 0으로 채워 3바이트씩 처리하고,
	 * 선행하는 0 값 문자는 출력하지 않는다.<br>
	 * 
	 * @param input_byte byte[] 데이터
	 * @return base64 문자열
	 */
	public static final String toBase64(byte[] input_byte) {
		int arrpos;
		byte byte1 = 0, byte2 = 0, byte3 = 0;
		int len, shift = 0;

		shift = (len = input_byte.length) % 3;

		// The 1 or 2 leftover bytes go into the low end of the first group, so the first pass
		// encodes them as if zeros stood before them.
		switch (shift) {
		case 1:
			byte3 = input_byte[0];
			break;
		case 2:
			byte2 = input_byte[0];
			byte3 = input_byte[1];
			break;
		}

		int digit1, digit2, digit3, digit4;
		boolean roundFlag = false;
		// Reading resumes right after the leftover bytes. Every later group is a full 3 bytes
		// because len minus shift is a multiple of 3.
		arrpos = shift; // arrpos
		StringBuffer buff = new StringBuffer();
		for (;;) {
			digit1 = (byte1 & 0xFC) >>> 2;
			// roundFlag turns on at the first nonzero digit. After that, zero digits are written,
			// because they are no longer leading.
			if (roundFlag || digit1 != 0) {
				buff.append(BASE64_ENCODE_TABLE[digit1]);
				roundFlag = true;
			}
			digit2 = ((byte1 & 0x03) << 4) | ((byte2 & 0xF0) >>> 4);
			if (roundFlag || digit2 != 0) {
				buff.append(BASE64_ENCODE_TABLE[digit2]);
				roundFlag = true;
			}
			digit3 = ((byte2 & 0x0F) << 2) | ((byte3 & 0xC0) >>> 6);
			if (roundFlag || digit3 != 0) {
				buff.append(BASE64_ENCODE_TABLE[digit3]);
				roundFlag = true;
			}
			digit4 = ((byte3 & 0x3F));
			if (roundFlag || digit4 != 0) {
				buff.append(BASE64_ENCODE_TABLE[digit4]);
				roundFlag = true;
			}
			try {
				// This check ends the loop once all groups are used. The catch below is only
				// reached if a group is cut short.
				if (arrpos >= len) // note: 버퍼의 끝
					break;
				byte1 = input_byte[arrpos++];
				byte2 = input_byte[arrpos++];
				byte3 = input_byte[arrpos++];
			} catch (ArrayIndexOutOfBoundsException ae) {
				break;
			}
		}

		String ret = const_.S2(3071);
		if (roundFlag) {
			ret = buff.toString();
		}

		return ret;
	}

	/**
	 * String data 를 byte[]로 변환한다.
	 * @param data String 데이터 
	 * @return hex 문자열에 대한 byte[]
	 * @see Util#fromDigit(char)
	 */
	public static byte[] toBytesFromString(String data) {
		int chunkLen, leftover, i = 0, buffpos = 0;
		byte[] buff;
		chunkLen = data.length();
		buff = new byte[(chunkLen + 1) / 2];

		// do the stuffing first.
		leftover = chunkLen % 2; // get the remainder
		if (leftover == 1) {
			buff[buffpos++] = (byte) fromDigit(data.charAt(i++));
		}

		while (i < data.length()) {
			buff[buffpos] = (byte) (fromDigit(data.charAt(i++)) << 4);
			buff[buffpos] |= (byte) fromDigit(data.charAt(i++));
			++buffpos;
		}

		return buff;
	}

	/**
	 * 문자열을 byte[] 로 변환한다.
	 * @param data String 데이터 
	 * @return byte[] 변환된 데이터
	 */
	public static byte[] toBytesFromUnicode(String data) {
		int dataLen, i;
		dataLen = data.length() * 2;

		byte[] bytes = new byte[dataLen];

		for (i = 0; i < dataLen; i++) {
			// i >>> 1 selects the char. Even i takes its high byte and odd i its low byte, and the
			// (byte) cast keeps only the low 8 bits.
			int c = data.charAt(i >>> 1);
			if ((i & 1) == 0)
				c >>>= 8;
			bytes[i] = (byte) c;
		}

		return bytes;
	}	
	
	/**
	 * String data 를 반대방향 byte[]로 변환한다.
	 * @param data String 데이터 
	 * @return hex 문자열에 대한 byte[]
	 * @see Util#fromDigit(char)
	 */
	public static byte[] toReversedBytesFromString(String data) {
		int chunkLen, leftover, i = data.length(), buffpos = 0;
		byte[] buff;
		chunkLen = i;
		buff = new byte[(chunkLen + 1) / 2];

		// do the stuffing first.
		leftover = chunkLen % 2; // get the remainder
		if (leftover == 1) {
			buff[buffpos++] = (byte) fromDigit(data.charAt(--i));
		}

		while (i > 0) {
			buff[buffpos] = (byte) fromDigit(data.charAt(--i));
			buff[buffpos] |= (byte) (fromDigit(data.charAt(--i)) << 4);
			++buffpos;
		}
		return buff;
	}	
	
	/**
	 * byte[] 를 역순의 hex형 문자열로 반환한다.
	 * @param num byte[] 데이터
	 * @return 16진수 문자열
	 */
	public static String toReversedString(byte[] num) {
		return toReversedString(num, 0, num.length);
	}	
	
	/**
	 * byte[] 를 역순의 hex형 문자열로 반환한다.
	 * @param num byte[] 데이터
	 * @param pos 기점
	 * @param len 길이
	 * @return 16진수 문자열
	 */
	public static final String toReversedString(byte[] num, int pos, int len) {
		char[] buff = new char[len * 2];
		int bpos = 0, c, d;

		// Walks from the last byte back to pos, so {0x12, 0x34} prints as "3412". The nibbles
		// inside each byte keep their order.
		for ( int i = pos + len-1; i >= pos ; i--) {
			c = num[i];
			buff[bpos++] = HEX_DIGITS[(c >>> 4) & 0x0F];
			buff[bpos++] = HEX_DIGITS[d = c & 0x0F];
		}
		return new String(buff);
	}

	/**
	 * 정수를 8자리 16진수 문자열로 변환한다.
	 * @param value 변환대상 입력 값
	 * @return 16진수
	 */
	public static String toString(int value) {
		char[] buff = new char[8];
		int nibble = 0;
		for (int i = 7; i >= 0; i--) {
			nibble = value & 0x0F;
			buff[i] = HEX_DIGITS[nibble];
			value >>>= 4;
		}
		return new String(buff);
	}	
	
	/**
	 * 정수를 16자리 16진수 문자열로 변환한다.
	 * 
	 * @param value 변환대상 입력 값
	 * @return 16진수
	 */
	public static String toString(long value) {
		char[] buff = new char[16];
		int nibble = 0;
		for (int i = 15; i >= 0; i--) {
			nibble = (int) (value & 0x0F);
			buff[i] = HEX_DIGITS[nibble];
			value = value >>> 4;
		}
		return new String(buff);
	}	
	
	/**
	 * byte[] 를 hex형 문자열로 반환한다.
	 * @param num byte[] 데이터
	 * @return 16진수 문자열
	 */
	public static String toString(byte[] num) {
		return toString(num, 0, num.length);
	}	
	
	/**
	 * byte[] 를 hex형 문자열로 반환한다.
	 * @param num byte[] 데이터
	 * @param pos 기점
	 * @param len 길이
	 * @return 16진수 문자열
	 */
	public static final String toString(byte[] num, int pos, int len) {
		char[] buff = new char[len * 2];
		int bpos = 0, c, d;

		for (int i = 0; i < len; i++) {
			c = num[i + pos];
			// The byte is sign-extended to an int, but masking with 0x0F keeps only the intended
			// nibble. 0xF0 still gives digits 15 and 0.
			buff[bpos++] = HEX_DIGITS[(c >>> 4) & 0x0F];
			buff[bpos++] = HEX_DIGITS[d = c & 0x0F];
		}
		return new String(buff);
	}

	/**
	 * int[] 의 각 값을 8자리 16진수로 이어 붙인 문자열로 변환한다.
	 * 
	 * @param num 변환대상 입력 값
	 * @return 16진수
	 */
	public static String toString(int[] num) {
		int blen = num.length, bpos = 0, c, d;
		char[] buff = new char[blen * 8];

		for (int i = 0; i < blen; i++) {
			c = num[i];
			buff[bpos++] = HEX_DIGITS[(c >>> 28) & 0x0F];
			buff[bpos++] = HEX_DIGITS[(c >>> 24) & 0x0F];
			buff[bpos++] = HEX_DIGITS[(c >>> 20) & 0x0F];
			buff[bpos++] = HEX_DIGITS[(c >>> 16) & 0x0F];
			buff[bpos++] = HEX_DIGITS[(c >>> 12) & 0x0F];
			buff[bpos++] = HEX_DIGITS[(c >>> 8) & 0x0F];
			buff[bpos++] = HEX_DIGITS[(c >>> 4) & 0x0F];
			buff[bpos++] = HEX_DIGITS[d = c & 0x0F];
		}

		return new String(buff);
	}
	
	/**
	 * byte[] 를 2바이트 단위의 hex문자열로 반환한다.
	 * @param num byte[] 데이터
	 * @see Util#toUnicodeString(byte[], int, int)
	 * @return 16진수 문자열
	 */
	public static String toUnicodeString(byte[] num) {
		return toUnicodeString(num, 0, num.length);
	}
	
	/**
	 * byte[] 를 2바이트 단위의 hex문자열로 반환한다.
	 * 8개 단위마다 줄을 바꾼다.
	 * @param num byte[] 데이터
	 * @param pos 기점
	 * @param len 길이
	 * @return 16진수 문자열
	 */
	public static final String toUnicodeString(byte[] num, int pos, int len)
	{
		StringBuffer out;
		int c, i, j=0, k;

		out = new StringBuffer();
		out.append('\n');
		final String linehead = const_.S2(3072);
		out.append(linehead);

		for (i = 0; i < len; ) {
			out.append(const_.S2(3073));
			
			c = num[i++ + pos];
			out.append(HEX_DIGITS[(c >>> 4) & 0x0F]);
			out.append(HEX_DIGITS[(k = c & 0x0F)]);
			

			c = num[i++ + pos];
			out.append(HEX_DIGITS[(c >>> 4) & 0x0F]);
			out.append(HEX_DIGITS[(k = c & 0x0F)]);
			j++;
			if (j % 8 == 0) {
				out.append(const_.S2(3074));
				out.append('\n');
				out.append(linehead);
			}
		}

		out.append(linehead);
		out.append('\n');
		return out.toString();
	}

	/**
	 * int[] 를 hex문자열로 변환한다.
	 * 4개 단위마다 줄을 바꾼다.
	 * @param num 변환 대상
	 * @return hex문자열
	 */
	public static String toUnicodeString(int[] num) {
		StringBuffer out;
		int c, i, j=0, k;

		out = new StringBuffer();
		out.append('\n');
		final String linehead = const_.S2(3075);
		out.append(linehead);

		for (i = 0; i < num.length; ) {
			k = num[i++];
			out.append(const_.S2(3076));
			out.append(HEX_DIGITS[(k >>> 28) & 0x0F]);
			out.append(HEX_DIGITS[(c = k >>> 24) & 0x0F]);
			out.append(HEX_DIGITS[(c = k >>> 20) & 0x0F]);
			out.append(HEX_DIGITS[(c = k >>> 16) & 0x0F]);
			
			out.append(const_.S2(3076));
			out.append(HEX_DIGITS[(c = k >>> 12) & 0x0F]);
			out.append(HEX_DIGITS[(c = k >>> 8) & 0x0F]);
			out.append(HEX_DIGITS[(c = k >>> 4) & 0x0F]);
			out.append(HEX_DIGITS[(k & 0x0F)]);
			j++;
			if (j % 4 == 0){
				out.append(const_.S2(3077));
				out.append('\n');
				out.append(linehead);
			}
		}//end for

		out.append(linehead);
		out.append('\n');
		return out.toString();
	}
	
	/**
	 * BigInteger 값을 byte[] 로 변환하고 선행하는 0 바이트를 제거한다.
	 * @param obj 변환 대상
	 * @return 선행 0 바이트가 제거된 byte[]
	 */
	public static final byte[] trim(BigInteger obj) {
		byte[] num = obj.toByteArray();
		byte[] trimmed;
		int len = num.length;
		if (num.length == 0 || num[0] != 0)
			return num;
		int i = 1;
		for (; i < len && num[i] == 0; i++) {
		}
		trimmed = new byte[len - i];
		System.arraycopy(num, i, trimmed, 0, len - i);
		return trimmed;
	}	
	
	/**
	 * 문자열에서 지정된 패턴을 치환한다.
	 * @param msg 변환 대상 문자열
	 * @return 변환된 문자열
	 */
	public static String trimSpace(String msg) {
		return msg.replaceAll(const_.S2(3078), const_.S2(3079));
	}
}
