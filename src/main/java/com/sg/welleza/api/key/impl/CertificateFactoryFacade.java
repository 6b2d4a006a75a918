/*
 * Builds an SGCertificate from DER or PEM bytes, choosing the concrete factory from the
 * certificate's own content. engineGenerateCertificate converts PEM to DER first.
 * getCertificateType then reads the public-key algorithm OID and, if that does not match, a name
 * from the TBS certificate, and returns a type string. getCertificateFactorySPI maps that string
 * to the NPKI or GPKI factory, which builds the certificate.
 */
package com.sg.welleza.api.key.impl;

import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DERTaggedObject;
import com.ellazo.security.asn1.x509.SubjectPublicKeyInfo;
import com.ellazo.security.asn1.x509.X509Name;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.CertificateFactorySPI;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.common.util.Base64;
import com.sg.welleza.common.util.StringUtils;
import com.stealien.const_;

import java.io.IOException;
import java.security.cert.X509Certificate;

public class CertificateFactoryFacade implements CertificateFactorySPI
{
	/**
	 * Only two type strings are accepted. Any other raises IllegalArgumentException, which
	 * engineGenerateCertificate does not catch.
	 */
	private CertificateFactorySPI getCertificateFactorySPI(String certType) {
		if(certType.equals(const_.S4(10573))) {
			return new NPKICertificateFactory();
		} else if(certType.equals(const_.S4(10574))) {
			return new GPKICertificateFactory();
		} else {
			throw new IllegalArgumentException(certType+const_.S4(10575));
		}
	}

	private String getType(String subjectDN) {
		// The DN is upper-cased before the search, so either marker matches in any letter case and
		// yields the first type.
		if(subjectDN.toUpperCase().indexOf(const_.S4(10576))!=-1 || subjectDN.toUpperCase().indexOf(const_.S4(10577))!=-1) {
			return const_.S4(10579);
		} else {
			return const_.S4(10578);
		}
	}

	private String getType(X509Certificate cert) {
		String algorithm = cert.getPublicKey().getAlgorithm();
		if(algorithm.equals(const_.S4(10580))) {
			return const_.S4(10581);
		} else if(algorithm.equals(const_.S4(10582))) {
			return const_.S4(10583);
		} else {
			return getType(cert.getIssuerDN().getName());
		}
	}

    private boolean isDER(byte[] certData)
    {
        boolean isDer       = true;
        byte[]  header      = new byte[27];
        // Input shorter than 27 bytes makes arraycopy throw an index exception. The data counts as
        // PEM only when all 27 leading bytes equal the fixed header.
        System.arraycopy(certData, 0, header, 0, 27);

        if(StringUtils.equalsBinData(header, const_.S4(10584).getBytes()))
        {
            isDer = false;
        }

        return isDer;
    }

	@Override
	public SGCertificate engineGenerateCertificate(byte[] derOrPem) throws SGCryptoException
	{
		byte[] der;

		//DER 인지 판단하여 DER로 변경 한다.
		if(!isDER(derOrPem))
		{
		    // Line breaks are removed before cutting between the two markers, so Base64 receives
		    // one continuous body.
		    String str = StringUtils.delCRLF(new String(derOrPem));
            str = StringUtils.substring(str, const_.S4(10585), const_.S4(10586));
            der = Base64.decode(str);
		}
		else
		{
			der = derOrPem;
		}

		try
        {
            return getCertificateFactorySPI(
                    getCertificateType(der)
            		).engineGenerateCertificate(der);
        }
        catch (IOException e)
        {
            // Only IOException from ASN.1 parsing is wrapped. IllegalArgumentException and cast
            // failures pass through unchanged.
            throw new SGCryptoException(e);
        }
	}

	String getCertificateType(byte[] der) throws IOException {
		ASN1Sequence sqn = ASN1Sequence.getInstance(ASN1Object.fromByteArray(der));

		// An X.509 certificate is a three-element sequence: the TBS certificate, the signature
		// algorithm and the signature value.
		if(sqn.size()!=3) {
			throw new IllegalArgumentException(const_.S4(10589));
		}

		ASN1Sequence tbsCert = (ASN1Sequence)sqn.getObjectAt(0);
		// without the explicit version tag every field sits one position earlier
		int offset=0;
		// Example: a v3 certificate carries the [0] tag, so subjectPublicKeyInfo is read at index
		// 6. A v1 certificate lacks the tag, so it is read at index 5.
		if(!(tbsCert.getObjectAt(0) instanceof DERTaggedObject)) offset = -1;

		SubjectPublicKeyInfo info = SubjectPublicKeyInfo.getInstance(tbsCert.getObjectAt(6 + offset));
		String oid = info.getAlgorithmId().getObjectId().getId();
		if(oid.equals(const_.S4(10587))) {
			return const_.S4(10588);
		}

		// In the X.509 TBS layout, index 3 plus offset is the issuer name. Its string form is
		// passed to the marker test in getType.
		return getType(X509Name.getInstance(tbsCert.getObjectAt(3 + offset)).toString(true, X509Name.DefaultSymbols));
	}
}
