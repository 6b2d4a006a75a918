package com.selvetra.ks;

import com.dalronia.securedata.ProtectedData;

import java.io.IOException;

public class KSSign {
	/**
	 * These values select the signing path in sign and sign_T. Values 0 to 3 are plain signatures
	 * and 4 to 7 are hash signatures. KOSCOM_BRIEF_HASH and BRIEF_HASH, however, go through the
	 * overloads without pSrcAttr.
	 */
	public static final int KOSCOM = 0;

	public static final int KOSCOM_BRIEF = 1;

	public static final int CMS = 2;

	public static final int BRIEF = 3;

	public static final int KOSCOM_HASH = 4;

	public static final int KOSCOM_BRIEF_HASH = 5;

	public static final int CMS_HASH = 6;

	public static final int BRIEF_HASH = 7;

	/**
	 * This is the callback used by fillOutput. fill writes into the buffer it is given and returns
	 * the number of bytes written, or a negative error code.
	 */
	private static interface BufferFiller {
		public int fill(byte[] buf);
	}

	/**
	 * * DEPRECATED API * CMS 일반서명 (인증서 경로 사용)
	 *
	 * @Param pDstBuf - 전자서명된 값이 들어갈 버퍼
	 * @Param pSrcBuf - 서명할 데이터
	 * @Param pCertData - 인증서 경로
	 * @Param pPasswd - 암호값 보안객체
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int CMSSign(byte[] pDstBuf, byte[] pSrcBuf, String pCertData,
			ProtectedData pPasswd) {
		// getData may throw KSException. That exception is turned into its errorCode, so this int
		// variant never throws it.
		try {
			return CMSSign(pDstBuf, pSrcBuf, pCertData, pPasswd.getData());
		} catch (KSException e) {
			return e.errorCode;
		} finally {
			// The protected password is cleared on every path, whether signing succeeds, fails or
			// throws, so each ProtectedData serves a single call.
			pPasswd.clear();
		}
	}

	/**
	 * * DEPRECATED API * CMS 일반서명 (인증서 경로 사용)
	 *
	 * @Param pDstBuf - 전자서명된 값이 들어갈 버퍼
	 * @Param pSrcBuf - 서명할 데이터
	 * @Param pCertData - 인증서 경로
	 * @Param pPasswd - 암호값
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int CMSSign(byte[] pDstBuf, byte[] pSrcBuf,
			String pCertData, String pPasswd) {
		// String.getBytes uses the platform default charset, so a non-ASCII password may yield
		// different bytes on different platforms.
		return CMSSign(pDstBuf, pSrcBuf, pCertData, pPasswd.getBytes());
	}

	/**
	 * * DEPRECATED API * CMS 일반서명 (인증서 경로 사용)
	 *
	 * @Param pDstBuf - 전자서명된 값이 들어갈 버퍼
	 * @Param pSrcBuf - 서명할 데이터
	 * @Param pCertData - 인증서 경로
	 * @Param pPasswd - 암호값
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int CMSSign(byte[] pDstBuf, byte[] pSrcBuf, String pCertData,
			byte[] pPasswd) {
		// The certificate is given by path here. The native side reads it, and the return is the
		// length filled or a negative code.
		return KSNative.getInstance().cmsSignWithCertPath(pDstBuf, pSrcBuf,
				pCertData, pPasswd);
	}

	/**
	 * * DEPRECATED API * CMS 일반서명
	 *
	 * @Param pDstBuf - 전자서명된 값이 들어갈 버퍼
	 * @Param pSrcBuf - 서명할 데이터
	 * @Param pCertData - 인증서 정보
	 * @Param pPasswd - 암호값
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이
	 *         음수이면 오류코드
	 */
	@Deprecated
	public static int CMSSign(byte[] pDstBuf, byte[] pSrcBuf, byte[] pCertData,
			byte[] pPasswd) {
		// The certificate is given as bytes here instead of a path. pDstBuf must be large enough
		// for the signature.
		return KSNative.getInstance()
				.cmsSign(pDstBuf, pSrcBuf, pCertData, pPasswd);
	}

	/**
	 * CMS 일반서명 (인증서 정보와 복호화된 개인키로 서명 수행)
	 *
	 * @Param dstBuf - 전자서명된 값이 들어갈 버퍼
	 * @Param certBuffer - 인증서 정보
	 * @Param key - 복호화된 개인키
	 *
	 * @return dstBuf에 채워진 전자서명값의 길이
	 *         음수이면 오류코드
	 */
	public static int CMSSignFile(byte[] dstBuf, byte[] certBuffer, byte[] key,
			byte[] content, byte[] certPart, byte[] pValKeyPad) {
		// The key is passed already decrypted. dstBuf must be large enough for the result, because
		// nothing here checks its size.
		return KSNative.getInstance()
				.cmsSignFile(dstBuf, certBuffer, key, content, certPart,
						pValKeyPad);
	}

	/**
	 * The path variant forwards fileName untouched. The return is the filled length in dstBuf, or
	 * a negative error code.
	 */
	public static int CMSSignFile(byte[] dstBuf, String fileName,
			byte[] certBuffer, byte[] keyPair, byte[] srcBuf, byte[] pwd) {
		return KSNative.getInstance().cmsSignFileWithPath(dstBuf, fileName,
				certBuffer, keyPair, srcBuf, pwd);
	}

	/**
	 * * DEPRECATED API * CMS 해시서명 (인증서 경로 사용)
	 *
	 * @Param pDstBuf - 저장할 버퍼
	 * @Param pCertData - 인증서 경로
	 * @Param pPasswd - 암호값 보안객체
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int CMSSignHash(byte[] pDstBuf, byte[] pSrcAttr,
			byte[] srcBuf, String pCertData, ProtectedData pPasswd) {
		// getData failures become the returned negative error code. The password object is cleared
		// in every case.
		try {
			return CMSSignHash(pDstBuf, pSrcAttr, srcBuf, pCertData,
					pPasswd.getData());
		} catch (KSException e) {
			return e.errorCode;
		} finally {
			pPasswd.clear();
		}
	}

	/**
	 * * DEPRECATED API * CMS 해시서명 (인증서 경로 사용)
	 *
	 * @Param pDstBuf - 저장할 버퍼
	 * @Param pCertData - 인증서 경로
	 * @Param pPasswd - 암호값
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int CMSSignHash(byte[] pDstBuf, byte[] pSrcAttr,
			byte[] srcBuf, String pCertData, String pPasswd) {
		return CMSSignHash(pDstBuf, pSrcAttr, srcBuf, pCertData,
				pPasswd.getBytes());
	}

	/**
	 * * DEPRECATED API * CMS 해시서명 (인증서 경로 사용)
	 *
	 * @Param pDstBuf - 저장할 버퍼
	 * @Param pCertData - 인증서 경로
	 * @Param pProtData - 암호값
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int CMSSignHash(byte[] pDstBuf,
			byte[] pSrcAttr, byte[] srcBuf, String pCertData,
			byte[] pProtData) {
		return KSNative.getInstance().cmsSignHashWithCertPath(pDstBuf,
				pSrcAttr, srcBuf, pCertData, pProtData);
	}

	/**
	 * * DEPRECATED API * CMS 해시서명
	 *
	 * @Param pDstBuf - 저장할 버퍼
	 * @Param pCert - 인증서 정보
	 * @Param pPasswd - 암호값
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int CMSSignHash(byte[] pDstBuf, byte[] pSrcAttr,
			byte[] srcBuf, byte[] pCert, byte[] pPasswd) {
		return KSNative.getInstance().cmsSignHash(pDstBuf, pSrcAttr, srcBuf,
				pCert, pPasswd);
	}

	/**
	 * * DEPRECATED API * 서명시간을 포함한 CMS 해시서명 (인증서 경로 사용)
	 *
	 * @Param pDstBuf - 저장할 버퍼
	 * @Param pCertData - 인증서 경로
	 * @Param pPasswd - 암호값 보안객체
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int CMSSignHashWithSigningTime(byte[] pDstBuf,
			byte[] pSrcBuf, String pCertData, ProtectedData pPasswd) {
		// getData failures become the returned negative error code. The password object is cleared
		// in every case.
		try {
			return CMSSignHashWithSigningTime(pDstBuf, pSrcBuf, pCertData,
					pPasswd.getData());
		} catch (KSException e) {
			return e.errorCode;
		} finally {
			pPasswd.clear();
		}
	}

	/**
	 * * DEPRECATED API * 서명시간을 포함한 CMS 해시서명 (인증서 경로 사용)
	 *
	 * @Param pDstBuf - 저장할 버퍼
	 * @Param pCertData - 인증서 경로
	 * @Param pPasswd - 암호값
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int CMSSignHashWithSigningTime(byte[] pDstBuf,
			byte[] pSrcBuf, String pCertData, String pPasswd) {
		return CMSSignHashWithSigningTime(pDstBuf, pSrcBuf, pCertData,
				pPasswd.getBytes());
	}

	/**
	 * * DEPRECATED API * 서명시간을 포함한 CMS 해시서명 (인증서 경로 사용)
	 *
	 * @Param pDstBuf - 저장할 버퍼
	 * @Param pCertData - 인증서 경로
	 * @Param pPasswd - 암호값
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int CMSSignHashWithSigningTime(byte[] pDstBuf,
			byte[] pSrcBuf, String pCertData, byte[] pPasswd) {
		return KSNative.getInstance()
				.cmsSignHashWithSigningTimeWithCertPath(pDstBuf, pSrcBuf,
						pCertData, pPasswd);
	}

	/**
	 * * DEPRECATED API * 서명시간을 포함한 CMS 해시서명
	 *
	 * @Param pDstBuf - 저장할 버퍼
	 * @Param pCert - 인증서 정보
	 * @Param pPasswd - 암호값
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int CMSSignHashWithSigningTime(byte[] pDstBuf,
			byte[] pSrcBuf, byte[] pCert, byte[] pPasswd) {
		return KSNative.getInstance().cmsSignHashWithSigningTime(pDstBuf,
				pSrcBuf, pCert, pPasswd);
	}

	/**
	 * * DEPRECATED API * 서명시간을 포함한 CMS 해시서명 (키패드보안 암호값 사용)
	 *
	 * @Param pDstBuf - 저장할 버퍼
	 * @Param pCertData - 인증서 경로
	 * @Param pPasswd - 키패드보안을 이용한 암호값
	 * @Param pTransKey - 키패드 보안을 이용한 암호화 해쉬값
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int CMSSignHashWithSigningTime_T(byte[] pDstBuf,
			byte[] pSrcBuf, String pCertData, byte[] pPasswd,
			byte[] pTransKey) {
		// -3501 is the result whenever decoding the keypad-secured password throws. In that case
		// the signer is never called, and no negative code from the decoder reaches the caller.
		int ret = -3501;
		try {
			byte[] pPasswdT = KSUtil.getPasswdFromTranskeyEncData(pPasswd,
					pTransKey);
			ret = CMSSignHashWithSigningTime(pDstBuf, pSrcBuf, pCertData,
					pPasswdT);
			// The decoded password is wiped only after the signing call returns normally.
			KSUtil.removeBytes(pPasswdT);
		} catch (KSException e) {
		}
		return ret;
	}

	/**
	 * * DEPRECATED API * CMS 해시서명 (키패드보안 암호값 사용)
	 *
	 * @Param pDstBuf - 저장할 버퍼
	 * @Param pCertData - 인증서 경로
	 * @Param pPasswd - 키패드보안을 이용한 암호값
	 * @Param pTransKey - 키패드 보안을 이용한 암호화 해쉬값
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int CMSSignHash_T(byte[] pDstBuf, byte[] pSrcAttr,
			byte[] srcBuf, String pCertData, byte[] pPasswd, byte[] pTransKey) {
		// The same pattern applies here: -3501 if the keypad decode throws, otherwise the length
		// or error code from CMSSignHash.
		int ret = -3501;
		try {
			byte[] pPasswdT = KSUtil.getPasswdFromTranskeyEncData(pPasswd,
					pTransKey);
			ret = CMSSignHash(pDstBuf, pSrcAttr, srcBuf, pCertData, pPasswdT);
			KSUtil.removeBytes(pPasswdT);
		} catch (KSException e) {
		}

		return ret;
	}

	/**
	 * * DEPRECATED API * 서명시간을 포함한 CMS 서명 (인증서 경로 사용)
	 * @Param pDstBuf - 전자서명된 값이 들어갈 버퍼
	 * @Param pSrcBuf - 서명할 데이터
	 * @Param pCertData - 인증서 경로
	 * @Param pPasswd - 암호값
	 * @Param pSigningTime - 서명시간
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int CMSSignWithSigningTime(byte[] pDstBuf, byte[] pSrcBuf,
			String pCertData, byte[] pPasswd, byte[] pSigningTime) {
		return KSNative.getInstance().cmsSignWithSigningTimeWithCertPath(
				pDstBuf, pSrcBuf, pCertData, pPasswd, pSigningTime);
	}

	/**
	 * * DEPRECATED API * 서명시간을 포함한 CMS 서명
	 * @Param pDstBuf - 전자서명된 값이 들어갈 버퍼
	 * @Param pSrcBuf - 서명할 데이터
	 * @Param pCert - 인증서 정보
	 * @Param pPasswd - 암호값
	 * @Param pSigningTime - 서명시간
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int CMSSignWithSigningTime(byte[] pDstBuf, byte[] pSrcBuf,
			byte[] pCert, byte[] pPasswd, byte[] pSigningTime) {
		return KSNative.getInstance().cmsSignWithSigningTime(pDstBuf, pSrcBuf,
				pCert, pPasswd, pSigningTime);
	}

	/**
	 * * DEPRECATED API * CMS 일반서명 (키패드보안 암호값 사용)
	 *
	 * @Param pDstBuf - 전자서명된 값이 들어갈 버퍼
	 * @Param pSrcBuf - 서명할 데이터
	 * @Param pCertData - 인증서 경로
	 * @Param pPasswd - 키패드보안을 이용한 암호값
	 * @Param pTransKey - 키패드보안을 이용한 암호화 해쉬값
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int CMSSign_T(byte[] pDstBuf, byte[] pSrcBuf,
			String pCertData, byte[] pPasswd, byte[] pTransKey) {
		// -3501 is returned if the keypad data cannot be decoded. Otherwise the result is whatever
		// CMSSign returns.
		int ret = -3501;

		try {
			byte[] pPasswdT = KSUtil.getPasswdFromTranskeyEncData(pPasswd,
					pTransKey);
			ret = CMSSign(pDstBuf, pSrcBuf, pCertData, pPasswdT);
			KSUtil.removeBytes(pPasswdT);
		} catch (KSException e) {
		}

		return ret;
	}

	/**
	 * 입력 길이보다 4096바이트 큰 버퍼를 채우게 한 뒤 채워진 만큼만 잘라 돌려준다.
	 * 채운 길이가 음수이면 그 값을 오류코드로 예외를 던진다.
	 */
	private static byte[] fillOutput(BufferFiller fn, int inpLen)
			throws KSException {
		// The output buffer is the input length plus 4096 bytes, so a 100-byte input gives a
		// 4196-byte buffer. The native signer must fit its result in that space, and only the
		// first len bytes are returned.
		byte[] dst = new byte[inpLen + 0x1000];

		int len = fn.fill(dst);

		// A negative fill result is a native error code. It is rethrown as a KSException carrying
		// that same code, so callers of the byte[] variants never see a negative length.
		if (len < 0) {
			throw new KSException(len);
		}

		// The result is trimmed to exactly the filled length. A zero-length fill gives an empty
		// array, not an exception.
		byte[] ret = new byte[len];

		System.arraycopy(dst, 0, ret, 0, len);

		return ret;
	}

