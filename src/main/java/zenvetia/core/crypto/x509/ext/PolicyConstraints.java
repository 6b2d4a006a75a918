package zenvetia.core.crypto.x509.ext;

import com.stealien.const_;

import java.math.BigInteger;
import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Primitive;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.x509.Extension;

/**
 * 인증서나 CRL 정책(정책매핑 관련)에서 확장하여 사용하는 PolicyConstraints 클래스
 */
public class PolicyConstraints extends Extension {

	private int intInhibitPolicyMapping;
	private int intRequireExplicitPolicy;

	/**
	 * ASN.1 객체를 넘겨받아 PolicyConstraints클래스의 객체를 초기화 시키는 생성자
	 *
	 * @param extn ASN.1 객체(Object, Sequence, byte[])
	 * @exception Asn1Exception Extn 을 파싱할 수 없는 상태
	 */
	public PolicyConstraints(Object extn) throws Asn1Exception {
		// Fields not present in the sequence stay 0, so a missing value cannot be told apart from
		// an explicit 0.
		super(extn);
		Sequence seq = (Sequence)Asn1.decode(value);
		Vector v = seq.getComponents();
		for (int i = 0; i < v.size(); i++) {
			Asn1 asn = (Asn1)v.get(i);
			// Tag 0 is requireExplicitPolicy and tag 1 is inhibitPolicyMapping; any other tag
			// aborts parsing with Asn1Exception.
			if (asn.getTagNumber() == 0) {
				byte[] b = ((Primitive)asn).getBytes();
				// BigInteger reads the bytes as signed two's complement, and intValue keeps only
				// the low 32 bits of a larger value.
				intRequireExplicitPolicy = new BigInteger(b).intValue();
			} else if (asn.getTagNumber() == 1) {
				byte[] b = ((Primitive)asn).getBytes();
				intInhibitPolicyMapping = new BigInteger(b).intValue();
			} else {
				throw new Asn1Exception(const_.S5(13666));
			}
		}
	}

	/**
	 * 이후 인증 경로에서 정책 매핑의 확장 가능 수를 반환하는 메소드
	 *
	 * @return 이후 인증 경로에 대한 정책 매핑 확장 가능 수를 반환한다
	 */
	public int getInhibitPolicyMapping() {
		return this.intInhibitPolicyMapping;
	}

	/**
	 * 인증 경로에 해당 정책을 요구하는 메소드
	 *
	 * @return 이후의 인증 경로를 정책으로 설정하기위한 skip 수를 반환한다
	 */
	public int getRequireExplicitPolicy() {
		return this.intRequireExplicitPolicy;
	}
}
