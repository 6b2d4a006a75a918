package com.telsarix.a3030;

import com.stealien.const_;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * @brief MessageDigest 를 기반으로 만들어진 클래스
 */
public class AhnMessageDigest {
	/**
	 * @brief 파일의 Message Digest 를 구합니다.
	 * @param filePath 파일 경로
	 * @param dgtype Message Digest 알고리듬
	 * @return Message Digest 의 결과를 담은 MessageDigst type 객체, 실패시 null 리턴
	 */
	private static MessageDigest getMDFromFile(String filePath, String dgtype) {
		MessageDigest messageDigest = null;
		try {
			//Unkown dgtype인 경우 즉시 리턴한다
			messageDigest = MessageDigest.getInstance(dgtype);
		} catch(Exception e) {
			return null;
		}
		// A missing or zero-length file yields null, so callers cannot tell an empty file from a
		// read error or an unknown algorithm.
		if(filePath == null || new File(filePath).exists() == false || 
				new File(filePath).length() == 0) {
			//파일 경로가 NULL인 경우에 리턴한다.
			//혹은 파일의 길이가 0일 수도 있기 때문에 0일 때도 실패 처리한다.
			return null;
		}

		InputStream fis = null;
		try {
			// Reads in 1024-byte chunks, so file size is not limited by memory.
			fis = new FileInputStream(filePath);
			byte[] buf = new byte[1024];
			int len;
			while ((len = fis.read(buf)) != -1) {
				messageDigest.update(buf, 0, len);
			}
		} catch (Exception e) {
			return null;
		} finally {
			try {
				fis.close();
			} catch(Exception e) {
				/* ignore */
			}
		}
		// The digest is not finalized yet; the caller must call digest() exactly once.
		return messageDigest;
	}
	
	/**
	 * @brief 파일의 SHA-256 Message Digest 를 구합니다.
	 * @param filePath  파일 경로
	 * @return Message Digest 의 결과를 담은 String type 객체, 실패시 null 리턴
	 * @see {@link java.security.MessageDigest}
	 */
	public static String getSHA256FromFile(String filePath) {
		MessageDigest md = getMDFromFile(filePath, const_.S2(4142));
		if (md == null) {
			return null;
		}
		
		byte[] bytes = md.digest();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			sb.append(String.format(const_.S2(4143), bytes[i] & 0xff));
		}
		// The result is uppercase hex, two characters per byte, so a 32-byte digest gives 64
		// characters.
		return sb.toString().toUpperCase();
	}
}