	/**
	 * * DEPRECATED API * OS 일반서명 (DER 바이트배열 형태 전자서명 값 생성)
	 * @Param srcBuf - 서명할 데이터
	 * @Param cert - 인증서정보
	 * @Param pwBytes - 암호정보
	 *
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] briefByteSign(final KSCertificate cert,
			final byte[] srcBuf, final byte[] pwBytes) throws KSException {
		return briefSign(cert, srcBuf, pwBytes);
	}

	/**
	 * * DEPRECATED API * OS 일반서명 (DER 바이트배열 형태 전자서명 값 생성)
	 * @Param srcBuf - 서명할 데이터
	 * @Param cert - 인증서정보
	 * @Param pPasswd - 키패드보안을 이용한 암호값
	 * @Param pTransKey - 키패드보안을 이용한 암호화 해쉬값
	 *
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] briefByteSign(final KSCertificate cert,
			final byte[] srcBuf, final byte[] pPasswd, final byte[] pTransKey)
			throws KSException {
		return briefSign_T(cert, srcBuf, pPasswd, pTransKey);
	}

	/**
	 * * DEPRECATED API * OS 해시서명 (DER 바이트배열 형태 전자서명 값 생성)
	 *
	 * @Param cert - 인증서정보
	 * @Param srcBuf - 원문
	 * @Param pPasswd - 암호정보
	 *
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] briefByteSignHash(
			final KSCertificate cert, final byte[] srcBuf,
			final byte[] pPasswd) throws KSException {
		return briefSignHash(cert, srcBuf, pPasswd);
	}

	/**
	 * * DEPRECATED API * OS 해시서명 (DER 바이트배열 형태 전자서명 값 생성)
	 *
	 * @Param cert - 인증서정보
	 * @Param srcBuf - 원문
	 * @Param pPasswd - 키패드보안을 이용한 암호값
	 * @Param pTransKey - 키패드보안을 이용한 암호화 해쉬값
	 *
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] briefByteSignHash(
			final KSCertificate cert, final byte[] srcBuf,
			final byte[] pPasswd, final byte[] pTransKey) throws KSException {
		return briefSignHash_T(cert, srcBuf, pPasswd, pTransKey);
	}

	/**
	 * * DEPRECATED API * OS 일반서명 (인증서 경로 사용)
	 *
	 * @Param pDstBuf - 전자서명된 값이 들어갈 버퍼
	 * @Param pSrcBuf - 서명할 데이터
	 * @Param pCertData - 인증서 경로
	 * @Param pPasswd - 암호값 보안객체
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int briefSign(byte[] pDstBuf, byte[] pSrcBuf,
			String pCertData, ProtectedData pPasswd) {
		// getData failures become the returned negative error code. The password object is cleared
		// in every case.
		try {
			return briefSign(pDstBuf, pSrcBuf, pCertData, pPasswd.getData());
		} catch (KSException e) {
			return e.errorCode;
		} finally {
			pPasswd.clear();
		}
	}

	/**
	 * * DEPRECATED API * OS 일반서명 (인증서 경로 사용)
	 *
	 * @Param pDstBuf - 전자서명된 값이 들어갈 버퍼
	 * @Param pSrcBuf - 서명할 데이터
	 * @Param pCertData - 인증서 경로
	 * @Param pPasswd - 암호값
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int briefSign(byte[] pDstBuf, byte[] pSrcBuf,
			String pCertData, String pPasswd) {
		return briefSign(pDstBuf, pSrcBuf, pCertData, pPasswd.getBytes());
	}

	/**
	 * * DEPRECATED API * OS 일반서명 (인증서 경로 사용)
	 *
	 * @Param pDstBuf - 전자서명된 값이 들어갈 버퍼
	 * @Param pSrcBuf - 서명할 데이터
	 * @Param pCertData - 인증서 경로
	 * @Param pPasswd - 암호값
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int briefSign(byte[] pDstBuf, byte[] pSrcBuf,
			String pCertData, byte[] pPasswd) {
		return KSNative.getInstance().briefSignWithCertPath(pDstBuf, pSrcBuf,
				pCertData, pPasswd);
	}

	/**
	 * * DEPRECATED API * OS 일반서명
	 *
	 * @Param pDstBuf - 전자서명된 값이 들어갈 버퍼
	 * @Param pSrcBuf - 서명할 데이터
	 * @Param pCertData - 인증서 정보
	 * @Param pPasswd - 암호값
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int briefSign(byte[] pDstBuf, byte[] pSrcBuf,
			byte[] pCertData, byte[] pPasswd) {
		return KSNative.getInstance().briefSign(pDstBuf, pSrcBuf, pCertData,
				pPasswd);
	}

	/**
	 * * DEPRECATED API * OS 일반서명 (DER 바이트배열 형태 전자서명 값 생성)
	 * @Param srcBuf - 서명할 데이터
	 * @Param cert - 인증서정보
	 * @Param pwBytes - 암호정보
	 *
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] briefSign(final KSCertificate cert,
			final String srcBuf, final String pwBytes) throws KSException {
		return briefSign(cert, srcBuf.getBytes(), pwBytes);
	}

	/**
	 *  OS 일반서명 (DER 바이트배열 형태 전자서명 값 생성)
	 * @Param srcBuf - 서명할 데이터
	 * @Param cert - 인증서정보
	 * @Param pwProt - 암호값 보안객체
	 *
	 * @return 전자서명된 값
	 */
	public static byte[] briefSign(final KSCertificate cert,
			final byte[] srcBuf, final ProtectedData pwProt)
			throws KSException {
		// In the byte[] variants, exceptions propagate to the caller, but the password object is
		// still cleared on the way out.
		try {
			return briefSign(cert, srcBuf, pwProt.getData());
		} finally {
			pwProt.clear();
		}
	}

