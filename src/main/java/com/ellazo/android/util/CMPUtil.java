/*
 * Runs certificate management protocol operations over one CMPConnection: issuing, recovery, key
 * update, revocation and hold. It also writes the keys and certificates that come back into a
 * per-user directory under baseDir. Each operation method opens the connection, gets the issuer
 * certificate through getIssuerCert on that same connection, configures a command with a listener,
 * executes it and closes the connection in finally. The listeners for issuing, recovery and update
 * pass the result map to saveCertificate. Two static helpers open an encrypted private key file,
 * one to read its random value and one to sign bytes with SHA256withRSA.
 */
package com.ellazo.android.util;

import android.content.Context;

import com.ellazo.android.vo.CertPath;
import com.ellazo.kezc.cert.util.CommonUtil;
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
	static {
		SGAPI.init();
	}

	private CMPConnection conn = null;
	/**
	 * Only the single-argument constructor keeps this default; the other two constructors replace
	 * it.
	 */
	private String baseDir = CertPath.certpath;

	public CMPUtil(CMPConnection conn
					,Context context){
		this.conn = conn;
		// Stores certificates under the given context's internal certificate path.
		this.baseDir = CertPath.getCertpathInternal(context);
	}
	
	public CMPUtil(CMPConnection conn
					,String baseDir){
		this.conn = conn;
		this.baseDir = baseDir;		
	}
	
	public CMPUtil(CMPConnection conn){
		this.conn = conn;
	}
	
	/**
	* key의 랜덤값을 추출하는 함수
	*
	* @param keypath  개인키 파일 경로
	* @param passwd 개인키 비밀번호
	* @return 개인키 랜덤값 byte[]
	*/
	public static byte[] getRbytes(String keypath, String passwd)
	{
		try
		{
			// Any exception while reading or opening the key, for example from a bad path, is
			// swallowed and returned as null, so callers must check for null.
			NPKIPrivateKey key = new NPKIPrivateKey(SGFile.readBytes(keypath), 0, passwd);
			return key.getRandom();
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	/**
	 * Opens the private key with passwd, pairs it with the certificate at certpath, and signs
	 * rbytes with SHA256withRSA. It returns null, after printing the stack trace, on any
	 * exception.
	 */
	public static byte[] signData(String issuerCertpath, String certpath, String keypath,
			String passwd, byte[] rbytes) {
		SGSigner signer;
		try {
			NPKIPrivateKey nk = new NPKIPrivateKey(SGFile.readBytes(keypath), 0, passwd);
			NPKICertificate nc = new NPKICertificate(SGFile.readBytes(certpath));
			signer = new SGSigner("SHA256withRSA");
			signer.init(nk, nc);
			signer.update(rbytes);
			
			return signer.sign();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	
	public void doCertificateHold(UserInfo ui) throws CMPException, IOException {
		// Sends a revocation with reason value 2 through doRevocation(ui, reason).
		doRevocation(ui, 2);
	}
	
	
	/**
	 * The connection opened here is also used by getIssuerCert, which does not connect on its own.
	 * The finally block closes it even when execute or the issuer lookup throws.
	 */
	public void doInitialize(final UserInfo ui)
			throws CMPException, IOException {
		conn.connect();
		try{
			final Initialization initialization = new Initialization(ui);
			initialization.setIssuerCert(getIssuerCert(ui));
			initialization.setKeyBackup(false);
			initialization.setConnection(conn);
			initialization.setListener(new CMPEventListener() {
				@Override
				@SuppressWarnings("unchecked")
				public void onSuccess(Object data) throws CMPException {
					// onSuccess may only throw CMPException, so an IOException raised while saving
					// is wrapped in that type below.
					@SuppressWarnings("rawtypes")
					Map map = (Map) data;
					try {
						// The result map must hold "caPubs" as bytes and "signCert" and "kmCert"
						// as certificates. The files go under this instance's baseDir.
						saveCertificate(baseDir, ui, (byte[]) map.get("caPubs"),
								(SGCertificate) map.get("signCert"),
								(SGCertificate) map.get("kmCert"));
					} catch (IOException e) {
						throw new CMPException(e);
					}
				}
			});
			initialization.execute();
		} finally{
			conn.close();
		}
	}

	/**
	 * Same connect, issuer lookup, execute and close sequence as doInitialize, using a KeyRecovery
	 * command.
	 */
	public void doRecovery(final UserInfo ui)
			throws CMPException, IOException {
		conn.connect();
		try {
			final KeyRecovery keyRecovery = new KeyRecovery(ui);
			keyRecovery.setIssuerCert(getIssuerCert(ui));
			keyRecovery.setKeyBackup(false);
			keyRecovery.setConnection(conn);
			keyRecovery.setListener(new CMPEventListener() {
				@Override
				@SuppressWarnings("unchecked")
				public void onSuccess(Object data) throws CMPException {
					@SuppressWarnings("rawtypes")
					Map map = (Map) data;
					try {
						saveCertificate(baseDir, ui, (byte[]) map.get("caPubs"),
								(SGCertificate) map.get("signCert"),
								(SGCertificate) map.get("kmCert"));
					} catch (IOException e) {
						throw new CMPException(e);
					}
				}
			});
			keyRecovery.execute();
		} finally{
			conn.close();
		}
	}

	/**
	 * Leaves the revocation reason at the command's own default. The listener ignores the
	 * response, so nothing is written to disk.
	 */
	public void doRevocation(final UserInfo ui) throws CMPException, IOException {
		conn.connect();
		try{
			final Revocation revocation = new Revocation(ui);
			revocation.setIssuerCert(getIssuerCert(ui));
			revocation.setConnection(conn);
			revocation.setListener(new CMPEventListener() {
	
				@Override
				public void onSuccess(Object data) throws CMPException {
					@SuppressWarnings({ "rawtypes", "unused" })
					Map map = (Map) data;
				}
			});
			revocation.execute();
		} finally{
			conn.close();
		}
	}

	/**
	 * Same as the single-argument doRevocation, except that reason is set on the command before it
	 * runs.
	 */
	public void doRevocation(final UserInfo ui, final int reason)
			throws CMPException, IOException {
		conn.connect();
		try {
			final Revocation revocation = new Revocation(ui);
			revocation.setIssuerCert(getIssuerCert(ui));
			revocation.setConnection(conn);
			revocation.setReason(reason);
			revocation.setListener(new CMPEventListener() {
	
				@Override
				public void onSuccess(Object data) throws CMPException {
					@SuppressWarnings({ "rawtypes", "unused" })
					Map map = (Map) data;
				}
			});
			revocation.execute();
		} finally {
			conn.close();
		}
	}

	/**
	 * Same sequence as doInitialize, using a KeyUpdate command. The new keys and certificates
	 * overwrite the files in the user's directory.
	 */
	public void doUpdate(final UserInfo ui) throws CMPException, IOException {
		conn.connect();
		try {
			final KeyUpdate keyUpdate = new KeyUpdate(ui);
			keyUpdate.setIssuerCert(getIssuerCert(ui));
			keyUpdate.setKeyBackup(false);
			keyUpdate.setConnection(conn);
			keyUpdate.setListener(new CMPEventListener() {
				@Override
				@SuppressWarnings("unchecked")
				public void onSuccess(Object data) throws CMPException {
					@SuppressWarnings("rawtypes")
					Map map = (Map) data;
					try {
						saveCertificate(baseDir, ui, (byte[]) map.get("caPubs"),
								(SGCertificate) map.get("signCert"),
								(SGCertificate) map.get("kmCert"));
					} catch (IOException e) {
						throw new CMPException(e);
					}
				}
			});
			keyUpdate.execute();
		}	finally{
			conn.close();
		}
	}

	/**
	 * Runs a General command on conn without connecting, so the connection must already be open,
	 * as it is inside each do* method.
	 */
	public SGCertificate getIssuerCert(UserInfo ui) throws CMPException, IOException {
		General general = new General(ui);
		general.setConnection(conn);
		general.execute();
		return general.getIssuerCert();
	}

	/**
	 * Fails with IllegalStateException before writing anything if the sign private key's type,
	 * upper-cased, is not the raw type value. The sign key is encrypted with the user's password
	 * and random value before it is stored.
	 */
	public void saveCertificate(String baseDir, UserInfo ui,
			byte[] caPubs, SGCertificate signCert, SGCertificate kmCert)
			throws IOException {
		String rawKeyType = StringTable.S2(4791);
		if (!ui.getSignKeyPair().getPrivate().getKeyType().toUpperCase().equals(rawKeyType))
			throw new IllegalStateException("sign private key is not raw");

		PrivateKey priKey = ((RAWPrivateKey) ui.getSignKeyPair()
				.getPrivate()).getPrivateKey();

		SGPrivateKey signPri = new SGPrivateKeyGenerator(priKey)
				.generate(ui.getPassword(), ui.getRandom());

		String signDN = signCert.getSubjectDN();

		// baseDir is joined directly with no separator, so it must end with one. Example: baseDir
		// "/certs/", organisation name "Org" and DN "cn=a" give "/certs/Org/USER/cn=a/".
		String userDir = baseDir + CommonUtil.getOrgName(signDN)
				+ "/USER/" + signDN + "/";

		File userDirFile = new File(userDir);
		if (!userDirFile.exists())
			userDirFile.mkdirs();

		PrivateKey kmPri = null;
		// The km key pair is optional. When it is present it must also be raw, but this check runs
		// after the directory has been created, so a failure here leaves that directory behind
		// with no files in it.
		if (ui.getKmKeyPair() != null) {
			if (!ui.getKmKeyPair().getPrivate().getKeyType().toUpperCase().equals(rawKeyType))
				throw new IllegalStateException("km private key is not raw");
			kmPri = ((RAWPrivateKey) ui.getKmKeyPair().getPrivate())
					.getPrivateKey();
		}

		// Files are written one after another, so an exception partway through keeps the files
		// written before it.
		SGFile.writeBytes(signPri.getEncoded(), userDir + "signPri.key");
		SGFile.writeBytes(signCert.getEncoded(), userDir + "signCert.der");
		if (kmPri != null) {
			// Unlike the sign key, the km key is encrypted with the password only and no random
			// value.
			SGFile.writeBytes(
					new SGPrivateKeyGenerator(kmPri).generate(ui
							.getPassword()).getEncoded(), userDir
							+ "kmPri.key");
			SGFile.writeBytes(kmCert.getEncoded(), userDir + "kmCert.der");
		}

		// The CA certificates are written exactly as received, without re-encoding.
		SGFile.writeBytes(caPubs, userDir + "CaPubs");
	}
}
