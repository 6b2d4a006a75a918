/*
 * Drives certificate lifecycle requests over a CMP connection and stores what is issued on disk;
 * two static helpers also open an encrypted private key file, either to read its random value or
 * to sign bytes. Each request method connects the shared connection, fetches the issuer
 * certificate through getIssuerCert over that same connection, configures a request object,
 * registers a listener, executes it and closes the connection in a finally block. For issuance,
 * recovery and update, the listener passes the response map to saveCertificate, which writes keys
 * and certificates under baseDir. Revocation requests store nothing.
 */
package com.ellazo.kezc.cert.util;

import com.ellazo.kezc.cert.vo.CertPath;
import com.sg.welleza.api.SGAPI;
import com.sg.welleza.api.cmp.CMPConnection;
import com.sg.welleza.api.cmp.CMPEventListener;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.cmp2.cmd.General;
import com.sg.welleza.api.cmp2.cmd.Initialization;
import com.sg.welleza.api.cmp2.cmd.KeyRecovery;
import com.sg.welleza.api.cmp2.cmd.KeyUpdate;
import com.sg.welleza.api.cmp2.cmd.Revocation;
import com.sg.welleza.api.crypto.SGFile;
import com.sg.welleza.api.crypto.SGSigner;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.SGPrivateKeyGenerator;
import com.sg.welleza.api.key.impl.NPKICertificate;
import com.sg.welleza.api.key.impl.NPKIPrivateKey;
import com.sg.welleza.api.key.impl.RAWPrivateKey;
import com.stealien.StringTable;

import java.io.File;
import java.io.IOException;
import java.security.PrivateKey;
import java.util.Map;

public class CMPUtil {
	// 인증서 파일 저장될 baseDir
	private String baseDir;
	/**
	 * Shared by getIssuerCert and every request method. Each do method connects it at the start
	 * and closes it in finally, while getIssuerCert neither connects nor closes it.
	 */
	private CMPConnection conn = null;
	
	static {
		// Runs once when the class is loaded, before any constructor or static helper here, so the
		// library is initialised for getRbytes and signData as well.
		SGAPI.init();
	}
	
	public CMPUtil(CMPConnection conn){
		// CertPath.certpath is read once, at construction, so later changes to it do not affect
		// this instance.
		this.baseDir = CertPath.certpath;
		this.conn = conn;
	}
	
	public CMPUtil(CMPConnection conn, String baseDir){
		this.conn = conn;
		this.baseDir = baseDir;
	}
	
