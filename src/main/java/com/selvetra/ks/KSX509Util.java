/*
 * Turns certificate fields parsed by the X509Info superclass into text and raw values for callers.
 * The byte-array constructor lets the superclass parse the certificate and keeps its own copy of
 * the bytes. The getters read the inherited fields (issuer, subject, notBefore, notAfter,
 * extensions, publicKey, serial). Names are joined with a per-instance separator, and dates and
 * policies are rendered through the shared translator from KSUtil, so the language set there
 * changes the output.
 */
package com.selvetra.ks;

import com.stealien.StringTable;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.TimeZone;

public class KSX509Util extends X509Info {
	private String separator;
	private byte[] cert;
	
	public KSX509Util() {
		separator = StringTable.get(9471);
		cert = null;
	}

	/**
	 * The superclass parses first, so invalid input throws before any field here is set.
	 */
	public KSX509Util(byte[] signedCert) throws KSException {
		super(signedCert);
		separator = StringTable.get(9472);
		cert = null;
		// The private copy means later changes to the caller's array do not alter what getCert
		// returns.
		cert = new byte[signedCert.length];
		System.arraycopy(signedCert, 0, cert, 0, signedCert.length);
	}

	private String formatDate(Calendar cal) {
		KSTranslator tr = KSUtil.getTranslator();
		// Calendar months are zero-based, so one is added back before formatting.
		return tr.TranslateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE),
				cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
	}

	private Calendar copyCalendar(Calendar cal) {
		// Copies the instant into a calendar in the default time zone, so the printed fields are
		// local time rather than the zone used when parsing.
		Calendar copy = Calendar.getInstance();
		copy.setTimeInMillis(cal.getTimeInMillis());
		return copy;
	}

	/**
	 * Expects at least twelve ASCII digits, YYMMDDHHMMSS. The two-digit year always maps into the
	 * 2000s. For example, 250131235959 becomes 2025, month index 0, day 31, 23:59:59.
	 */
	private Calendar parseUtcTime(byte[] utc) {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(StringTable.get(9473)));
		String dt = new String(utc);
		cal.set((Integer.parseInt(dt.substring(0, 2)) + 2000), Integer.parseInt(dt.substring(2, 4)) - 1,
				Integer.parseInt(dt.substring(4, 6)), Integer.parseInt(dt.substring(6, 8)),
				Integer.parseInt(dt.substring(8, 10)), Integer.parseInt(dt.substring(10, 12)));
		return cal;
	}

	public String formatCertificate(CertName cert) {
		StringBuffer sb = new StringBuffer();
		String str = null;
		
		str = StringTable.get(9474);
		sb.append(str + new String(cert.commonName) + separator);
		
		// Organizational units are emitted last-to-first, so index unitCount-1 comes right after
		// the common name.
		for (int i = (cert.unitCount - 1); i >= 0; i--) {
			str = StringTable.get(9475);
			sb.append(str + new String(cert.organizationalUnits[i]) + separator);
		}
		
		str = StringTable.get(9476);
		sb.append(str + new String(cert.organization) + separator);
		
		str = StringTable.get(9477);
		sb.append(str + new String(cert.country));
		
		// Optional attributes are prefixed with the separator because country is appended without
		// a trailing one.
		if(cert.optionalAttribute != null) {
			str = StringTable.get(9478);
			sb.append(separator + str + new String(cert.optionalAttribute));
		}
		
		if(cert.additionalAttribute != null) {
			str = StringTable.get(9479);
			sb.append(separator + str + new String(cert.additionalAttribute));
		}

		return sb.toString();
	}

	public Calendar getNotBefore() {
		return parseUtcTime(notBefore);
	}

	public String getIssuerDn() {
		return formatCertificate(issuer);
	}
	
	public String getNameString(CertName name) throws UnsupportedEncodingException {
		return new String(name.organization);
	}
	
	/**
	 * Decodes DER OID content as base-128 arcs, where a set high bit means more bytes follow. For
	 * bytes 2A 86 48, 0x2A=42 gives "1.2" (42/40=1, 42-40=2). Then 86 48 gives 6*128+72=840, so
	 * the result is "1.2.840".
	 */
	public String decodeOid(byte[] bb) {
		// This is 2^55. Once num reaches it, another seven-bit shift could overflow a long, so
		// accumulation moves to BigInteger.
		final long MAX_HIGH_PART = 36028797018963968L;
		StringBuffer oidText = new StringBuffer();
		boolean isFirst = true;
		long num = 0;
		BigInteger big = null;
		for (int i = 0; i != bb.length; i++) {
			int b = bb[i] & 0xff;
			if (num >= MAX_HIGH_PART) {
				if (big == null) {
					big = BigInteger.valueOf(num);
				}
				big = big.shiftLeft(7);
				big = big.or(BigInteger.valueOf(b & 0x7f));

				if ((b & 0x80) == 0) {
					oidText.append('.');
					oidText.append(big);
					big = null;
					num = 0;
				}
			} else {
				num = num * 128 + (b & 0x7f);
				if ((b & 0x80) == 0) {
					if (isFirst) {
						// Only the first arc packs two values as 40*X+Y. Anything at or above 80
						// is treated as top arc 2 with the remainder as the second value.
						switch ((int) num / 40) {
						case 0:
							oidText.append('0');
							break;
						case 1:
							oidText.append('1');
							num -= 40;
							break;
						default:
							oidText.append('2');
							num -= 80;
							break;
						}

						isFirst = false;
					}
					oidText.append('.');
					oidText.append(num);
					num = 0;
				}
			}
		}
		return oidText.toString();
	}

	public String getIssuerName() throws UnsupportedEncodingException {
		return getNameString(issuer);
	}

	public String getNotBeforeText() {
		Calendar cal = parseUtcTime(notBefore);
		cal = copyCalendar(cal);
		return formatDate(cal);
	}

	public String getNotAfterText() {
		Calendar cal = parseUtcTime(notAfter);
		cal = copyCalendar(cal);
		return formatDate(cal);
	}

	public String getSubjectCommonName() {
		if(extensions.policy==null)
			return "";
		else
			return decodeOid(extensions.policy.oid);
	}

	public byte[] getSubjectNameBytes() {
		return extensions.policy!=null?extensions.policy.oid:null;
	}
	
	public byte[] getCert() {
		return cert;
	}

	public String getSubjectNameOnly() {
		if(subject.commonName==null)
			return "";
		else
			return new String(subject.commonName);
	}
	
	public byte[] getSubjectPublicKey_ByteArray() {
		return publicKey;
	}
	
	public byte[] getVidMsg() {
		byte[] vid = getVidBytes();

		byte[] buf = null;
		
		// With no vid the result is an empty array, never null.
		if (vid == null) {
			buf = "".getBytes();
		} else {
			int len = 0;
			
			if(getHashAlgorithm()==StringTable.get(9480)) {
				len = 20;
			} else if(getHashAlgorithm()==StringTable.get(9481)) {
				len = 32;
			}
			
			buf = new byte[len];
			System.arraycopy(vid, vid.length-len, buf, 0, len);
		}
		
		return buf;
	}
	
	/**
	 * 공개키 인코딩을 위한 공개키 객체를 반환합니다.
	 */
	public CertPublicKey getPublicKey() throws KSException {
		return new CertPublicKey(publicKey);
	}

	/**
	 * 해당 인증서의 인증정책 OID를 변환하여 반환합니다.
	 */
	public String getPolicy() throws KSException {
		byte[] oid = null;
		if(extensions.policy!=null)
			oid = extensions.policy.oid;
		KSTranslator tr = KSUtil.getTranslator();
		return tr.TranslatePolicy(oid);
	}

	/**
	 * 인증정책 OID값을 decode하는 함수
	 */
	public String decodeOidSequence() throws KSException {
		if (extensions.policy == null)
			return "";

		byte[] input = extensions.policy.oid;
		
		if(input==null)
			return "";
		
		int index = 0;
		int count = 0;
		byte oidBuf[] = new byte[64];

		String oid = StringTable.get(9482);
		String temp = "";

		// Each pass reads one arc of up to four bytes and appends it after the separator string to
		// the running text.
		while (index != input.length) {
			temp = oid + StringTable.get(9483);

			// 각 바이트의 최상위 비트가 다음 바이트로 이어짐을 나타냄 (최대 4바이트)
			count = 1;
			oidBuf[0] = (byte) (input[index] & 0x7F);
			if ((input[index++] & 0x80) == 0x80) {
				oidBuf[1] = (byte) (input[index] & 0x7F);
				count = 2;
				if ((input[index++] & 0x80) == 0x80) {
					oidBuf[2] = (byte) (input[index] & 0x7F);
					count = 3;
					if ((input[index++] & 0x80) == 0x80) {
						oidBuf[3] = (byte) (input[index++] & 0x7F);
						count = 4;
					}
				}
			}

			long effect = 0;
			for (int a = 0; a < count; a++) {
				// Bytes combine big-endian in seven-bit groups. For example, {0x06, 0x48} gives 72
				// + (6<<7) = 840.
				effect += ((oidBuf[count - 1 - a]) << (7 * a));
			}

			oid = temp + Long.toString(effect);
		}

		return oid;
	}

	public String getSerialHex() {
		return KSHex.encodeLowerSpace(serialBytes);
	}

	public String getSerialNumber() {
		return new String("" + serialNumber);
	}

	public String getHashAlgorithm() {
		return hashAlgorithm;
	}
	
	public byte[] getVidBytes() {
		return extensions.vid;
	}

	public String getSubjectDnText() {
		return formatCertificate(subject);
	}

	public byte[] getPublicKeyBytes() {
		return publicKey;
	}

	public byte[] getSignature() throws KSException {
		return extensions.policy!=null?extensions.policy.qualifier:null;
	}

	public String getSerialText() {
		return new String(StringTable.get(9484) + version);
	}

	/**
	 * Issuer의 Name이 KR(한국인)인지 검사합니다.
	 * @return KR 여부
	 */
	public boolean isKoreanRootCa() {
		// Matches the issuer's organization exactly against four fixed names. An encoding
		// exception falls through to false.
		try {
			String issuerName = getIssuerName();
			if ("Private of Korea".equals(issuerName)) {
				return true;
			} else if ("Government of Korea".equals(issuerName)) {
				return true;
			} else if ("Republic of Korea".equals(issuerName)) {
				return true;
			} else if ("Public of Korea".equals(issuerName)) {
				return true;
			}
		} catch (UnsupportedEncodingException e) {}
		
		return false;
	}
	
}