	/**
	 * * DEPRECATED API * OS 일반서명 (DER 바이트배열 형태 전자서명 값 생성)
	 * @Param srcBuf - 서명할 데이터
	 * @Param cert - 인증서정보
	 * @Param pwBytes - 암호정보
	 *
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] briefSign(final KSCertificate cert,
			final byte[] srcBuf, final String pwBytes) throws KSException {
		return briefSign(cert, srcBuf, pwBytes.getBytes());
	}

	/**
	 * * DEPRECATED API * OS 일반서명 (DER 바이트배열 형태 전자서명 값 생성)
	 * @Param srcBuf - 서명할 데이터
	 * @Param cert - 인증서정보
	 * @Param pwBytes - 암호정보
	 *
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] briefSign(final KSCertificate cert,
			final byte[] srcBuf, final byte[] pwBytes) throws KSException {
		// A null certificate is reported as -3602 before any native work. srcBuf must be non-null,
		// because its length sizes the output buffer.
		if (cert == null) {
			throw new KSException(-3602);
		}

		return fillOutput(new BufferFiller() {
			public int fill(byte[] buf) {
				return briefSign(buf, srcBuf, cert.getCertPath(), pwBytes);
			}
		}, srcBuf.length);
	}

	/**
	 * * DEPRECATED API * OS 일반서명 (키패드보안 암호값 사용)
	 *
	 * @Param pDstBuf - 전자서명된 값이 들어갈 버퍼
	 * @Param pSrcBuf - 서명할 데이터
	 * @Param pCert - 인증서 경로
	 * @Param pPasswd - 키패드보안을 이용한 암호값
	 * @Param pTransKey - 키패드보안을 이용한 암호화 해쉬값
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int briefSign_T(byte[] pDstBuf, byte[] pSrcBuf,
			String pCert, byte[] pPasswd, byte[] pTransKey) {
		// -3501 is returned if the keypad data cannot be decoded. The KSException from decoding is
		// dropped.
		int ret = -3501;

		try {
			byte[] pPasswdT = KSUtil.getPasswdFromTranskeyEncData(pPasswd,
					pTransKey);
			ret = briefSign(pDstBuf, pSrcBuf, pCert, pPasswdT);
			KSUtil.removeBytes(pPasswdT);
		} catch (KSException ee) {
		}

		return ret;
	}

	/**
	 * * DEPRECATED API * OS 일반서명 (DER 바이트배열 형태 전자서명 값 생성)
	 *
	 * @Param srcBuf - 서명할 데이터
	 * @Param cert - 인증서정보
	 * @Param pPasswd - 키패드보안을 이용한 암호값
	 * @Param pTransKey - 키패드보안을 이용한 암호화 해쉬값
	 *
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] briefSign_T(final KSCertificate cert,
			final byte[] srcBuf, final byte[] pPasswd, final byte[] pTransKey)
			throws KSException {
		// If the keypad data cannot be decoded, the exception propagates before any signing. Once
		// decoded, the password is wiped in finally.
		byte[] pPasswdT = KSUtil.getPasswdFromTranskeyEncData(pPasswd,
				pTransKey);

		try {
			return briefSign(cert, srcBuf, pPasswdT);
		} finally {
			KSUtil.removeBytes(pPasswdT);
		}
	}

	/**
	 * * DEPRECATED API * OS 해시서명 (인증서 경로 사용)
	 *
	 * @Param pDstBuf - 저장할 버퍼
	 * @Param pSrcBuf - 원문
	 * @Param pCertData - 인증서 경로
	 * @Param pPasswd - 암호값 보안객체
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int briefSignHash(byte[] pDstBuf, byte[] pSrcBuf,
			String pCertData, ProtectedData pPasswd) {
		// getData failures become the returned negative error code. The password object is cleared
		// in every case.
		try {
			return briefSignHash(pDstBuf, pSrcBuf, pCertData, pPasswd.getData());
		} catch (KSException e) {
			return e.errorCode;
		} finally {
			pPasswd.clear();
		}
	}

	/**
	 * * DEPRECATED API * OS 해시서명 (인증서 경로 사용)
	 *
	 * @Param pDstBuf - 저장할 버퍼
	 * @Param pSrcBuf - 원문
	 * @Param pCertData - 인증서 경로
	 * @Param pPasswd - 암호정보
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int briefSignHash(byte[] pDstBuf, byte[] pSrcBuf,
			String pCertData, String pPasswd) {
		return briefSignHash(pDstBuf, pSrcBuf, pCertData, pPasswd.getBytes());
	}

	/**
	 * * DEPRECATED API * OS 해시서명 (인증서 경로 사용)
	 *
	 * @Param pDstBuf - 저장할 버퍼
	 * @Param pSrcBuf - 원문
	 * @Param pCertData - 인증서 경로
	 * @Param pPasswd - 암호정보
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int briefSignHash(byte[] pDstBuf, byte[] pSrcBuf,
			String pCertData, byte[] pPasswd) {
		return KSNative.getInstance()
				.briefSignHashWithCertPath(pDstBuf, pSrcBuf, pCertData, pPasswd);
	}

	/**
	 * * DEPRECATED API * OS 해시서명
	 *
	 * @Param pData - 저장할 버퍼
	 * @Param hashBytes - 원문
	 * @Param pCertData - 인증서 정보
	 * @Param passwdBytes - 암호정보
	 *
	 * @return pData에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int briefSignHash(byte[] pData, byte[] hashBytes,
			byte[] pCertData, byte[] passwdBytes) {
		return KSNative.getInstance().briefSignHash(pData, hashBytes, pCertData,
				passwdBytes);
	}

	/**
	 * * DEPRECATED API * OS 해시서명 (DER 바이트배열 형태 전자서명 값 생성)
	 *
	 * @Param srcBuf - 서명할 데이터
	 * @Param cert - 인증서정보
	 * @Param pwBytes - 암호정보
	 *
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] briefSignHash(final KSCertificate cert,
			final String srcBuf, final String pwBytes) throws KSException {
		return briefSignHash(cert, srcBuf.getBytes(), pwBytes);
	}

	/**
	 * OS 해시서명 (DER 바이트배열 형태 전자서명 값 생성)
	 * @Param srcBuf - 서명할 데이터
	 * @Param cert - 인증서정보
	 * @Param pwProt - 암호값 보안객체
	 *
	 * @return 전자서명된 값
	 */
	public static byte[] briefSignHash(final KSCertificate cert,
			final byte[] srcBuf, final ProtectedData pwProt)
			throws KSException {
		try {
			return briefSignHash(cert, srcBuf, pwProt.getData());
		} finally {
			pwProt.clear();
		}
	}

	/**
	 * * DEPRECATED API * OS 해시서명 (DER 바이트배열 형태 전자서명 값 생성)
	 * @Param srcBuf - 서명할 데이터
	 * @Param cert - 인증서정보
	 * @Param pwBytes - 암호정보
	 *
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] briefSignHash(final KSCertificate cert,
			final byte[] srcBuf, final String pwBytes) throws KSException {
		return briefSignHash(cert, srcBuf, pwBytes.getBytes());
	}

	/**
	 * * DEPRECATED API * OS 해시서명 (DER 바이트배열 형태 전자서명 값 생성)
	 * @Param srcBuf - 서명할 데이터
	 * @Param cert - 인증서정보
	 * @Param pwBytes - 암호정보
	 *
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] briefSignHash(final KSCertificate cert,
			final byte[] srcBuf, final byte[] pwBytes) throws KSException {
		// A null certificate gives -3602. The output size comes from srcBuf, the data that is
		// hashed and signed.
		if (cert == null) {
			throw new KSException(-3602);
		}

		return fillOutput(new BufferFiller() {
			public int fill(byte[] buf) {
				return briefSignHash(buf, srcBuf, cert.getCertPath(), pwBytes);
			}
		}, srcBuf.length);
	}

	/**
	 * * DEPRECATED API * OS 해시서명 (키패드보안 암호값 사용)
	 *
	 * @Param pDstBuf - 저장할 버퍼
	 * @Param pSrcBuf - 원문
	 * @Param pCert - 인증서 경로
	 * @Param pPasswd - 키패드보안을 이용한 암호값
	 * @Param pTransKey - 키패드보안을 이용한 암호화 해쉬값
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int briefSignHash_T(byte[] pDstBuf, byte[] pSrcBuf,
			String pCert, byte[] pPasswd, byte[] pTransKey) {
		// -3501 is returned if the keypad data cannot be decoded. Otherwise the return value is
		// the briefSignHash length or error code.
		int ret = -3501;

		try {
			byte[] pPasswdT = KSUtil.getPasswdFromTranskeyEncData(pPasswd,
					pTransKey);
			ret = briefSignHash(pDstBuf, pSrcBuf, pCert, pPasswdT);
			KSUtil.removeBytes(pPasswdT);
		} catch (KSException ee) {
		}

		return ret;
	}

	/**
	 * * DEPRECATED API * OS 해시서명 (DER 바이트배열 형태 전자서명 값 생성)
	 *
	 * @Param srcBuf - 서명할 데이터
	 * @Param cert - 인증서정보
	 * @Param pPasswd - 키패드보안을 이용한 암호값
	 * @Param pTransKey - 키패드보안을 이용한 암호화 해쉬값
	 *
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] briefSignHash_T(final KSCertificate cert,
			final byte[] srcBuf, final byte[] pPasswd, final byte[] pTransKey)
			throws KSException {
		// The decoded password is wiped whether briefSignHash returns or throws.
		byte[] pPasswdT = KSUtil.getPasswdFromTranskeyEncData(pPasswd,
				pTransKey);

		try {
			return briefSignHash(cert, srcBuf, pPasswdT);
		} finally {
			KSUtil.removeBytes(pPasswdT);
		}
	}

	/**
	 * * DEPRECATED API * CMS 일반서명 (DER 바이트배열 형태 전자서명 값 생성)
	 * @Param srcBuf - 서명할 데이터
	 * @Param cert - 인증서정보
	 * @Param pwProt - 암호정보
	 *
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] cmsByteSign(final KSCertificate cert,
			final byte[] srcBuf, final byte[] pwProt) throws KSException {
		return cmsSign(cert, srcBuf, pwProt);
	}

	/**
	 * 인증서 파일과 개인키 파일을 읽어 개인키를 복호화한 뒤 CMS 서명을 생성한다.
	 *
	 * @param cert
	 *            인증서 정보
	 * @param password
	 *            암호값 보안객체
	 * @return 전자서명된 값
	 */
	public static byte[] cmsByteSignFile(final KSCertificate cert,
			final ProtectedData password, final byte[] content,
			final byte[] certPart, final byte[] pValKeyPad) throws KSException {
		// Unlike fillOutput, this buffer is a fixed 4096 bytes, whatever the length of content.
		// The native signer must fit its result in that space.
		byte[] dst = new byte[0x1000];
		String certPath = cert.getCertPath();
		byte[] certBuffer, keyPair;

		try {
			certBuffer = KSUtil
					.readFile(KSUtil.makeSignCertFilePath(certPath));
			keyPair = KSUtil.readFile(KSUtil.makeKeyFilePath(certPath));
		} catch (IOException e) {
			// Any read failure on either the certificate file or the key file is reported as
			// -3003. The IOException detail is not kept.
			throw new KSException(-3003);
		}
		// The private key is decrypted here with the password bytes. The password object is
		// cleared only after decryption succeeds and before signing begins.
		byte[] key = KSNative.getInstance().decryptPrivateKey(keyPair,
				password.getData());
		// From here on, password holds no data, so the same ProtectedData cannot be reused for
		// another signature.
		password.clear();

		int len = CMSSignFile(dst, certBuffer, key, content, certPart,
				pValKeyPad);
		if (len < 0) {
			throw new KSException(len);
		}

		byte[] ret = new byte[len];
		System.arraycopy(dst, 0, ret, 0, len);

		return ret;
	}

	/**
	 * 인증서 파일과 개인키 파일을 읽어 개인키를 복호화한 뒤 CMS 서명을 생성한다.
	 *
	 * @param cert
	 *            인증서 정보
	 * @param password
	 *            암호값 (사용 후 지워짐)
	 * @return 전자서명된 값
	 */
	public static byte[] cmsByteSignFile(final KSCertificate cert,
			final byte[] password, final byte[] content,
			final byte[] certPart, final byte[] pValKeyPad) throws KSException {
		byte[] dst = new byte[0x1000];
		String certPath = cert.getCertPath();
		byte[] certBuffer, keyPair;

		try {
			certBuffer = KSUtil
					.readFile(KSUtil.makeSignCertFilePath(certPath));
			keyPair = KSUtil.readFile(KSUtil.makeKeyFilePath(certPath));
		} catch (IOException e) {
			throw new KSException(-3003);
		}
		byte[] key = KSNative.getInstance()
				.decryptPrivateKey(keyPair, password);
		// The caller's password array is wiped in place after decryption. The caller must not
		// expect it to keep its contents after this call.
		KSUtil.removeBytes(password);

		int len = CMSSignFile(dst, certBuffer, key, content, certPart,
				pValKeyPad);
		if (len < 0) {
			throw new KSException(len);
		}

		byte[] ret = new byte[len];
		System.arraycopy(dst, 0, ret, 0, len);

		return ret;
	}

