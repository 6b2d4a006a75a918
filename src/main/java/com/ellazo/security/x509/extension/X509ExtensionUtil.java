package com.ellazo.security.x509.extension;

import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1OctetString;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.x509.X509Name;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** Reads certificate extensions into plain values. */
public class X509ExtensionUtil {

	/**
	 * The subjectAltName entries, each a list of its GeneralName tag (Integer) and value:
	 * otherName, x400Address and ediPartyName as their ASN1Sequence; the IA5String names as a
	 * String; directoryName as its DN string; iPAddress as its octets; registeredID as the OID
	 * string. Empty when the certificate has no subjectAltName.
	 */
	public static Collection getSubjectAlternativeNames(X509Certificate cert) throws CertificateParsingException {
		List<List<Object>> names = new ArrayList<List<Object>>();
		// This is the subjectAltName OID. getExtensionValue returns the DER OCTET STRING that
		// wraps the extension value.
		byte[] ext = cert.getExtensionValue("2.5.29.17");
		if (ext == null) {
			return names;
		}
		try {
			// Two layers are removed: first the OCTET STRING is unwrapped, then its contents are
			// parsed as the GeneralNames SEQUENCE.
			ASN1Sequence seq = ASN1Sequence.getInstance(
					ASN1Object.fromByteArray(ASN1OctetString.getInstance(ASN1Object.fromByteArray(ext)).getOctets()));
			for (int i = 0; i < seq.size(); i++) {
				ASN1TaggedObject t = ASN1TaggedObject.getInstance(seq.getObjectAt(i));
				Object value;
				switch (t.getTagNo()) {
				case 0:
				case 3:
				case 5:
					// These are implicitly tagged, so the tag replaces the SEQUENCE tag (false
					// means not explicit).
					value = ASN1Sequence.getInstance(t, false);
					break;
				case 1:
				case 2:
				case 6:
					value = new String(ASN1OctetString.getInstance(t, false).getOctets(), StandardCharsets.US_ASCII);
					break;
				case 4:
					// directoryName is explicitly tagged because Name is a CHOICE; getObject gives
					// the inner Name.
					value = X509Name.getInstance(t.getObject()).toString();
					break;
				case 8:
					// registeredID is implicitly tagged, so only the OID content octets arrive and
					// the 0x06 tag and length are put back. For example, 3 content bytes give 06
					// 03 c0 c1 c2.
					byte[] c = ASN1OctetString.getInstance(t, false).getOctets();
					byte[] oid = new byte[c.length + 2];
					oid[0] = 0x06;
					oid[1] = (byte) c.length;
					System.arraycopy(c, 0, oid, 2, c.length);
					value = ((DERObjectIdentifier) ASN1Object.fromByteArray(oid)).getId();
					break;
				default:
					// iPAddress (tag 7) and any other tag are returned as raw octets.
					value = ASN1OctetString.getInstance(t, false).getOctets();
				}
				// A fixed-size two-element list, with the tag first and the value second.
				names.add(Arrays.asList(new Object[] { Integer.valueOf(t.getTagNo()), value }));
			}
		} catch (IOException e) {
			// Malformed encodings, whether caught by the parser or by getInstance, become
			// CertificateParsingException.
			throw new CertificateParsingException(e.getMessage());
		} catch (IllegalArgumentException e) {
			throw new CertificateParsingException(e.getMessage());
		}
		return names;
	}
}
