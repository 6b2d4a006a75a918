/*
 * Checks whether a user certificate can sign with a given password, and signs nonces with the
 * chosen certificate. It also wraps a KSClient session for key exchange and packet encryption. The
 * chosen certificate's DN, password and index live in static fields shared by every instance.
 * CheckCertInfo stores them through SetCertInfo after a successful test signature, and GetCertSign
 * later reads them to find the certificate again. The key-exchange and packet methods use m_pKSC,
 * which stays null until InitCert runs. Most library failures come back as -1 or null rather than
 * as exceptions.
 */
package raltavio.datamanager;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateLoader;
import com.selvetra.ks.KSClient;
import com.selvetra.ks.KSException;
import com.selvetra.ks.KSKoscom;
import com.stealien.const_;

import java.util.Vector;

import kr.co.prilevio.kiwoomherosd.App;

public class MTSPacketCert {
	
	/**
	 * Session client created by InitCert; KeyInit, KeyFinal, EncryptPacket and DecryptPacket all
	 * go through it.
	 */
	public KSClient m_pKSC = null;
	
	// 인증서와 관련된 정보 설정
	public static int s_nCertIndex = 0;
	/**
	 * Shared by all instances; SetCertInfo writes these, and GetCertSign and the getters read
	 * them.
	 */
	public static String s_strCertDN;
	public static String s_strCertPasswd;
	/**
	 * Written as a side effect of GetCertSign; it stays null until a signature succeeds, and it is
	 * reset to null if the key cannot be read.
	 */
	public static byte[] s_PublicKey;
	