	/**
	 * 인증서 파일과 개인키 파일을 읽어 키패드보안 암호값으로 개인키를 복호화한 뒤 CMS 서명을 생성한다.
	 *
	 * @param cert
	 *            인증서 정보
	 * @param enc
	 *            키패드보안을 이용한 암호값
	 * @param rand
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @return 전자서명된 값
	 */
	public static byte[] cmsByteSignFile_T(final KSCertificate cert,
			final byte[] enc, final byte[] rand, final byte[] content,
			final byte[] certPart, final byte[] pValKeyPad) throws KSException {
		byte[] dst = new byte[0x1000];
		String certPath = cert.getCertPath();
		byte[] certBuffer, keyPair;

		try {
			certBuffer = KSUtil
					.readFile(KSUtil.makeSignCertFilePath(certPath));
			keyPair = KSUtil.readFile(KSUtil.makeKeyFilePath(certPath));
		} catch (IOException e) {
			throw new KSException(-3003);
		}

		byte[] cert_pass_t;

		try {
			// The keypad-secured password is decoded only after both files are read. A decode
			// failure is rethrown unchanged, with its own error code.
			cert_pass_t = KSUtil.getPasswdFromTranskeyEncData(enc, rand);
		} catch (KSException e) {
			throw e;
		}
		byte[] key = KSNative.getInstance().decryptPrivateKey(keyPair,
				cert_pass_t);
		// The decoded password is wiped right after decryption, before signing.
		KSUtil.removeBytes(cert_pass_t);

		int len = CMSSignFile(dst, certBuffer, key, content, certPart,
				pValKeyPad);
		if (len < 0) {
			throw new KSException(len);
		}

		byte[] ret = new byte[len];
		System.arraycopy(dst, 0, ret, 0, len);

		return ret;
	}

	/**
	 * * DEPRECATED API * CMS 해시서명 (DER 바이트배열 형태 전자서명 값 생성)
	 * @Param cert - 인증서정보
	 * @Param pProtData - 암호값
	 *
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] cmsByteSignHash(final KSCertificate cert,
			final byte[] pSrcAttr, final byte[] srcBuf,
			final byte[] pProtData) throws KSException {
		return cmsSignHash(cert, pSrcAttr, srcBuf, pProtData);
	}

	/**
	 * * DEPRECATED API * CMS 해시서명 (키패드보안 암호값 사용)
	 *
	 * @param cert
	 *            인증서정보
	 * @param pPasswd
	 *            키패드보안을 이용한 암호값
	 * @param pTransKey
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] cmsByteSignHash_T(final KSCertificate cert,
			final byte[] pSrcAttr, final byte[] srcBuf,
			final byte[] pPasswd, final byte[] pTransKey)
			throws KSException {
		return cmsSignHash_T(cert, pSrcAttr, srcBuf, pPasswd, pTransKey);
	}

	/**
	 * * DEPRECATED API * 서명시간을 포함한 CMS 서명 (DER 바이트배열 형태 전자서명 값 생성)
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pPasswd
	 *            암호값
	 * @param pSigningTime
	 *            서명시간
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] cmsByteSignWithSigningTime(final KSCertificate cert,
			final byte[] srcBuf, final byte[] pPasswd,
			final byte[] pSigningTime) throws KSException {
		return cmsSignWithSigningTime(cert, srcBuf, pPasswd, pSigningTime);
	}

	/**
	 * * DEPRECATED API * CMS 일반서명 (DER 바이트배열 형태 전자서명 값 생성)
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pPasswd
	 *            키패드보안을 이용한 암호값
	 * @param pTransKey
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] cmsByteSign_T(final KSCertificate cert,
			final byte[] srcBuf, final byte[] pPasswd, final byte[] pTransKey)
			throws KSException {
		return cmsSign_T(cert, srcBuf, pPasswd, pTransKey);
	}

	/**
	 * * DEPRECATED API * CMS 일반서명 (DER 바이트배열 형태 전자서명 값 생성)
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pwBytes
	 *            암호정보
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] cmsSign(final KSCertificate cert,
			final String srcBuf, final String pwBytes) throws KSException {
		return cmsSign(cert, srcBuf.getBytes(), pwBytes);
	}

	/**
	 * CMS 일반서명 (DER 바이트배열 형태 전자서명 값 생성)
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pwProt
	 *            암호값 보안객체
	 * @return 전자서명된 값
	 */
	public static byte[] cmsSign(final KSCertificate cert,
			final byte[] srcBuf, final ProtectedData pwProt)
			throws KSException {
		// The password object is cleared on the way out even when cmsSign throws.
		try {
			return cmsSign(cert, srcBuf, pwProt.getData());
		} finally {
			pwProt.clear();
		}
	}

	/**
	 * * DEPRECATED API * CMS 일반서명 (DER 바이트배열 형태 전자서명 값 생성)
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pwBytes
	 *            암호정보
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] cmsSign(final KSCertificate cert,
			final byte[] srcBuf, final String pwBytes) throws KSException {
		return cmsSign(cert, srcBuf, pwBytes.getBytes());
	}

	/**
	 * * DEPRECATED API * CMS 일반서명 (DER 바이트배열 형태 전자서명 값 생성)
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pwBytes
	 *            암호정보
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] cmsSign(final KSCertificate cert,
			final byte[] srcBuf, final byte[] pwBytes) throws KSException {
		// A null certificate gives -3602. The certificate path, not the certificate bytes, is what
		// reaches the native signer.
		if (cert == null) {
			throw new KSException(-3602);
		}

		return fillOutput(new BufferFiller() {
			public int fill(byte[] buf) {
				return CMSSign(buf, srcBuf, cert.getCertPath(), pwBytes);
			}
		}, srcBuf.length);
	}

	/**
	 * * DEPRECATED API * CMS 해시서명
	 *
	 * @param cert
	 *            인증서정보
	 * @param pProtData
	 *            암호값
	 * @return 전자서명된 값
	 * @throws KSException
	 */
	@Deprecated
	public static byte[] cmsSignHash(final KSCertificate cert,
			final String pSrcAttr, final byte[] srcBuf,
			final String pProtData) throws KSException {
		return cmsSignHash(cert, pSrcAttr.getBytes(), srcBuf, pProtData);
	}

	/**
	 * CMS 해시서명
	 *
	 * @param cert
	 *            인증서정보
	 * @param pProtData
	 *            암호값 보안객체
	 * @return 전자서명된 값
	 */
	public static byte[] cmsSignHash(final KSCertificate cert,
			final byte[] pSrcAttr, final byte[] srcBuf,
			final ProtectedData pProtData) throws KSException {
		// The password object is cleared on the way out even when cmsSignHash throws.
		try {
			return cmsSignHash(cert, pSrcAttr, srcBuf, pProtData.getData());
		} finally {
			pProtData.clear();
		}
	}

	/**
	 * * DEPRECATED API * CMS 해시서명
	 *
	 * @param cert
	 *            인증서정보
	 * @param pProtData
	 *            암호값
	 * @return 전자서명된 값
	 * @throws KSException
	 */
	@Deprecated
	public static byte[] cmsSignHash(final KSCertificate cert,
			final byte[] pSrcAttr, final byte[] srcBuf,
			final String pProtData) throws KSException {
		return cmsSignHash(cert, pSrcAttr, srcBuf, pProtData.getBytes());
	}

	/**
	 * * DEPRECATED API * CMS 해시서명 (출력 버퍼 크기는 srcBuf 길이 기준)
	 *
	 * @param cert
	 *            인증서정보
	 * @param pProtData
	 *            암호값
	 * @return 전자서명된 값
	 * @throws KSException
	 */
	@Deprecated
	public static byte[] cmsSignHash(final KSCertificate cert,
			final byte[] pSrcAttr, final byte[] srcBuf,
			final byte[] pProtData) throws KSException {
		// The output buffer is sized from srcBuf alone, so the length of pSrcAttr does not add to
		// the 4096-byte margin.
		if (cert == null) {
			throw new KSException(-3602);
		}

		return fillOutput(new BufferFiller() {
			public int fill(byte[] buf) {
				return CMSSignHash(buf, pSrcAttr, srcBuf, cert.getCertPath(),
						pProtData);
			}
		}, srcBuf.length);
	}

	/**
	 * * DEPRECATED API * 서명시간을 포함한 CMS 해시서명
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pwBytes
	 *            암호정보
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] cmsSignHashWithSigningTime(final KSCertificate cert,
			final String srcBuf, final String pwBytes) throws KSException {
		return cmsSignHashWithSigningTime(cert, srcBuf.getBytes(), pwBytes);
	}

	/**
	 * 서명시간을 포함한 CMS 해시서명
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pwProt
	 *            암호값 보안객체
	 * @return 전자서명된 값
	 */
	public static byte[] cmsSignHashWithSigningTime(final KSCertificate cert,
			final byte[] srcBuf, final ProtectedData pwProt)
			throws KSException {
		// The password object is cleared on the way out even when signing throws.
		try {
			return cmsSignHashWithSigningTime(cert, srcBuf, pwProt.getData());
		} finally {
			pwProt.clear();
		}
	}

	/**
	 * * DEPRECATED API * 서명시간을 포함한 CMS 해시서명
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pwBytes
	 *            암호정보
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] cmsSignHashWithSigningTime(final KSCertificate cert,
			final byte[] srcBuf, final String pwBytes) throws KSException {
		return cmsSignHashWithSigningTime(cert, srcBuf, pwBytes.getBytes());
	}

	/**
	 * * DEPRECATED API * 서명시간을 포함한 CMS 해시서명
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pwBytes
	 *            암호정보
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] cmsSignHashWithSigningTime(final KSCertificate cert,
			final byte[] srcBuf, final byte[] pwBytes) throws KSException {
		// A null certificate gives -3602. The output size comes from srcBuf.
		if (cert == null) {
			throw new KSException(-3602);
		}

		return fillOutput(new BufferFiller() {
			public int fill(byte[] buf) {
				return CMSSignHashWithSigningTime(buf, srcBuf,
						cert.getCertPath(), pwBytes);
			}
		}, srcBuf.length);
	}

	/**
	 * * DEPRECATED API * CMS 해시서명 (키패드보안 암호값 사용)
	 *
	 * @param cert
	 *            인증서정보
	 * @param pPasswd
	 *            키패드보안을 이용한 암호값
	 * @param pTransKey
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @return 전자서명된 값
	 * @throws KSException
	 */
	@Deprecated
	public static byte[] cmsSignHash_T(final KSCertificate cert,
			final byte[] pSrcAttr, final byte[] srcBuf,
			final byte[] pPasswd, final byte[] pTransKey)
			throws KSException {
		// The decoded password is wiped whether cmsSignHash returns or throws.
		byte[] key_pass_t = KSUtil.getPasswdFromTranskeyEncData(pPasswd,
				pTransKey);

		try {
			return cmsSignHash(cert, pSrcAttr, srcBuf, key_pass_t);
		} finally {
			KSUtil.removeBytes(key_pass_t);
		}
	}

	/**
	 * 서명시간을 포함한 CMS 서명데이터 생성
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pwProt
	 *            암호값 보안객체
	 * @param pSigningTime
	 *            서명시간
	 * @return 전자서명된 값
	 */
	public static byte[] cmsSignWithSigningTime(final KSCertificate cert,
			final byte[] srcBuf, final ProtectedData pwProt,
			final byte[] pSigningTime) throws KSException {
		// The null check comes before the filler is built, so pwProt is not read when cert is
		// null.
		if (cert == null) {
			throw new KSException(-3602);
		}

		return fillOutput(new BufferFiller() {
			// The password is read from pwProt once, in the instance initializer. That happens
			// when the anonymous filler is built, before fillOutput runs. If getData throws,
			// nothing is allocated or signed.
			byte[] passwd;

			{
				// pwProt is not cleared in this overload. Its data stays in the ProtectedData
				// object after the call returns.
				passwd = pwProt.getData();
			}

			public int fill(byte[] buf) {
				return CMSSignWithSigningTime(buf, srcBuf, cert.getCertPath(),
						passwd, pSigningTime);
			}
		}, srcBuf.length);
	}

