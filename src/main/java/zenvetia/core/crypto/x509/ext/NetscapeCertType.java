package zenvetia.core.crypto.x509.ext;

import com.stealien.const_;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.BitString;
import zenvetia.core.crypto.asn1.OctetString;
import zenvetia.core.crypto.asn1.Oid;
import zenvetia.core.crypto.x509.Extension;

/**
 * 인증서 사용용도를 확장한 Netscape Cert Type의 확장 클래스
 */
public class NetscapeCertType extends Extension {
	/**
	 * All seven flags fit in one byte; the constructors read or write only the first byte of the
	 * BitString.
	 */
	public static final byte SSL_CLIENT        = (byte)0x80;
	public static final byte SSL_SERVER        = (byte)0x40;
	public static final byte SSL_CA            = (byte)0x04;
	public static final byte SMIME             = (byte)0x20;
	public static final byte SMIME_CA          = (byte)0x02;
	public static final byte OBJECT_SIGNING    = (byte)0x10;
	public static final byte OBJECT_SIGNING_CA = (byte)0x01;

	private byte val;

	/**
	 * ASN.1 객체를 넘겨받아 NetscapeCertType클래스의 객체를 초기화 시키는 생성자
	 *
	 * @param extn ASN.1 객체(Object, Sequence, byte[])
	 * @exception Asn1Exception Extn 을 파싱할 수 없는 상태
	 */
	public NetscapeCertType(Object extn) throws Asn1Exception {
		super(extn);
		byte[] bytes = ((BitString)Asn1.decode(this.value)).getBytes();
		// Only the first content byte is kept; an empty BitString throws
		// ArrayIndexOutOfBoundsException.
		val = bytes[0];
	}

	/**
	 * 추가를 위한 Netscape Cert Type들 중 확장할 값을 넘겨받아 NetscapeCertType클래스의 객체를 초기화 시키는 생성자
	 * 아래의 Netscape Cert Type의 사용용도 값을 가진다
	 * SSL_CLIENT
	 * SSL_SERVER
	 * SSL_CA
	 * SMIME
	 * SMIME_CA
	 * OBJECT_SIGNING
	 * OBJECT_SIGNING_CA
	 * (예) new NetscapeCertType(false,NetscapeCertType.SSL_CA)
	 *
	 * @param critical 설정된 critical 표시 값이 들어온다
	 * @param val Netscape Cert Type들중 확장할 타입을 byte 형태로 설정한다
	 */
	public NetscapeCertType(boolean critical, byte val)   {
		this.extnID = const_.S5(13659);
		addComponent(new Oid(this.extnID));
		// The Boolean component is added only when critical is true, so a non-critical extension
		// has just Oid and OctetString, and this.critical keeps its inherited default.
		if (critical) {
			this.critical = critical;
			addComponent(new zenvetia.core.crypto.asn1.Boolean(1));
		}
		this.val = val;
		byte[] bytes = new byte[1];
		bytes[0] = val;
		this.extnValue = new BitString(bytes).encode();
		addComponent(new OctetString(this.extnValue));
	}

	/**
	 * byte[] 객체를 넘겨받아 NetscapeCertType클래스의 객체를 초기화 시키는 생성자
	 *
	 * @param bytes byte[] 형태의 데이터(ASN.1 Data)
	 * @exception Asn1Exception Extn을 파싱할 수 없는 상태
	 */
	public NetscapeCertType(byte[] bytes) throws Asn1Exception {
		super(bytes);
		bytes = ((BitString)Asn1.decode(this.value)).getBytes();
		val = bytes[0];
	}

	/**
	 * 현재 Netscape Cert Type의 사용용도 값을 문자열 형태로 확장해서 나타낸다
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(const_.S5(13660));
		// Only five flags are reported, starting with SSL_CA; OBJECT_SIGNING (0x10) and
		// OBJECT_SIGNING_CA (0x01) produce no text even when set.
		if ((this.val & (byte)0x4) != 0) buffer.append(const_.S5(13661));
		if ((this.val & (byte)0x80) != 0) buffer.append(const_.S5(13662));
		if ((this.val & (byte)0x40) != 0) buffer.append(const_.S5(13663));
		if ((this.val & (byte)0x20) != 0) buffer.append(const_.S5(13664));
		if ((this.val & (byte)0x2)  != 0) buffer.append(const_.S5(13665));
		return buffer.toString();
	}
}
