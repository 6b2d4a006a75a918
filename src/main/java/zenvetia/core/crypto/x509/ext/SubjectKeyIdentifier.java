package zenvetia.core.crypto.x509.ext;

import com.stealien.const_;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.OctetString;
import zenvetia.core.crypto.asn1.Oid;
import zenvetia.core.crypto.x509.Extension;

/**
 * 주체키 식별자 SubjectKeyIdentifier 클래스
 */
public class SubjectKeyIdentifier extends Extension {
	private byte[] keyId;

	/**
	 * ASN.1 객체를 넘겨받아 SubjectKeyIdentifier 클래스의 객체를 초기화 시키는 생성자
	 *
	 * @param extn ASN.1 객체(Object, Sequence, byte[])
	 * @exception Asn1Exception Extn 을 파싱할 수 없는 상태
	 */
	public SubjectKeyIdentifier(Object extn) throws Asn1Exception {
		super(extn);
		this.keyId = ((OctetString)Asn1.decode(value)).getBytes();
	}

	/**
	 * 키 식별자 값을 넘겨받아 SubjectKeyIdentifier 클래스의 객체를 초기화 시키는 생성자
	 * (critical 값은 사용하지 않는다)
	 */
	public SubjectKeyIdentifier(boolean critical, byte[] keyId) {
		this.extnID = const_.S5(13674);
		addComponent(new Oid(this.extnID));
		this.keyId = keyId;
		// extnValue is the DER OctetString of keyId, which is then wrapped again in the outer
		// OctetString.
		this.extnValue = new OctetString(keyId).encode();
		addComponent(new OctetString(this.extnValue));
	}

	/**
	 * byte[]데이터를 넘겨받아 SubjectKeyIdentifier 클래스의 객체를 초기화 시키는 생성자
	 *
	 * @param bytes byte[] 형태의 데이터(ASN.1 Data)
	 * @exception Asn1Exception Extn 을 파싱할 수 없는 상태
	 */
	public SubjectKeyIdentifier(byte[] bytes) throws Asn1Exception {
		super(bytes);
		this.keyId = ((OctetString)Asn1.decode(value)).getBytes();
	}

	/**
	 * SubjectKeyIdentifier 정보를 가져오는 메소드
	 *
	 * @return keyId값이 반환된다.
	 */
	public byte[] getKeyID()  {
		// The stored array is returned directly, not copied.
		return this.keyId;
	}

	/**
	 * SubjectKeyIdentifier의 값을 문자열 형태로 확장해서 나타낸다
	 */
	@Override
	public String toString() {
		StringBuffer sbf;
		sbf = new StringBuffer();
		sbf.append(const_.S5(13675));
		String string = const_.S5(13676);
		sbf.append(new StringBuffer(string).append(printHex(this.keyId)).toString());
		return sbf.toString();
	}
}