	/**
	 * 서명시간을 포함한 CMS 서명데이터 생성
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pPasswd
	 *            암호값
	 * @param pSigningTime
	 *            서명시간
	 * @return 전자서명된 값
	 */
	public static byte[] cmsSignWithSigningTime(final KSCertificate cert,
			final byte[] srcBuf, final byte[] pPasswd,
			final byte[] pSigningTime) throws KSException {
		if (cert == null) {
			throw new KSException(-3602);
		}

		return fillOutput(new BufferFiller() {
			public int fill(byte[] buf) {
				return CMSSignWithSigningTime(buf, srcBuf, cert.getCertPath(),
						pPasswd, pSigningTime);
			}
		}, srcBuf.length);
	}

	/**
	 * * DEPRECATED API * CMS 일반서명 (키패드보안 암호값 사용)
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            원문
	 * @param pPasswd
	 *            키패드보안을 이용한 암호값
	 * @param pTransKey
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] cmsSign_T(final KSCertificate cert,
			final byte[] srcBuf, final byte[] pPasswd, final byte[] pTransKey)
			throws KSException {
		// The decoded password is wiped whether cmsSign returns or throws.
		byte[] key_pass_t = KSUtil.getPasswdFromTranskeyEncData(pPasswd,
				pTransKey);

		try {
			return cmsSign(cert, srcBuf, key_pass_t);
		} finally {
			KSUtil.removeBytes(key_pass_t);
		}
	}

	/**
	 * 신원확인번호와 난수, 환경변수 정보를 담은 버퍼 생성
	 * @param[out] retBuffer 결과를 담을 버퍼
	 * @param[in] idn 신원확인번호
	 * @param[in] idnLen 신원확인번호의 길이
	 * @param[in] random 난수
	 * @param[in] randomLen 난수의 길이
	 * @param[in] envVar 환경변수 정보
	 * @param[in] envVarLen 환경변수정보의 길이
	 * @return 결과 버퍼의 길이, 음수이면 오류코드
	 */
	public static int envIDNandRandom(byte[] retBuffer, byte[] idn,
			int idnLen, byte[] random, int randomLen, byte[] envVar,
			int envVarLen) {
		// The explicit lengths are forwarded as given. They must not exceed the lengths of the
		// arrays they describe.
		return KSNative.getInstance().EnvIDNandRandom(retBuffer, idn,
				idnLen, random, randomLen, envVar, envVarLen);
	}

	/**
	 * 신원확인번호 없이 난수와 환경변수 정보를 담은 버퍼 생성
	 *
	 * @param[out] retBuffer 결과를 담을 버퍼
	 * @param[in] random 난수
	 * @param[in] randomLen 난수의 길이
	 * @param[in] envVar 환경변수 정보
	 * @param[in] envVarLen 환경변수정보의 길이
	 * @return 결과 버퍼의 길이, 음수이면 오류코드
	 */
	public static int envIDNandRandomWhitoutIDN(byte[] retBuffer,
			byte[] random, int randomLen, byte[] envVar,
			int envVarLen) {
		// This is the same as envIDNandRandom but without an identification number. The return is
		// the length filled, or a negative error code.
		return KSNative.getInstance().EnvIDNandRandomWhitoutIDN(retBuffer,
				random, randomLen, envVar, envVarLen);
	}

	/**
	 * GPKI 일반 서명값 생성
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pProtData
	 *            암호값 보안객체
	 * @return 전자서명된 값
	 */
	public static byte[] gpkiSign(final KSCertificate cert,
			final byte[] srcBuf, final ProtectedData pProtData)
			throws KSException {
		// The password object is cleared on the way out even when gpkiSign throws.
		try {
			return gpkiSign(cert, srcBuf, pProtData.getData());
		} finally {
			pProtData.clear();
		}
	}

	/**
	 * GPKI 일반 서명값 생성
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pPasswd
	 *            암호값
	 * @return 전자서명된 값
	 */
	public static byte[] gpkiSign(final KSCertificate cert,
			final byte[] srcBuf, final byte[] pPasswd) throws KSException {
		if (cert == null) {
			throw new KSException(-3602);
		}

		final byte[] pCert = cert.getCertByteArray();
		byte[] pgKey = cert.getKeyByteArray();

		// A certificate without readable certificate bytes or key bytes is reported as -3003, the
		// same code used when the certificate or key file cannot be read.
		if (pCert == null || pgKey == null) {
			throw new KSException(-3003);
		}

		// The private key is decrypted in Java before the native call. The plaintext key, pKey,
		// then exists only for the span of the try block below.
		KSPkcs8Util cPkcs8Util = new KSPkcs8Util();
		final byte[] pKey = cPkcs8Util.getDecryptedPrivateKey(pgKey, pPasswd);

		try {
			return fillOutput(new BufferFiller() {
				public int fill(byte[] buf) {
					KSNative native_lib = KSNative.getInstance();
					// The sign type is detected from the certificate bytes on every fill, so the
					// caller does not choose it.
					int signType = native_lib.detectSignType(pCert);
					return native_lib.GpkiBriefSign(buf, srcBuf, pCert, pKey,
							signType);
				}
			}, srcBuf.length);
		} finally {
			// The decrypted key is wiped whether fillOutput returns or throws.
			KSUtil.removeBytes(pKey);
		}
	}

	/**
	 * GPKI 일반 서명값 생성 (키패드보안 암호값 사용)
	 *
	 * @param cert
	 *            인증서정보
	 * @param pProtData
	 *            키패드보안을 이용한 암호값
	 * @param pTranskey
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @return 전자서명된 값
	 */
	public static byte[] gpkiSign_T(final KSCertificate cert,
			final byte[] srcBuf, final byte[] pProtData, final byte[] pTranskey)
			throws KSException {
		// The decoded password is wiped after gpkiSign, which also wipes its own decrypted key.
		byte[] pPasswd = KSUtil
				.getPasswdFromTranskeyEncData(pProtData, pTranskey);

		try {
			return gpkiSign(cert, srcBuf, pPasswd);
		} finally {
			KSUtil.removeBytes(pPasswd);
		}
	}

	/**
	 * * DEPRECATED API * KOSCOM 일반서명 (인증서 경로 사용)
	 *
	 * @param pSrcBuf
	 *            원문
	 * @param pCertData
	 *            인증서 경로
	 * @param pPasswdProt
	 *            암호값 보안객체
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int koscomBriefSign(byte[] pDstBuf, byte[] pSrcBuf,
			String pCertData, ProtectedData pPasswdProt) {
		// getData failures become the returned negative error code. The password object is cleared
		// in every case.
		try {
			return koscomBriefSign(pDstBuf, pSrcBuf, pCertData,
					pPasswdProt.getData());
		} catch (KSException e) {
			return e.errorCode;
		} finally {
			pPasswdProt.clear();
		}
	}

	/**
	 * * DEPRECATED API * KOSCOM 일반서명 (인증서 경로 사용)
	 *
	 * @param pSrcBuf
	 *            원문
	 * @param pCertData
	 *            인증서 경로
	 * @param pPasswdProt
	 *            암호값
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int koscomBriefSign(byte[] pDstBuf, byte[] pSrcBuf,
			String pCertData, String pPasswdProt) {
		return koscomBriefSign(pDstBuf, pSrcBuf, pCertData,
				pPasswdProt.getBytes());
	}

	/**
	 * * DEPRECATED API * KOSCOM 일반서명 (인증서 경로 사용)
	 *
	 * @param pCertData
	 *            인증서 경로
	 * @param pPasswdProt
	 *            암호값
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int koscomBriefSign(byte[] pDstBuf, byte[] pSrcBuf,
			String pCertData, byte[] pPasswdProt) {
		return KSNative.getInstance().koscomBriefSignWithCertPath(pDstBuf,
				pSrcBuf, pCertData, pPasswdProt);
	}

	/**
	 * * DEPRECATED API * KOSCOM 일반서명
	 *
	 * @param pCertData
	 *            인증서 정보
	 * @param pPasswdProt
	 *            암호값
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int koscomBriefSign(byte[] pDstBuf, byte[] pSrcBuf,
			byte[] pCertData, byte[] pPasswdProt) {
		return KSNative.getInstance().koscomBriefSign(pDstBuf, pSrcBuf,
				pCertData, pPasswdProt);
	}

	/**
	 * * DEPRECATED API * KOSCOM 일반서명 (DER 바이트배열 형태 전자서명 값 생성)
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pProtData
	 *            암호정보
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] koscomBriefSign(final KSCertificate cert,
			final String srcBuf, final String pProtData) throws KSException {
		return koscomBriefSign(cert, srcBuf.getBytes(), pProtData);
	}

	/**
	 * KOSCOM 일반서명 (DER 바이트배열 형태 전자서명 값 생성)
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pProtData
	 *            암호값 보안객체
	 * @return 전자서명된 값
	 */
	public static byte[] koscomBriefSign(final KSCertificate cert,
			final byte[] srcBuf, final ProtectedData pProtData)
			throws KSException {
		// The password object is cleared on the way out even when koscomBriefSign throws.
		try {
			return koscomBriefSign(cert, srcBuf, pProtData.getData());
		} finally {
			pProtData.clear();
		}
	}

	/**
	 * * DEPRECATED API * KOSCOM 일반서명 (DER 바이트배열 형태 전자서명 값 생성)
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pProtData
	 *            암호정보
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] koscomBriefSign(final KSCertificate cert,
			final byte[] srcBuf, final String pProtData) throws KSException {
		return koscomBriefSign(cert, srcBuf, pProtData.getBytes());
	}

	/**
	 * * DEPRECATED API * KOSCOM 일반서명 (DER 바이트배열 형태 전자서명 값 생성)
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pProtData
	 *            암호정보
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] koscomBriefSign(final KSCertificate cert,
			final byte[] srcBuf, final byte[] pProtData) throws KSException {
		// A null certificate gives -3602. The certificate path is looked up inside fill, at
		// signing time.
		if (cert == null) {
			throw new KSException(-3602);
		}

		return fillOutput(new BufferFiller() {
			public int fill(byte[] buf) {
				return koscomBriefSign(buf, srcBuf, cert.getCertPath(),
						pProtData);
			}
		}, srcBuf.length);
	}

	/**
	 * * DEPRECATED API * KOSCOM 짧은 해시서명값 (인증서 경로 사용)
	 *
	 * @param pCertData
	 *            인증서 경로
	 * @param pPasswdProt
	 *            암호값 보안객체
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int koscomBriefSignHash(byte[] pDstBuf, byte[] pSrcBuf,
			String pCertData, ProtectedData pPasswdProt) {
		// getData failures become the returned negative error code. The password object is cleared
		// in every case.
		try {
			return koscomBriefSignHash(pDstBuf, pSrcBuf, pCertData,
					pPasswdProt.getData());
		} catch (KSException e) {
			return e.errorCode;
		} finally {
			pPasswdProt.clear();
		}
	}

	/**
	 * * DEPRECATED API * KOSCOM 짧은 해시서명값 (인증서 경로 사용)
	 *
	 * @param pCertData
	 *            인증서 경로
	 * @param pPasswdProt
	 *            암호값
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int koscomBriefSignHash(byte[] pDstBuf, byte[] pSrcBuf,
			String pCertData, String pPasswdProt) {
		return koscomBriefSignHash(pDstBuf, pSrcBuf, pCertData,
				pPasswdProt.getBytes());
	}

	/**
	 * * DEPRECATED API * KOSCOM 짧은 해시서명값 (인증서 경로 사용)
	 *
	 * @param pCertData
	 *            인증서 경로
	 * @param pPasswdProt
	 *            암호값
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int koscomBriefSignHash(byte[] pDstBuf, byte[] pSrcBuf,
			String pCertData, byte[] pPasswdProt) {
		return KSNative.getInstance().koscomBriefSignHashWithCertPath(pDstBuf,
				pSrcBuf, pCertData, pPasswdProt);
	}

	/**
	 * * DEPRECATED API * KOSCOM 짧은 해시서명값
	 *
	 * @param pCertData
	 *            인증서 정보
	 * @param pPasswdProt
	 *            암호값
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int koscomBriefSignHash(byte[] pDstBuf, byte[] pSrcBuf,
			byte[] pCertData, byte[] pPasswdProt) {
		return KSNative.getInstance().koscomBriefSignHash(pDstBuf, pSrcBuf,
				pCertData, pPasswdProt);
	}

	/**
	 * * DEPRECATED API * KOSCOM 짧은 해시서명값
	 *
	 * @param cert
	 *            인증서정보
	 * @param original
	 *            원문
	 * @param pProtData
	 *            암호값
	 * @return 전자서명된 값
	 * @throws KSException
	 */
	@Deprecated
	public static byte[] koscomBriefSignHash(final KSCertificate cert,
			final String original, final String pProtData) throws KSException {
		return koscomBriefSignHash(cert, original.getBytes(), pProtData);
	}