	/**
	 * 인증서 관련 
	 */
	public static int CheckCertInfo (String cert_dn, String pass) {
		// A null DN or password returns -1 before the certificate store is read.
		if(cert_dn == null || pass == null) return -1;

		int iLoop = 0;		
		Vector<?> pCertList = null;
		
		try {
			// Only unexpired certificates are searched, so the returned index refers to this
			// filtered list, not to the full store.
			pCertList = KSCertificateLoader.FilterByExpiredTime(KSCertificateLoader.getUserCertificateList(App.getInstance().getMainActivity()));
		} 
		catch (KSException e) {
			return -1;
		}			
		
		// DNs are compared lowercased and trimmed, so " CN=Test " matches "cn=test".
		iLoop = -1;
		for(int i = 0; i<pCertList.size(); i++) {
			try {
				KSCertificate pKSCert = (KSCertificate) pCertList.elementAt(i);
				String sDn = pKSCert.getSubjectDn().toLowerCase().trim();
				if (sDn.equals(cert_dn.toLowerCase().trim())) {
					iLoop = i;
					break;
				}
			} 
			catch (Exception e) {
				// 조회 중 오류가 나면 검색 실패로 처리
				iLoop = -1;
				// An exception while reading any certificate ends the search as not found instead
				// of skipping that entry.
				break;
			}
		}
		if (iLoop < 0) {
			return -1;
		}
		
		if(iLoop >= pCertList.size()) {
			return -1;
		}
		
		KSCertificate pKSCert = (KSCertificate) pCertList.elementAt(iLoop);
		
		int rtn = -1;
		byte[] baSign = new byte[4096];
		byte[] baBriefSign = new byte[2];
		// A brief signature over a throwaway 2-byte buffer checks that the certificate can sign
		// with this password. A result of zero or less returns -1 and leaves the stored info
		// untouched.
		rtn = KSKoscom.koscomBriefSign(baSign, baBriefSign, pKSCert.getPath(), pass);
		if(rtn <= 0)
			return -1;
		
		// Only after a successful signature do the index, DN and password become the shared state
		// that GetCertSign relies on.
		SetCertInfo(iLoop, cert_dn, pass);
		return iLoop;
	}
	
	
	// 인증서 비번 체크
	public static int CheckCertPasswd(KSCertificate cert, String sPwd) {
		if(cert != null && sPwd != null) {
			
			// 키 파일이 없는 경우
			if(cert.isKeyFileExist()==false) {
				// The dialog is shown without blocking, so -1 is returned at once, before the user
				// picks a button.
				new AlertDialog.Builder(App.getInstance().getMainActivity())
				.setTitle(const_.S5(13319))
				.setMessage(const_.S5(13320))
				.setPositiveButton(const_.S5(13321), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

						// Both buttons report the same job state change; only the positive button
						// also navigates, choosing the view by App.bAltView.
						App.getInstance().getConnectionManager().SetJobStateChange(14, 0, 2);
						if(App.bAltView) {
							App.getInstance().getMainActivity().gotoView(const_.S5(13317), true, null, true);
						}
						else {
							App.getInstance().getMainActivity().gotoView(const_.S5(13318), true, null, true);
						}
					}	
				})
				.setNegativeButton(const_.S5(13322), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

						App.getInstance().getConnectionManager().SetJobStateChange(14, 0, 2);
					}	
				})
				.create().show();
				return -1;
			}
			
			byte[] baSign = new byte[4096];
			byte[] baBriefSign = new byte[2];
			// The signing result is returned directly, with a positive length on success and zero
			// or less on failure. Unlike CheckCertInfo, nothing is stored in the shared fields.
			return KSKoscom.koscomBriefSign(baSign, baBriefSign, cert.getPath(), sPwd);
		}
		return -1;
	}

	public static void SetCertInfo(int nCertIndex, String strCertDN, String strPasswd) {
		
		// Both fields are cleared first, so a null argument leaves null instead of the previous
		// value.
		s_strCertDN = null;
		s_strCertPasswd = null;
		
		if(strCertDN != null) s_strCertDN = new String(strCertDN);
		if(strPasswd != null) s_strCertPasswd = new String(strPasswd);
		s_nCertIndex = nCertIndex;
	}
	
	public int InitCert() {
		
		m_pKSC = new KSClient();
		
		return 0;
	}
	
	public String GetCertDN() {
		return s_strCertDN;
	}
	
	public String GetCertPasswd() {
		return s_strCertPasswd;
	}
	
	public int GetCertIndex() {
		return s_nCertIndex;
	}
	
	public byte[] GetCertPublicKey() {
		return s_PublicKey;
	}
	
	// 인증서 사인해서 데이터 가져오기
	public byte[] GetCertSign (byte[] baNonce, boolean bCertSend) {
		
		// 인증서 비밀번호가 없으면 처리 불가.
		if(s_strCertPasswd == null) return null;
		
		int iLoop = 0;		
		Vector<?> pCertList = null;
		
		try {
			pCertList = KSCertificateLoader.FilterByExpiredTime(KSCertificateLoader.getUserCertificateList(App.getInstance().getMainActivity()));
		}
		catch (KSException e) {
			return null;
		}			
		
		
		// With a stored DN, the certificate is looked up again by DN in the current filtered list.
		// Without one, the stored index is used directly after a bounds check.
		if(s_strCertDN != null) {
			iLoop = -1;
			for(int i = 0; i<pCertList.size(); i++) {
				try {
					KSCertificate pKSCert = (KSCertificate) pCertList.elementAt(i);
					String sDn = pKSCert.getSubjectDn().toLowerCase().trim();
					if (sDn.equals(s_strCertDN.toLowerCase().trim())) {
						iLoop = i;
						break;
					}
				} 
				catch (Exception e) {
					// 조회 중 오류가 나면 검색 실패로 처리
					iLoop = -1;
					break;
				}
			}
			if (iLoop < 0) {
				return null;
			}
		}
		else {
			iLoop = s_nCertIndex;
			if(iLoop < 0 || iLoop >= pCertList.size()) {
				return null;
			} 
		}
		
		KSCertificate pKSCert = (KSCertificate) pCertList.elementAt(iLoop);
		
		int rtn = -1;
		byte[] baSign = new byte[4096];
		
		// bCertSend selects the full signature, otherwise the brief one. Either call writes into
		// the 4096-byte buffer and returns the length it used.
		if(bCertSend) {
			rtn = KSKoscom.koscomSign(baSign, baNonce, pKSCert.getPath(), s_strCertPasswd);
		}
		else {
			rtn = KSKoscom.koscomBriefSign(baSign, baNonce, pKSCert.getPath(), s_strCertPasswd);
		}
		
		if(rtn <= 0)
			return null;
		
		try {
			s_PublicKey = KSKoscom.getPubKey(pKSCert.getPath());
		}
		catch(KSException e) {
			s_PublicKey = null;
		}
		
		
		// The result is trimmed to the returned length; for example, rtn 256 gives a 256-byte
		// array copied from the start of the buffer.
		byte[] baRtnSign = new byte[rtn];
		System.arraycopy(baSign, 0, baRtnSign, 0, rtn);
		
		return baRtnSign;
	}
	
	/**
	 * 키교환 완료
	 */
	public int KeyFinal(byte[] baSKey) {
		int iKeyType = -1;
		try {
			// Any exception, including one from a null m_pKSC, yields -1.
			iKeyType = m_pKSC.keyFinal(baSKey);
		} 
		catch (Exception e) {
			iKeyType = -1;
		}
		
		return iKeyType;
	}
	
	/**
	 * 키교환 초기화
	 */
	public byte[] KeyInit() {
		byte[] baKey = null;
		try {
			// Only KSException is caught here, so calling this before InitCert throws instead of
			// returning null.
			baKey = m_pKSC.keyInit();
		} catch (KSException e) {
			baKey = null;
		}
		
		return baKey;
	}
	
	public byte[] EncryptPacket(byte[] baPlain) {
		byte[] baEnc = null;
		
		try {
			// Any exception yields null, so null means the packet was not encrypted.
			baEnc = m_pKSC.encrypt(baPlain);
		} 
		catch (Exception e) {
			baEnc = null;
		}
		
		return baEnc;
	}
	
	public byte[] DecryptPacket(byte[] baEnc) {
		byte[] baPlain = null;
		
		try {
			// Any exception yields null, so null means nothing could be decrypted.
			baPlain = m_pKSC.decrypt(baEnc);
		} 
		catch (Exception e) {
			baPlain = null;
		}
		
		return baPlain;
	}
}