	/**
	 * Opens the key file with the given password and returns the random value stored with the key.
	 * Any exception while reading or opening it yields null, so callers must check for null.
	 */
	public static byte[] getRbytes(String KeyPath, String pass) {
		try {
			NPKIPrivateKey pri = new NPKIPrivateKey(SGFile.readBytes(KeyPath), 0, pass);
			return pri.getRandom();
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Signs plainBytes with SHA256withRSA, using the key file unlocked by keypwd and the
	 * certificate at certPath. On any failure the stack trace is printed and null is returned, so
	 * a null result means no signature was made.
	 */
	public static byte[] signData(String orgname, String certPath, String keyPath, String keypwd, byte[] plainBytes) {
		byte[] result = null;
		
		try {
			NPKIPrivateKey prvKey = new NPKIPrivateKey(SGFile.readBytes(keyPath), 0, keypwd);
			NPKICertificate  certInfo =  new NPKICertificate(SGFile.readBytes(certPath));
			SGSigner sg_sigv = new SGSigner("SHA256withRSA");
			sg_sigv.init(prvKey, certInfo);

			sg_sigv.update(plainBytes);
			result = sg_sigv.sign();
			
		} catch (Exception e){
			e.printStackTrace();
		}
		return result;
		
	}
	
	/**
	 * 인증서 폐지 요청<br>
	 * 폐지 사유 코드 2로 폐지를 요청합니다.
	 * @param authInfo 
	 * @throws IOException 
	 * @throws CMPException 
	 */
	public void doCertificateHold(UserInfo authInfo) throws CMPException, IOException {
		doRevocation(authInfo, 2);
	}

	/**
	 * <p>사용자 신규 발급</p>
	 * 발급된 인증서와 개인키는 baseDir 아래에 저장됩니다.
	 * @param ui
	 * @throws IOException 
	 * @throws CMPException 
	 */
	public void doInitialize(final UserInfo ui) throws CMPException, IOException{
		// Connect comes first because getIssuerCert below sends its own request over this
		// connection. Since that call is inside the try, a failure there still reaches close.
		conn.connect();
		try{
			Initialization init = new Initialization(ui);
			init.setIssuerCert(getIssuerCert(ui));
			init.setKeyBackup(false);
			init.setConnection(conn);
			init.setListener(new CMPEventListener() {
				@SuppressWarnings("unchecked")
				@Override
				public void onSuccess(Object response) throws CMPException {
					// The response is expected to be a map whose caPubs entry holds raw bytes and
					// whose signCert and kmCert entries hold certificates; all three go to
					// saveCertificate.
					Map<String, Object> map = (Map<String, Object>) response;
					try {
						saveCertificate(baseDir, ui, (byte[]) map.get("caPubs"), (SGCertificate) map.get("signCert"), (SGCertificate) map.get("kmCert"));
					} catch (IOException e) {
						// onSuccess may throw only CMPException, so file errors are wrapped in it.
						// An IllegalStateException from saveCertificate is unchecked and passes
						// through unwrapped.
						throw new CMPException(e);
					}
				}
			});
	
			init.execute();
		} finally {
			// The close runs whether execute succeeded or threw, including failures raised inside
			// the listener.
			conn.close();
		}
	}

	/**
	 * 키복구
	 * @param ui
	 * @throws IOException 
	 * @throws CMPException 
	 */
	public void doRecovery(final UserInfo ui) throws CMPException, IOException {
		// Follows the same sequence as doInitialize with a KeyRecovery request. The recovered keys
		// and certificates are written with the same baseDir layout.
		conn.connect();
		try{
			KeyRecovery recovery = new KeyRecovery(ui);
			recovery.setIssuerCert(getIssuerCert(ui));
			recovery.setKeyBackup(false);
			recovery.setConnection(conn);
			recovery.setListener(new CMPEventListener() {
				@SuppressWarnings("unchecked")
				@Override
				public void onSuccess(Object response) throws CMPException {
					Map<String, Object> map = (Map<String, Object>) response;
					try {
						saveCertificate(baseDir, ui, (byte[]) map.get("caPubs"), (SGCertificate) map.get("signCert"), (SGCertificate) map.get("kmCert"));
					} catch (IOException e) {
						throw new CMPException(e);
					}
				}
			});

			recovery.execute();
		} finally {
			conn.close();
		}
	}
	/**
	 * 인증서 폐지
	 * @param authInfo
	 * @throws IOException 
	 * @throws CMPException 
	 */
	public void doRevocation(UserInfo authInfo) throws CMPException, IOException {
		// Unlike the overload that takes a reason, this one never calls setReason, so the request
		// carries whatever reason Revocation holds by default.
		conn.connect();
		try{
			Revocation revocation = new Revocation(authInfo);
			revocation.setIssuerCert(getIssuerCert(authInfo));
			revocation.setConnection(conn);
			revocation.setListener(new CMPEventListener() {
				@SuppressWarnings("unchecked")
				@Override
				public void onSuccess(Object response) throws CMPException {
					// Nothing is stored for a revocation; the response is only cast.
					@SuppressWarnings("unused")
					Map<String, Object> map = (Map<String, Object>) response;
				}
			});
			revocation.execute();
		} finally {
			conn.close();
		}
	}
	
	/**
	 * 인증서 폐지
	 * @param authInfo
	 * @param reason 폐지 사유 코드
	 * @throws IOException 
	 * @throws CMPException 
	 */
	public void doRevocation(UserInfo authInfo, final int reason) throws CMPException, IOException {
		conn.connect();
		try{
			Revocation revocation = new Revocation(authInfo);
			revocation.setIssuerCert(getIssuerCert(authInfo));
			revocation.setConnection(conn);
			// The reason is passed on without any check; doCertificateHold supplies 2.
			revocation.setReason(reason);
			revocation.setListener(new CMPEventListener() {
				@SuppressWarnings("unchecked")
				@Override
				public void onSuccess(Object response) throws CMPException {
					@SuppressWarnings("unused")
					Map<String, Object> map = (Map<String, Object>) response;
				}
			});
			revocation.execute();
		} finally {
			conn.close();
		}
	}

	/**
	 * 사용자 갱신 발급<br>
	 * 새 인증서와 개인키는 baseDir 아래에 저장됩니다.
	 * @param ui
	 * @throws IOException 
	 * @throws CMPException 
	 */
	public void doUpdate(final UserInfo ui) throws CMPException, IOException {
		// Follows the same sequence as doInitialize with a KeyUpdate request, so the new keys and
		// certificates replace nothing outside baseDir's layout.
		conn.connect();
		try{
			KeyUpdate update = new KeyUpdate(ui);
			update.setIssuerCert(getIssuerCert(ui));
			update.setKeyBackup(false);
			update.setConnection(conn);
			update.setListener(new CMPEventListener() {
				@SuppressWarnings("unchecked")
				@Override
				public void onSuccess(Object response) throws CMPException {
					Map<String, Object> map = (Map<String, Object>) response;
					try {
						saveCertificate(baseDir, ui, (byte[]) map.get("caPubs"), (SGCertificate) map.get("signCert"), (SGCertificate) map.get("kmCert"));
					} catch (IOException e) {
						throw new CMPException(e);
					}
				}
			});
	
			update.execute();
		} finally {
			conn.close();
		}
	}
	
	/**
	 * Issuer 인증서 받는다.
	 * @param authInfo 
	 * @return
	 * @throws IOException 
	 * @throws CMPException 
	 */
	public SGCertificate getIssuerCert(UserInfo authInfo) throws CMPException, IOException {
		// Sends a separate General request over conn and, after execute, returns the issuer
		// certificate that this request carries.
		General general = new General(authInfo);
		general.setConnection(conn);

		general.execute();
		
		return general.getIssuerCert();
	}
	
	
	/**
	 * Both key pairs in authInfo must hold keys whose type, uppercased, equals the expected raw
	 * type name. Both checks run before any file is written, so a wrong type leaves no new files.
	 * baseDir is joined by plain concatenation and must end with a separator.
	 */
	public void saveCertificate(final String baseDir, final UserInfo authInfo, byte[] caPubs, SGCertificate signCert, SGCertificate kmCert) throws IOException {
		try {
			if(!authInfo.getSignKeyPair().getPrivate().getKeyType().toUpperCase().equals(StringTable.S2(5252))) {
				throw new IllegalStateException("sign private key is not raw");
			}
			
			PrivateKey pri = ((RAWPrivateKey)authInfo.getSignKeyPair().getPrivate()).getPrivateKey();
			// The sign key is re-encoded with the user's password and random value, whereas the km
			// key below uses the password only.
			SGPrivateKey signKey = new SGPrivateKeyGenerator(pri).generate(authInfo.getPassword(), authInfo.getRandom());
			
			String DN = signCert.getSubjectDN();
			String orgname = CommonUtil.getOrgName(DN);
			// Example: with baseDir "/certs/", getOrgName returning "ORG" and the DN "cn=u,o=ORG",
			// the result is "/certs/ORG/USER/cn=u,o=ORG/". The DN is used unchanged as a directory
			// name.
			String dir = baseDir + orgname + "/USER/" + DN + "/";

			File d = new File(dir);
			if(!d.exists()) {
				// mkdirs also creates any missing parent directories.
				d.mkdirs();
			}
			
			PrivateKey pri_km  = null;
			if(authInfo.getKmKeyPair() != null) {
				if(!authInfo.getKmKeyPair().getPrivate().getKeyType().toUpperCase().equals(StringTable.S2(5252))) {
					throw new IllegalStateException("km private key is not raw");
				}
				pri_km = ((RAWPrivateKey)authInfo.getKmKeyPair().getPrivate()).getPrivateKey();
			}
			
			SGFile.writeBytes(signKey.getEncoded(), dir + "signPri.key");
			SGFile.writeBytes(signCert.getEncoded(), dir + "signCert.der");
			
			// kmPri.key and kmCert.der are written only when authInfo has a km key pair.
			if(pri_km != null) {
				SGPrivateKey kmKey = new SGPrivateKeyGenerator(pri_km).generate(authInfo.getPassword());
				SGFile.writeBytes(kmKey.getEncoded(), dir + "kmPri.key");
				SGFile.writeBytes(kmCert.getEncoded(), dir + "kmCert.der");
			}

			// caPubs is written exactly as received, after the user's key and certificate files.
			SGFile.writeBytes(caPubs, dir + "CaPubs");
		} catch(Throwable e) {
			throw e;
		}
	}
}
