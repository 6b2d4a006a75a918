package zenvetia.core.crypto.x509.ext;

import static org.junit.Assert.assertEquals;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.CertificatePolicies;
import org.bouncycastle.asn1.x509.DisplayText;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.asn1.x509.PolicyQualifierId;
import org.bouncycastle.asn1.x509.PolicyQualifierInfo;
import org.bouncycastle.asn1.x509.UserNotice;
import org.junit.Test;

import zenvetia.core.crypto.asn1.Asn1;

public class CertificatePolicyTest {
	private static final String CPS = "http://example.com/cps";

	private static CertificatePolicy policy(ASN1Encodable... qualifiers) throws Exception {
		PolicyInformation info = new PolicyInformation(new ASN1ObjectIdentifier("1.2.3.4"), new DERSequence(qualifiers));
		byte[] der = new Extension(Extension.certificatePolicies, false,
				new CertificatePolicies(info).getEncoded()).getEncoded();
		return new CertificatePolicy(Asn1.decode(der));
	}

	@Test
	public void readsAPolicyWithOnlyACpsUri() throws Exception {
		assertEquals(CPS, policy(new PolicyQualifierInfo(CPS)).getCPSUri());
	}

	@Test
	public void readsABmpStringUserNotice() throws Exception {
		String text = "\uc548\ub0b4 notice";
		UserNotice notice = new UserNotice(null, new DisplayText(DisplayText.CONTENT_TYPE_BMPSTRING, text));
		CertificatePolicy p = policy(new PolicyQualifierInfo(CPS),
				new PolicyQualifierInfo(PolicyQualifierId.id_qt_unotice, notice));
		assertEquals(text, p.getUserNotice());
	}
}