	/**
	 * KOSCOM 짧은 해시서명값
	 *
	 * @param cert
	 *            인증서정보
	 * @param original
	 *            원문
	 * @param pProtData
	 *            암호값 보안객체
	 * @return 전자서명된 값
	 * @throws KSException
	 */
	public static byte[] koscomBriefSignHash(final KSCertificate cert,
			final byte[] original, final ProtectedData pProtData)
			throws KSException {
		// The password object is cleared on the way out even when signing throws.
		try {
			return koscomBriefSignHash(cert, original, pProtData.getData());
		} finally {
			pProtData.clear();
		}
	}

	@Deprecated
	public static byte[] koscomBriefSignHash(final KSCertificate cert,
			final byte[] original, final String pProtData) throws KSException {
		return koscomBriefSignHash(cert, original, pProtData.getBytes());
	}

	/**
	 * * DEPRECATED API * KOSCOM 짧은 해시서명값
	 *
	 * @param cert
	 *            인증서정보
	 * @param original
	 *            원문
	 * @param pProtData
	 *            암호값
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] koscomBriefSignHash(final KSCertificate cert,
			final byte[] original, final byte[] pProtData) throws KSException {
		// A null certificate gives -3602. Here the output buffer is sized from original rather
		// than from a srcBuf parameter.
		if (cert == null) {
			throw new KSException(-3602);
		}

		return fillOutput(new BufferFiller() {
			public int fill(byte[] buf) {
				return koscomBriefSignHash(buf, original, cert.getCertPath(),
						pProtData);
			}
		}, original.length);
	}

	/**
	 * KOSCOM 짧은 해시서명값 (키패드보안 암호값 사용)
	 *
	 * @param pCertData
	 *            인증서 경로
	 * @param pPasswd
	 *            키패드보안을 이용한 암호값
	 * @param pTransKey
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	public static int koscomBriefSignHash_T(byte[] pDstBuf, byte[] pSrcBuf,
			String pCertData, byte[] pPasswd, byte[] pTransKey) {
		// -3501 is returned if the keypad data cannot be decoded. Otherwise the KOSCOM hash-sign
		// result passes through unchanged.
		int ret = -3501;
		try {
			byte[] pPasswdT = KSUtil.getPasswdFromTranskeyEncData(pPasswd,
					pTransKey);
			ret = koscomBriefSignHash(pDstBuf, pSrcBuf, pCertData, pPasswdT);
			KSUtil.removeBytes(pPasswdT);
		} catch (KSException e) {
		}
		return ret;
	}

	/**
	 * KOSCOM 짧은 해시서명값 (키패드보안 암호값 사용)
	 *
	 * @param cert
	 *            인증서정보
	 * @param original
	 *            원문
	 * @param pPasswd
	 *            키패드보안을 이용한 암호값
	 * @param pTransKey
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @return 전자서명된 값
	 * @throws KSException
	 */
	public static byte[] koscomBriefSignHash_T(final KSCertificate cert,
			final byte[] original, final byte[] pPasswd, final byte[] pTransKey)
			throws KSException {
		// The decoded password is wiped in finally, even if signing throws.
		byte[] passwd = KSUtil.getPasswdFromTranskeyEncData(pPasswd, pTransKey);

		try {
			return koscomBriefSignHash(cert, original, passwd);
		} finally {
			KSUtil.removeBytes(passwd);
		}
	}

	/**
	 * KOSCOM 일반서명 (키패드보안 암호값 사용)
	 *
	 * @param pCertData
	 *            인증서 경로
	 * @param pPasswd
	 *            키패드보안을 이용한 암호값
	 * @param pTransKey
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	public static int koscomBriefSign_T(byte[] pDstBuf, byte[] pSrcBuf,
			String pCertData, byte[] pPasswd, byte[] pTransKey) {
		// -3501 is returned if the keypad data cannot be decoded. Otherwise the KOSCOM brief-sign
		// result passes through unchanged.
		int ret = -3501;
		try {
			byte[] pPasswdT = KSUtil.getPasswdFromTranskeyEncData(pPasswd,
					pTransKey);
			ret = koscomBriefSign(pDstBuf, pSrcBuf, pCertData, pPasswdT);
			KSUtil.removeBytes(pPasswdT);
		} catch (KSException e) {
		}

		return ret;
	}

	/**
	 * KOSCOM 일반서명 (키패드보안 암호값 사용)
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pPasswd
	 *            키패드보안을 이용한 암호값
	 * @param pTransKey
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @return 전자서명된 값
	 * @throws KSException
	 */
	public static byte[] koscomBriefSign_T(final KSCertificate cert,
			final byte[] srcBuf, final byte[] pPasswd, final byte[] pTransKey)
			throws KSException {
		// The decoded password is wiped in finally, even if signing throws.
		byte[] passwd = KSUtil.getPasswdFromTranskeyEncData(pPasswd, pTransKey);

		try {
			return koscomBriefSign(cert, srcBuf, passwd);
		} finally {
			KSUtil.removeBytes(passwd);
		}
	}

	/**
	 * * DEPRECATED API * KOSCOM 일반서명 (DER 바이트배열 형태 전자서명 값 생성)
	 *
	 * @param srcBuf
	 *            서명할 데이터
	 * @param cert
	 *            인증서정보
	 * @param pwBytes
	 *            암호정보
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] koscomByteBriefSign(final KSCertificate cert,
			final byte[] srcBuf, final byte[] pwBytes) throws KSException {
		return koscomBriefSign(cert, srcBuf, pwBytes);
	}

	/**
	 * * DEPRECATED API * KOSCOM 짧은 해시서명값
	 * @Param srcBuf - 서명할 데이터
	 * @Param cert - 인증서정보
	 * @Param pwBytes - 암호정보
	 *
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] koscomByteBriefSignHash(final KSCertificate cert,
			final byte[] srcBuf, final byte[] pwBytes) throws KSException {
		return koscomBriefSignHash(cert, srcBuf, pwBytes);
	}

	/**
	 * KOSCOM 짧은 해시서명값 (키패드보안 암호값 사용)
	 *
	 * @param srcBuf
	 *            서명할 데이터
	 * @param cert
	 *            인증서정보
	 * @param pPasswd
	 *            키패드보안을 이용한 암호값
	 * @param pTransKey
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @return 전자서명된 값
	 */
	public static byte[] koscomByteBriefSignHash_T(
			final KSCertificate cert, final byte[] srcBuf,
			final byte[] pPasswd, final byte[] pTransKey) throws KSException {
		return koscomBriefSignHash_T(cert, srcBuf, pPasswd, pTransKey);
	}

	/**
	 * KOSCOM 짧은 해시서명값 (키패드보안 암호값 사용)
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pPasswd
	 *            키패드보안을 이용한 암호값
	 * @param pTransKey
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @return 전자서명된 값
	 * @throws KSException
	 */
	public static byte[] koscomByteBriefSignHash_T(
			final KSCertificate cert, final String srcBuf,
			final byte[] pPasswd, final byte[] pTransKey) throws KSException {
		return koscomByteBriefSignHash_T(cert, srcBuf.getBytes(), pPasswd,
				pTransKey);
	}

	/**
	 * KOSCOM 일반서명 (키패드보안 암호값 사용)
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pPasswd
	 *            키패드보안을 이용한 암호값
	 * @param pTransKey
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @return 전자서명된 값
	 * @throws KSException
	 */
	public static byte[] koscomByteBriefSign_T(
			final KSCertificate cert, final String srcBuf,
			final byte[] pPasswd, final byte[] pTransKey) throws KSException {
		return koscomByteBriefSign_T(cert, srcBuf.getBytes(), pPasswd,
				pTransKey);
	}

	/**
	 * KOSCOM 일반서명 (키패드보안 암호값 사용)
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pPasswd
	 *            키패드보안을 이용한 암호값
	 * @param pTransKey
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @return 전자서명된 값
	 * @throws KSException
	 */
	public static byte[] koscomByteBriefSign_T(
			final KSCertificate cert, final byte[] srcBuf,
			final byte[] pPasswd, final byte[] pTransKey) throws KSException {
		return koscomBriefSign_T(cert, srcBuf, pPasswd, pTransKey);
	}

	/**
	 * * DEPRECATED API * KOSCOM 일반서명
	 *
	 * @param srcBuf
	 *            서명할 데이터
	 * @param cert
	 *            인증서정보
	 * @param pPasswd
	 *            암호정보
	 * @return 전자서명된 값
	 */
	@Deprecated
	public static byte[] koscomByteSign(final KSCertificate cert,
			final byte[] srcBuf, final byte[] pPasswd) throws KSException {
		return koscomSign(cert, srcBuf, pPasswd);
	}

	/**
	 * * DEPRECATED API * KOSCOM 해시서명
	 * @Param cert - 인증서 정보
	 * @Param pProtData - 암호값
	 *
	 * @Return 전자서명값
	 */
	@Deprecated
	public static byte[] koscomByteSignHash(final KSCertificate cert,
			final byte[] pSrcBuf, final byte[] pSrcAttr,
			final byte[] pProtData) throws KSException {
		return koscomSignHash(cert, pSrcBuf, pSrcAttr, pProtData);
	}

	/**
	 * KOSCOM 해시서명 (키패드보안 암호값 사용)
	 *
	 * @param cert
	 *            인증서정보
	 * @param pPasswd
	 *            키패드보안을 이용한 암호값
	 * @param pTransKey
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @return 전자서명값
	 * @throws KSException
	 */
	public static byte[] koscomByteSignHash_T(
			final KSCertificate cert, final byte[] pSrcAttr,
			final byte[] srcBuf, final byte[] pPasswd, final byte[] pTransKey)
			throws KSException {
		return koscomSignHash_T(cert, pSrcAttr, srcBuf, pPasswd, pTransKey);
	}

