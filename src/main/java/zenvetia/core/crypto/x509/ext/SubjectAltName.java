package zenvetia.core.crypto.x509.ext;

import com.stealien.const_;

import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Explicit;
import zenvetia.core.crypto.asn1.OctetString;
import zenvetia.core.crypto.asn1.Oid;
import zenvetia.core.crypto.asn1.Primitive;
import zenvetia.core.crypto.asn1.PrintableString;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.asn1.SetOf;
import zenvetia.core.crypto.asn1.UTF8String;
import zenvetia.core.crypto.x509.Extension;
import zenvetia.core.provider.oid.OID;

/**
* 사용자ID정보를 확장한 SubjectAltName의 확장 클래스
*/
public class SubjectAltName extends Extension {

	private String email;
	private String sn;
	private String name;
	private String rname;                             //주체사용자ID
	private String hashAlgo;                          //주체VID해시알고
	private String val;
	private byte[] VID;

	/**
	 * ASN.1 객체를 넘겨받아 SubjectAltName클래스의 객체를 초기화 시키는 생성자
	 *
	 * @param extn ASN.1 객체(Object, Sequence, byte[])
	 * @exception Asn1Exception Extn 을 파싱할 수 없는 상태
	 */
	public SubjectAltName(Object extn) throws Asn1Exception {
		super(extn);
		Sequence seq = (Sequence)Asn1.decode(value);
		Vector v = seq.getComponents();
		Primitive prim;
		// The layout is chosen by component count: 1 means only the name/VID element, 2 adds a
		// leading email, 4 adds email, an unused second element, an SN entry and the name/VID
		// element; any other count throws.
		if (v.size() == 1) {
			parsingRNameAndVid(v.elementAt(0));
		} else if (v.size() == 2) {
			prim = (Primitive)v.elementAt(0);
			this.email = new String(prim.getBytes());
			parsingRNameAndVid(v.elementAt(1));
		} else if (v.size() == 4) {
			prim = (Primitive)v.elementAt(0);
			this.email = new String(prim.getBytes());
			Explicit exp = (Explicit)v.elementAt(1);
			// The element at index 1 is cast but then replaced, so only its type is checked.
			exp = (Explicit)v.elementAt(2);
			Vector vUser = exp.getComponents();
			Oid oid = (Oid)vUser.elementAt(0);
			if (oid.getOid().equals(const_.S5(13667))) {
				exp = (Explicit)vUser.elementAt(1);
				if (exp.getTagNumber() == 0) {
					this.sn = ((PrintableString)exp.getComponents().elementAt(0)).getName();
				}
			}
			parsingRNameAndVid(v.elementAt(3));
		} else {
			throw new Asn1Exception(const_.S5(13668));
		}

	}

	/**
	 * 문자열을 넘겨받는 생성자 (아무 값도 설정하지 않는다)
	 *
	 * @param str 사용되지 않는 문자열
	 */
	public SubjectAltName(String str) {
	}

