package zenvetia.core.crypto.x509.ext;

import com.stealien.const_;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.BitString;
import zenvetia.core.crypto.asn1.OctetString;
import zenvetia.core.crypto.asn1.Oid;
import zenvetia.core.crypto.x509.Extension;

/**
 * 사용 용도를 나타내는 Key Usage의 확장 클래스
 */
public class KeyUsage extends Extension {

	/**
	 * Usage bits sit in a 16-bit value with the first named bit at 0x8000, so bit n of the encoded
	 * BitString maps to 0x8000 >>> n; DECIPHER_ONLY is the only flag that needs the second byte.
	 */
	public static final short DIGITAL_SIGNATURE = (short)0x8000; //전자서명
	public static final short NON_REPUDIATION   = (short)0x4000; //부인방지
	public static final short KEY_ENCIPHERMENT  = (short)0x2000; //키암호화
	public static final short DATA_ENCIPHERMENT = (short)0x1000; //데이터 암호화
	public static final short KEY_AGREEMENT     = (short)0x0800; //키교환
	public static final short KEY_CERT_SIGN     = (short)0x0400; //인증서 서명
	public static final short CRL_SIGN          = (short)0x0200; //CRL 서명
	public static final short ENCIPHER_ONLY     = (short)0x0100; //암호화만
	public static final short DECIPHER_ONLY     = (short)0x0080; //복호화만

	private short usage;

	/**
	 * ASN.1 객체를 넘겨받아 KeyUsage클래스의 객체를 초기화 시키는 생성자
	 *
	 * @param extn ASN.1 객체(Object, Sequence, byte[])
	 * @exception Asn1Exception Extn 을 파싱할 수 없는 상태
	 */
	public KeyUsage(Object extn) throws Asn1Exception {
		super(extn);
		byte[] bytes = ((BitString)Asn1.decode(this.value)).getBytes();
		// The first content byte becomes the high byte; the & 0xFFFF keeps the shift within 16
		// bits before narrowing to short.
		usage = (short)(bytes[0] << 8 & 0xFFFF);
		// A one-byte BitString leaves the low byte zero; any length other than 2 ignores bytes
		// beyond the first, and an empty array throws ArrayIndexOutOfBoundsException here.
		if (bytes.length == 2) usage = (short)(usage | (short)(bytes[1] & 0xFF));
	}

	/**
	 * 추가를 위한 Key Usage의 사용용도 값을 넘겨받아 KeyUsage클래스의 객체를 초기화 시키는 생성자
	 * 아래의 Key Usage에 대한 사용용도 값을 가진다
	 * DIGITAL_SIGNATURE
	 * NON_REPUDIATION
	 * KEY_ENCIPHERMENT
	 * DATA_ENCIPHERMENT
	 * KEY_AGREEMENT
	 * KEY_CERT_SIGN
	 * CRL_SIGN
	 * ENCIPHER_ONLY
	 * DECIPHER_ONLY
	 * (예) new KeyUsage((short)(KeyUsage.DIGITAL_SIGNATURE | KeyUsage.NON_REPUDIATION))
	 *
	 * @param usage Key Usage 형태의 사용용도 값이 담겨있다(DIGITAL_SIGNATURE등...)
	 */
	public KeyUsage(short usage)    {
		// This constructor always marks the extension critical and writes the Boolean component
		// between the Oid and the OctetString, so component order is Oid, Boolean, value.
		this.extnID = const_.S5(13648);
		this.usage = usage;
		addComponent(new Oid(this.extnID));
		this.critical = true;
		addComponent(new zenvetia.core.crypto.asn1.Boolean(1));
		byte[] bytes = new byte[2];
		// Always emits two bytes even when the low byte is zero, e.g. DIGITAL_SIGNATURE |
		// NON_REPUDIATION (0xC000) encodes as C0 00.
		bytes[0] = (byte)(usage >>> 8 & 0xFF);
		bytes[1] = (byte)(usage & 0xFF);
		this.extnValue = new BitString(bytes).encode();
		addComponent(new OctetString(this.extnValue));
	}

	/**
	 * byte[] 객체를 넘겨받아 KeyUsage클래스의 객체를 초기화 시키는 생성자
	 *
	 * @param bytes byte[] 형태의 데이터(ASN.1 Data)
	 * @exception Asn1Exception Extn을 파싱할 수 없는 상태
	 */
	public KeyUsage(byte[] bytes) throws Asn1Exception {
		super(bytes);
		bytes = ((BitString)Asn1.decode(this.value)).getBytes();
		usage = (short)(bytes[0] << 8 & 0xFFFF);
		if (bytes.length == 2) usage = (short)(usage | (short)(bytes[1] & 0xFF));
	}

	/**
	 * 현재 Key Usage의 사용용도 값을 문자열 형태로 확장해서 나타낸다
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(const_.S5(13649));
		// Bits are tested in the same order as the constants, from 0x8000 down to 0x80.
		if ((this.usage & (short)0x8000) != 0) buffer.append(const_.S5(13650));
		if ((this.usage & (short)0x4000) != 0) buffer.append(const_.S5(13651));
		if ((this.usage & (short)0x2000) != 0) buffer.append(const_.S5(13652));
		if ((this.usage & (short)0x1000) != 0) buffer.append(const_.S5(13653));
		if ((this.usage & (short)0x800)  != 0) buffer.append(const_.S5(13654));
		if ((this.usage & (short)0x400)  != 0) buffer.append(const_.S5(13655));
		if ((this.usage & (short)0x200)  != 0) buffer.append(const_.S5(13656));
		if ((this.usage & (short)0x100)  != 0) buffer.append(const_.S5(13657));
		if ((this.usage & (short)0x80)   != 0) buffer.append(const_.S5(13658));
		return buffer.toString();
	}
}