	/**
	 * KOSCOM 일반서명 (키패드보안 암호값 사용)
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pPasswd
	 *            키패드보안을 이용한 암호값
	 * @param pTransKey
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @return 전자서명값
	 * @throws KSException
	 */
	public static byte[] koscomByteSign_T(final KSCertificate cert,
			final byte[] srcBuf, final byte[] pPasswd, final byte[] pTransKey)
			throws KSException {
		return koscomSign_T(cert, srcBuf, pPasswd, pTransKey);
	}

	/**
	 * * DEPRECATED API * KOSCOM 일반서명 (인증서 경로 사용)
	 *
	 * @Param pDstBuf - 전자서명하여 생성된 값이 들어갈 버퍼
	 * @Param pSrcBuf - 서명할 데이터
	 * @Param pCertData - 인증서 경로
	 * @Param pPasswdProt - 암호값 보안객체
	 *
	 * @Return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int koscomCMSSign(byte[] pDstBuf, byte[] pSrcBuf,
			String pCertData, ProtectedData pPasswdProt) {
		// getData failures become the returned negative error code. The password object is cleared
		// in every case.
		try {
			return koscomCMSSign(pDstBuf, pSrcBuf, pCertData,
					pPasswdProt.getData());
		} catch (KSException e) {
			return e.errorCode;
		} finally {
			pPasswdProt.clear();
		}
	}

	/**
	 * * DEPRECATED API * KOSCOM 일반서명 (인증서 경로 사용)
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int koscomCMSSign(byte[] pDstBuf, byte[] pSrcBuf,
			String pCertData, String pPasswdProt) {
		return koscomCMSSign(pDstBuf, pSrcBuf, pCertData,
				pPasswdProt.getBytes());
	}

	/**
	 * * DEPRECATED API * KOSCOM 일반서명 (인증서 경로 사용)
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int koscomCMSSign(byte[] pDstBuf, byte[] pSrcBuf,
			String pCertData, byte[] pPasswdProt) {
		return KSNative.getInstance().koscomCMSSignWithCertPath(pDstBuf,
				pSrcBuf, pCertData, pPasswdProt);
	}

	/**
	 * * DEPRECATED API * KOSCOM 일반서명
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int koscomCMSSign(byte[] pDstBuf, byte[] pSrcBuf,
			byte[] pCertData, byte[] pPasswdProt) {
		return KSNative.getInstance().koscomCMSSign(pDstBuf, pSrcBuf,
				pCertData, pPasswdProt);
	}

	/**
	 * * DEPRECATED API * KOSCOM 해시서명 (인증서 경로 사용)
	 *
	 * @Param pDstBuf - 전자서명하여 생성된 값이 들어갈 버퍼
	 * @Param pCertData - 인증서 경로
	 * @Param pPasswdProt - 암호값 보안객체
	 *
	 * @Return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int koscomCMSSignHash(byte[] pDstBuf, byte[] pSrcBuf,
			byte[] pSrcAttr, String pCertData, ProtectedData pPasswdProt) {
		// getData failures become the returned negative error code. The password object is cleared
		// in every case.
		try {
			return koscomCMSSignHash(pDstBuf, pSrcBuf, pSrcAttr, pCertData,
					pPasswdProt.getData());
		} catch (KSException e) {
			return e.errorCode;
		} finally {
			pPasswdProt.clear();
		}
	}

	/**
	 * * DEPRECATED API * KOSCOM 해시서명 (인증서 경로 사용)
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int koscomCMSSignHash(byte[] pDstBuf, byte[] pSrcBuf,
			byte[] pSrcAttr, String pCertData, String pPasswdProt) {
		return koscomCMSSignHash(pDstBuf, pSrcBuf, pSrcAttr, pCertData,
				pPasswdProt.getBytes());
	}

	/**
	 * * DEPRECATED API * KOSCOM 해시서명 (인증서 경로 사용)
	 *
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int koscomCMSSignHash(byte[] pDstBuf, byte[] pSrcBuf,
			byte[] pSrcAttr, String pCertData, byte[] pPasswdProt) {
		return KSNative.getInstance().koscomCMSSignHashWithCertPath(pDstBuf,
				pSrcBuf, pSrcAttr, pCertData, pPasswdProt);
	}

	/**
	 * * DEPRECATED API * KOSCOM 해시서명 (키패드보안 암호값 사용)
	 *
	 * @param pCertData
	 *            인증서 경로
	 * @param pPasswd
	 *            키패드보안을 이용한 암호값
	 * @param pTransKey
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int koscomCMSSignHash_T(byte[] pDstBuf, byte[] pSrcBuf,
			byte[] pSrcAttr, String pCertData, byte[] pPasswd,
			byte[] pTransKey) {
		// -3501 is returned if the keypad data cannot be decoded. Otherwise the koscomCMSSignHash
		// result passes through unchanged.
		int ret = -3501;
		try {
			byte[] key_pass_t = KSUtil.getPasswdFromTranskeyEncData(
					pPasswd, pTransKey);
			ret = koscomCMSSignHash(pDstBuf, pSrcBuf, pSrcAttr, pCertData,
					key_pass_t);
			KSUtil.removeBytes(key_pass_t);
		} catch (KSException e) {
		}

		return ret;
	}

	/**
	 * * DEPRECATED API * KOSCOM 일반서명 (키패드보안 암호값 사용)
	 *
	 * @param pCertData
	 *            인증서 경로
	 * @param pPasswd
	 *            키패드보안을 이용한 암호값
	 * @param pTransKey
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @return pDstBuf에 채워진 전자서명값의 길이 음수이면 오류코드
	 */
	@Deprecated
	public static int koscomCMSSign_T(byte[] pDstBuf, byte[] pSrcBuf,
			String pCertData, byte[] pPasswd, byte[] pTransKey) {
		// -3501 is returned if the keypad data cannot be decoded. Otherwise the koscomCMSSign
		// result passes through unchanged.
		int ret = -3501;
		try {
			byte[] key_pass_t = KSUtil.getPasswdFromTranskeyEncData(
					pPasswd, pTransKey);
			ret = koscomCMSSign(pDstBuf, pSrcBuf, pCertData, key_pass_t);
			KSUtil.removeBytes(key_pass_t);
		} catch (KSException e) {
		}

		return ret;
	}

	/**
	 * * DEPRECATED API * KOSCOM 일반서명
	 * @Param cert - 서명에 사용될 인증서 정보
	 * @Param srcBuf - 서명할 데이터
	 * @Param pProtData - 암호값
	 *
	 * @Return 전자서명값
	 */
	@Deprecated
	public static byte[] koscomSign(final KSCertificate cert,
			final String srcBuf, final String pProtData) throws KSException {
		return koscomSign(cert, srcBuf.getBytes(), pProtData);
	}

	/**
	 * KOSCOM 일반서명 값 생성
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pProtData
	 *            암호값 보안객체
	 * @return 전자서명값
	 * @throws KSException
	 */
	public static byte[] koscomSign(final KSCertificate cert,
			final byte[] srcBuf, final ProtectedData pProtData)
			throws KSException {
		// The password object is cleared on the way out even when koscomSign throws.
		try {
			return koscomSign(cert, srcBuf, pProtData.getData());
		} finally {
			pProtData.clear();
		}
	}

	@Deprecated
	public static byte[] koscomSign(final KSCertificate cert,
			final byte[] srcBuf, final String pProtData) throws KSException {
		return koscomSign(cert, srcBuf, pProtData.getBytes());
	}

	/**
	 * * DEPRECATED API * KOSCOM 일반서명 값 생성
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pProtData
	 *            암호값
	 * @return 전자서명값
	 * @throws KSException
	 */
	@Deprecated
	public static byte[] koscomSign(final KSCertificate cert,
			final byte[] srcBuf, final byte[] pProtData) throws KSException {
		// A null certificate gives -3602. This byte[] variant signs through the KOSCOM CMS native
		// call.
		if (cert == null) {
			throw new KSException(-3602);
		}

		return fillOutput(new BufferFiller() {
			public int fill(byte[] buf) {
				return koscomCMSSign(buf, srcBuf, cert.getCertPath(), pProtData);
			}
		}, srcBuf.length);
	}

	/**
	 * * DEPRECATED API * KOSCOM 해시서명
	 *
	 * @param cert
	 *            인증서 객체
	 * @param pAttr
	 *            암호값
	 * @return 전자서명값
	 * @throws KSException
	 */
	@Deprecated
	public static byte[] koscomSignHash(final KSCertificate cert,
			final String pProtData, final byte[] srcBuf, final String pAttr)
			throws KSException {
		return koscomSignHash(cert, pProtData.getBytes(), srcBuf, pAttr);
	}

	/**
	 * KOSCOM 해시서명
	 *
	 * @param cert
	 *            인증서 객체
	 * @param pAttr
	 *            암호값 보안객체
	 * @return 전자서명값
	 * @throws KSException
	 */
	public static byte[] koscomSignHash(final KSCertificate cert,
			final byte[] pProtData, final byte[] srcBuf,
			final ProtectedData pAttr) throws KSException {
		// Here pAttr is the object holding the password. It is cleared even when signing throws.
		try {
			return koscomSignHash(cert, pProtData, srcBuf, pAttr.getData());
		} finally {
			pAttr.clear();
		}
	}

	/**
	 * * DEPRECATED API * KOSCOM 해시서명
	 *
	 * @param cert
	 *            인증서 객체
	 * @param pAttr
	 *            암호값
	 * @return 전자서명값
	 * @throws KSException
	 */
	@Deprecated
	public static byte[] koscomSignHash(final KSCertificate cert,
			final byte[] pProtData, final byte[] srcBuf, final String pAttr)
			throws KSException {
		return koscomSignHash(cert, pProtData, srcBuf, pAttr.getBytes());
	}

	/**
	 * * DEPRECATED API * KOSCOM 해시서명 (출력 버퍼 크기는 srcBuf 길이 기준)
	 *
	 * @param cert
	 *            인증서 객체
	 * @param pAttr
	 *            암호값
	 * @return 전자서명값
	 * @throws KSException
	 */
	@Deprecated
	public static byte[] koscomSignHash(final KSCertificate cert,
			final byte[] pProtData, final byte[] srcBuf, final byte[] pAttr)
			throws KSException {
		// A null certificate gives -3602. The output size comes from srcBuf only.
		if (cert == null) {
			// The null check happens before the filler, so no native call is made for a missing
			// certificate.
			throw new KSException(-3602);
		}

		return fillOutput(new BufferFiller() {
			public int fill(byte[] buf) {
				// pProtData is passed in the pSrcBuf position and srcBuf in the pSrcAttr position
				// of koscomCMSSignHash. Keep this order when changing either signature.
				return koscomCMSSignHash(buf, pProtData, srcBuf,
						cert.getCertPath(), pAttr);
			}
		}, srcBuf.length);
	}

	/**
	 * KOSCOM 해시서명 (키패드보안 암호값 사용)
	 *
	 * @param cert
	 *            인증서 객체
	 * @param pEnc
	 *            키패드보안을 이용한 암호값
	 * @param pRand
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @return 전자서명값
	 * @throws KSException
	 */
	public static byte[] koscomSignHash_T(final KSCertificate cert,
			final String pProtData, final byte[] srcBuf, final byte[] pEnc,
			final byte[] pRand) throws KSException {
		return koscomSignHash_T(cert, pProtData.getBytes(), srcBuf, pEnc, pRand);
	}

	/**
	 * KOSCOM 해시서명 (키패드보안 암호값 사용)
	 *
	 * @param cert
	 *            인증서 객체
	 * @param pEnc
	 *            키패드보안을 이용한 암호값
	 * @param pRand
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @return 전자서명값
	 * @throws KSException
	 */
	public static byte[] koscomSignHash_T(final KSCertificate cert,
			final byte[] pProtData, final byte[] srcBuf, final byte[] pEnc,
			final byte[] pRand) throws KSException {
		// The decoded password is wiped in finally, even if signing throws.
		byte[] key_pass_t = KSUtil.getPasswdFromTranskeyEncData(pEnc,
				pRand);

		try {
			return koscomSignHash(cert, pProtData, srcBuf, key_pass_t);
		} finally {
			KSUtil.removeBytes(key_pass_t);
		}
	}