	/**
	 * byte[]데이터를 넘겨받아 SubjectAltName클래스 객체를 초기화 시키는 생성자
	 *
	 * @param bytes byte[] 형태의 데이터(ASN.1 Data)
	 * @exception Asn1Exception Extn 을 파싱할 수 없는 상태
	 */
	public SubjectAltName(byte[] bytes) throws Asn1Exception {
		super(bytes);
		try {
			Oid oid;
			OctetString os;

			oid = (Oid)this.components.elementAt(0);
			oid.getOid();
			try {
				// The value OctetString follows the Oid directly, or comes one later when a
				// critical Boolean sits between them; the cast failure selects which.
				os = (OctetString)this.components.elementAt(1);
			} catch (ClassCastException e) {
				os = (OctetString)this.components.elementAt(2);
			}

			Sequence seq = (Sequence)Asn1.decode(os.getContents());
			Primitive prim;
			Explicit exp;
			Vector v = seq.getComponents();
			// i only advances past an element that parsed, so a missing optional field leaves the
			// next section reading the same index.
			int i = 0;
			/*
			 * email
			 */
			try {
				prim = (Primitive)v.elementAt(i);
				this.email = new String(prim.getBytes());
				i++;
			} catch (Exception e) {
			}
			/*
			 * 사용자DN (사용자 ID)
			 */
			try {
				exp = (Explicit)v.elementAt(i);
				if (exp.getTagNumber() == 4) {
					seq = (Sequence)Asn1.decode(exp.getComponent().encode());
					Vector vUser = ((SetOf)seq.getComponents().elementAt(0)).getComponents();
					vUser = ((Sequence)vUser.elementAt(0)).getComponents();

					oid = (Oid)vUser.elementAt(0);
					Asn1 asn = (Asn1)vUser.elementAt(1);
					if (asn instanceof UTF8String) {
						this.rname = ((UTF8String)asn).getName();
					} else {
						this.rname= ((PrintableString)asn).getName();
					}
				} else if (exp.getTagNumber() == 0) {
					Vector vUser = exp.getComponents();
					oid = (Oid)vUser.elementAt(0);
					exp = (Explicit)vUser.elementAt(1);
					if (exp.getTagNumber() == 0) {
						this.sn = ((PrintableString)exp.getComponents().elementAt(0)).getName();
					}
				}
				i++;
			} catch (Exception e) {
			}
			/*
			 * 사용자SN
			 */
			try {
				exp = (Explicit)v.elementAt(i);
				if (exp.getTagNumber() == 0) {
					Vector vUser = exp.getComponents();
					oid = (Oid)vUser.elementAt(0);
					exp = (Explicit)vUser.elementAt(1);
					if (exp.getTagNumber() == 0) {
						this.sn = ((PrintableString)exp.getComponents().elementAt(0)).getName();
					}
				}
				i++;
			} catch (Exception e) {
			}
			/*
			 * 주체VID Information
			 */
			exp = (Explicit)v.elementAt(i);
			if (exp.getTagNumber() == 0) {
				Vector vUser = exp.getComponents();
				oid = (Oid)vUser.elementAt(0);
				exp = (Explicit)vUser.elementAt(1);
				if (exp.getTagNumber() == 0) {
					seq = (Sequence)Asn1.decode(exp.getComponent().encode());
					vUser = seq.getComponents();
					Asn1 asn = (Asn1)vUser.elementAt(0);
					if (asn instanceof UTF8String) {
						try {
							this.name = ((UTF8String)asn).getName();
						} catch (NullPointerException e) {
							this.name = "";
						}
					} else {
						this.name = ((PrintableString)asn).getName();
					}

					vUser = ((Sequence)seq.getComponents().elementAt(1)).getComponents();
					vUser = ((Sequence)vUser.elementAt(0)).getComponents();

					oid = (Oid)vUser.elementAt(0);

					seq = (Sequence)vUser.elementAt(1);
					vUser = seq.getComponents();
					this.hashAlgo = zenvetia.core.provider.oid.OID.getAlgName(((Oid)((Sequence)seq.getComponents().elementAt(0)).getComponents().elementAt(0)).getOid());
					this.VID = ((OctetString)((Explicit)vUser.elementAt(1)).getComponents().elementAt(0)).getContents();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Tag 0 holds name and optionally hash algorithm and VID; tag 4 holds a directory name whose
	 * first attribute value becomes rname. Non-Explicit input throws.
	 */
	private void parsingRNameAndVid(Object obj) throws Asn1Exception {
		Explicit exp;
		Sequence seq;
		if (obj instanceof Explicit) {
			exp = (Explicit)obj;
			if (exp.getTagNumber() == 0) {
				Oid oid = (Oid)exp.getComponents().elementAt(0);
				seq = (Sequence)((Explicit)exp.getComponents().elementAt(1)).getComponents().elementAt(0);
				Object nameValue = seq.getComponents().elementAt(0);
				if (nameValue instanceof UTF8String) {
					try {
						this.name = ((UTF8String)nameValue).getName();
					} catch (Exception e) {
						this.name = "";
					}
				}
				else if (nameValue instanceof PrintableString) {
					this.name = ((PrintableString)nameValue).getName();
				}

				// Hash algorithm and VID are read only when the inner sequence has a second
				// element, so they stay null otherwise.
				if (seq.getComponents().size() > 1) {
					seq = (Sequence)((Sequence)seq.getComponents().elementAt(1)).getComponents().elementAt(0);
					oid = (Oid)seq.getComponents().elementAt(0);
					seq = (Sequence)seq.getComponents().elementAt(1);
					this.hashAlgo = zenvetia.core.provider.oid.OID.getAlgName(((Oid)((Sequence)seq.getComponents().elementAt(0)).getComponents().elementAt(0)).getOid());
					this.VID = ((OctetString)((Explicit)seq.getComponents().elementAt(1)).getComponents().elementAt(0)).getContents();
				}
			}
		} else {
			throw new Asn1Exception(const_.S5(13669));
		}
		if (exp.getTagNumber() == 4) {
			seq = (Sequence)exp.getComponents().elementAt(0);
			Vector vUser = ((SetOf)seq.getComponents().elementAt(0)).getComponents();
			vUser = ((Sequence)vUser.elementAt(0)).getComponents();

			Object nameValue = vUser.elementAt(1);
			if (nameValue instanceof UTF8String) {
				this.rname = ((UTF8String)nameValue).getName();
			} else {
				this.rname= ((PrintableString)nameValue).getName();
			}
		}
	}

	/**
	 * 바이트 배열을 Hex데이터 형태의 문자열로 변환하는 함수
	 *
	 * @param val Hex형태의 데이터로 변환 할 바이트 배열 값
	 * @return Hex데이터 형태의 문자열로 반환
	 */
	public static String toHexString(byte[] val) {
		String string = "";
		for (int i = 0; i < val.length; i++) {
			int b = val[i];
			// Maps signed bytes to 0..255, e.g. -1 becomes 255 and prints as ff.
			if (b < 0) {
				b = b + 256;
			}
			// Values below 16 get a prefix so every byte yields two characters.
			if (b < 16) {
				string = string + const_.S5(13670) + Integer.toHexString(b);
			} else {
				string = string + Integer.toHexString(b);
			}
		}
		return string;
	}

	/**
	 * email 값이 존재하는 경우 확장된 email값을 반환하는 메소드
	 *
	 * @return email값이 없을 경우는 null값을 반환
	 */
	public String getEmail() {
		if (this.email != null) return new String(this.email);
		return null;
	}

	/**
	 * hashAlgo 값이 존재하는 경우 확장된 hashAlgo 값을 반환하는 메소드
	 *
	 * @return hashAlgo값이 없을 경우는 null값을 반환
	 */
	public String getHashAlgo() {
		if (this.hashAlgo == null) return null;
		return new String(this.hashAlgo);
	}

	/**
	 * 주체name 값이 존재하는 경우 값을 반환하는 메소드
	 *
	 * @return name 값이 없을 경우는 null값을 반환
	 */
	public String getName() {
		if (this.name == null) return null;
		return new String(this.name);
	}

	/**
	 * 사용자rname 값이 존재하는 경우 값을 반환하는 메소드
	 *
	 * @return rname 값이 없을 경우는 null값을 반환
	 */
	public String getRName() {
		if (this.rname == null) return null;
		return new String(this.rname);
	}

	/**
	 * sn 값이 존재하는 경우 값을 반환하는 메소드
	 *
	 * @return sn 값이 없을 경우는 null값을 반환
	 */
	public String getSn() {
		if (this.sn != null) return new String (this.sn);
		return null;
	}

	/**
	 * 사용자VID 값을 반환하는 메소드
	 *
	 * @return 사용자VID값이 없을 경우는 null값을 반환
	 */
	public byte[] getVID() {
		// The array itself is returned, so changes by the caller affect this object.
		return this.VID;
	}

	/**
	 * 현재 SubjectAltName의 값을 문자열 형태로 확장해서 나타낸다
	 */
	@Override
	public String toString() {
		StringBuffer sbf = new StringBuffer();
		sbf.append(const_.S5(13671));
		// Absent fields are appended as the text "null".
		sbf.append(new StringBuffer(const_.S5(13672)).append(this.email).append(const_.S5(13673)).toString());
		sbf.append(new StringBuffer(const_.S5(13672)).append(this.sn).append(const_.S5(13673)).toString());
		sbf.append(new StringBuffer(const_.S5(13672)).append(this.rname).append(const_.S5(13673)).toString());
		sbf.append(new StringBuffer(const_.S5(13672)).append(this.name).append(const_.S5(13673)).toString());
		sbf.append(new StringBuffer(const_.S5(13672)).append(this.hashAlgo).append(const_.S5(13673)).toString());
		sbf.append(new StringBuffer(const_.S5(13672)).append(this.VID == null ? null : toHexString(this.VID)).append(const_.S5(13673)).toString());
		return sbf.toString();
	}
}