	/**
	 * KOSCOM 일반서명 (키패드보안 암호값 사용)
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pProtData
	 *            키패드보안을 이용한 암호값
	 * @param pTranskey
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @return 전자서명값
	 * @throws KSException
	 */
	public static byte[] koscomSign_T(final KSCertificate cert,
			final String srcBuf, final byte[] pProtData, final byte[] pTranskey)
			throws KSException {
		return koscomSign_T(cert, srcBuf.getBytes(), pProtData, pTranskey);
	}

	/**
	 * KOSCOM 일반서명 (키패드보안 암호값 사용)
	 *
	 * @param cert
	 *            인증서정보
	 * @param srcBuf
	 *            서명할 데이터
	 * @param pProtData
	 *            키패드보안을 이용한 암호값
	 * @param pTranskey
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @return 전자서명값
	 * @throws KSException
	 *             예외정보
	 */
	public static byte[] koscomSign_T(final KSCertificate cert,
			final byte[] srcBuf, final byte[] pProtData, final byte[] pTranskey)
			throws KSException {
		// The decoded password is wiped in finally, even if signing throws.
		byte[] key_pass_t = KSUtil.getPasswdFromTranskeyEncData(pProtData,
				pTranskey);

		try {
			return koscomSign(cert, srcBuf, key_pass_t);
		} finally {
			KSUtil.removeBytes(key_pass_t);
		}
	}

	/**
	 * 전자서명값 생성 (각 전자서명 API 호출)
	 *
	 * @param signType
	 *            전자서명 타입
	 * @param cert
	 *            인증서 객체
	 * @param srcBuf
	 *            원문
	 * @param pProtData
	 *            암호값 보안객체
	 * @return 전자서명값
	 * @throws KSException
	 */
	public static byte[] sign(int signType, KSCertificate cert, byte[] srcBuf,
			ProtectedData pProtData) throws KSException {
		// KOSCOM_HASH and CMS_HASH are not accepted here, because they need pSrcAttr. Those two,
		// and any unknown value, throw IllegalArgumentException.
		switch (signType) {
		case KSSign.KOSCOM:
			return koscomSign(cert, srcBuf, pProtData);
		case KSSign.KOSCOM_BRIEF:
			return koscomBriefSign(cert, srcBuf, pProtData);
		case KSSign.CMS:
			return cmsSign(cert, srcBuf, pProtData);
		case KSSign.BRIEF:
			return briefSign(cert, srcBuf, pProtData);
		case KSSign.KOSCOM_BRIEF_HASH:
			return koscomBriefSignHash(cert, srcBuf, pProtData);
		case KSSign.BRIEF_HASH:
			return briefSignHash(cert, srcBuf, pProtData);
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * 전자서명값 생성 (각 전자서명 API 호출)
	 *
	 * @param signType
	 *            전자서명 타입
	 * @param cert
	 *            인증서 객체
	 * @param srcBuf
	 *            원문
	 * @param pProtData
	 *            암호값
	 * @return 전자서명값
	 * @throws KSException
	 */
	public static byte[] sign(int signType, KSCertificate cert, byte[] srcBuf,
			byte[] pProtData) throws KSException {
		// This accepts the same set of types as the ProtectedData overload. The password bytes are
		// passed through uncleared.
		switch (signType) {
		case KSSign.KOSCOM:
			return koscomSign(cert, srcBuf, pProtData);
		case KSSign.KOSCOM_BRIEF:
			return koscomBriefSign(cert, srcBuf, pProtData);
		case KSSign.CMS:
			return cmsSign(cert, srcBuf, pProtData);
		case KSSign.BRIEF:
			return briefSign(cert, srcBuf, pProtData);
		case KSSign.KOSCOM_BRIEF_HASH:
			return koscomBriefSignHash(cert, srcBuf, pProtData);
		case KSSign.BRIEF_HASH:
			return briefSignHash(cert, srcBuf, pProtData);
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * 해시 전자서명값 생성 (각 전자서명 API 호출)
	 *
	 * @param signType
	 *            전자서명 타입
	 * @param cert
	 *            인증서 객체
	 * @param pProtData
	 *            암호값 보안객체
	 * @return 전자서명값
	 * @throws KSException
	 */
	public static byte[] sign(int signType, KSCertificate cert,
			final byte[] pSrcAttr, final byte[] srcBuf,
			ProtectedData pProtData) throws KSException {
		// Only the two types that take an attribute buffer are accepted. Every other value throws
		// IllegalArgumentException.
		switch (signType) {
		case KSSign.KOSCOM_HASH:
			return koscomSignHash(cert, pSrcAttr, srcBuf, pProtData);
		case KSSign.CMS_HASH:
			return cmsSignHash(cert, pSrcAttr, srcBuf, pProtData);
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * 해시 전자서명값 생성 (각 전자서명 API 호출)
	 *
	 * @param signType
	 *            전자서명 타입
	 * @param cert
	 *            인증서 객체
	 * @param pProtData
	 *            암호값
	 * @return 전자서명값
	 * @throws KSException
	 */
	public static byte[] sign(int signType, KSCertificate cert,
			final byte[] pSrcAttr, final byte[] srcBuf, byte[] pProtData)
			throws KSException {
		// Only KOSCOM_HASH and CMS_HASH are accepted. Every other value throws
		// IllegalArgumentException.
		switch (signType) {
		case KSSign.KOSCOM_HASH:
			return koscomSignHash(cert, pSrcAttr, srcBuf, pProtData);
		case KSSign.CMS_HASH:
			return cmsSignHash(cert, pSrcAttr, srcBuf, pProtData);
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * * DEPRECATED API * 전자서명값 생성 (키패드보안 암호값 사용)
	 *
	 * @param signType
	 *            전자서명 타입
	 * @param cert
	 *            인증서 객체
	 * @param srcBuf
	 *            원문
	 * @param pProtData
	 *            키패드보안을 이용한 암호값
	 * @param pTranskey
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @return 전자서명값
	 * @throws KSException
	 */
	@Deprecated
	public static byte[] sign_T(int signType, KSCertificate cert,
			byte[] srcBuf, byte[] pProtData, byte[] pTranskey)
			throws KSException {
		// This covers the same types as sign without pSrcAttr. Each branch decodes the keypad data
		// and wipes the decoded password itself.
		switch (signType) {
		case KSSign.KOSCOM:
			return koscomSign_T(cert, srcBuf, pProtData, pTranskey);
		case KSSign.KOSCOM_BRIEF:
			return koscomBriefSign_T(cert, srcBuf, pProtData, pTranskey);
		case KSSign.CMS:
			return cmsSign_T(cert, srcBuf, pProtData, pTranskey);
		case KSSign.BRIEF:
			return briefSign_T(cert, srcBuf, pProtData, pTranskey);
		case KSSign.KOSCOM_BRIEF_HASH:
			return koscomBriefSignHash_T(cert, srcBuf, pProtData, pTranskey);
		case KSSign.BRIEF_HASH:
			return briefSignHash_T(cert, srcBuf, pProtData, pTranskey);
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * * DEPRECATED API * 해시 전자서명값 생성 (키패드보안 암호값 사용)
	 *
	 * @param signType
	 *            전자서명 타입
	 * @param cert
	 *            인증서 객체
	 * @param pProtData
	 *            키패드보안을 이용한 암호값
	 * @param pTranskey
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @return 전자서명값
	 * @throws KSException
	 */
	@Deprecated
	public static byte[] sign_T(int signType, KSCertificate cert,
			byte[] pSrcAttr, byte[] srcBuf, byte[] pProtData, byte[] pTranskey)
			throws KSException {
		// Only the two attribute-taking hash types are handled. Every other value throws
		// IllegalArgumentException.
		switch (signType) {
		case KSSign.KOSCOM_HASH:
			return koscomSignHash_T(cert, pSrcAttr, srcBuf, pProtData,
					pTranskey);
		case KSSign.CMS_HASH:
			return cmsSignHash_T(cert, pSrcAttr, srcBuf, pProtData, pTranskey);
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * * DEPRECATED API * 신원확인번호와 난수, 환경변수 정보를 담은 값 생성
	 *
	 * @param cert - 인증서 정보
	 * @param pSignData - 난수를 얻는 데 쓰는 데이터
	 * @param pIDN - 신원확인번호
	 * @param pValKeyPad - 환경변수 정보
	 * @return 결과값
	 */
	@Deprecated
	public static byte[] xwVid(final KSCertificate cert,
			final String pSignData, final String pIDN,
			final byte[] pValKeyPad) throws KSException {
		return xwVid(cert, pSignData.getBytes(), pIDN.getBytes(), pValKeyPad);
	}

	/**
	 * 신원확인번호와 난수, 환경변수 정보를 담은 값 생성.
	 * 신원확인번호가 null이면 난수와 환경변수 정보만 담는다.
	 *
	 * @param cert - 인증서 정보
	 * @param pSignData - 난수를 얻는 데 쓰는 데이터
	 * @param pIDN - 신원확인번호
	 * @param pValKeyPad - 환경변수 정보
	 * @return 결과값
	 */
	public static byte[] xwVid(final KSCertificate cert,
			final byte[] pSignData, final byte[] pIDN,
			final byte[] pValKeyPad) throws KSException {
		// The random value is obtained from the certificate and pSignData. Its length is passed on
		// to the native builder as randomLen.
		byte[] random = KSCertificateManager.getRandom(cert, pSignData);
		// The result buffer is a fixed 10000 bytes, whatever the input lengths. The native builder
		// must fit the combined output in that space.
		byte[] dst = new byte[10000];

		int len;

		// A null pIDN selects the variant without an identification number. An empty but non-null
		// pIDN still takes the other branch, with length 0.
		if (pIDN == null) {
			len = envIDNandRandomWhitoutIDN(dst, random, random.length,
					pValKeyPad, pValKeyPad.length);
		} else {
			len = envIDNandRandom(dst, pIDN, pIDN.length, random,
					random.length, pValKeyPad, pValKeyPad.length);
		}

		if (len < 0) {
			// Here the negative length is passed as message text through the String constructor,
			// not through the int error-code constructor the other methods use.
			throw new KSException(String.valueOf(len));
		}

		byte[] ret = new byte[len];

		System.arraycopy(dst, 0, ret, 0, len);

		return ret;
	}

	/**
	 * 키패드보안 암호값을 이용해 신원확인번호와 난수, 환경변수 정보를 담은 값 생성
	 *
	 * @param cert
	 *            인증서 정보
	 * @param pPasswd
	 *            키패드보안을 이용한 암호값
	 * @param pTransKey
	 *            키패드보안을 이용한 암호화 해쉬값
	 * @param pIDN
	 *            신원확인번호
	 * @param pValKeyPad
	 *            환경변수 정보
	 * @return 결과값
	 */
	public static byte[] xwVid_T(final KSCertificate cert,
			final byte[] pPasswd, final byte[] pTransKey,
			final String pIDN, final byte[] pValKeyPad)
			throws KSException {
		// The decoded password is passed on as pSignData, the data used to obtain the random
		// value. pIDN must be non-null here, because getBytes is called on it directly.
		return xwVid(cert, KSUtil.getPasswdFromTranskeyEncData(pPasswd,
				pTransKey), pIDN.getBytes(), pValKeyPad);
	}
}
