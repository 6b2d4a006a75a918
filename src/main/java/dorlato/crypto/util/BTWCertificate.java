/*
 * Wraps one X509Certificate and exposes its fields and extensions as strings and byte arrays for
 * the certificate list code. The certificate comes from the one-argument constructor or from load,
 * and every getter reads it, so one of those must run first. Extension getters fetch the DER value
 * with getExtensionValue, unwrap it, and cache the decoded result in a field. A missing extension
 * leaves the field null, so the lookup repeats on the next call. getCertPolicy builds on
 * getPolicy, which goes through parseExtension and parseAsn1Value.
 */
package dorlato.crypto.util;

import dorlato.asn1.OctetString2;
import dorlato.asn12.Validity;
import dorlato.cert.asn1.AlgorithmSpec;
import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.x509.PolicyInfo;
import dorlato.cert.asn1.KeyInfoBuilder;
import dorlato.cert.asn1.ParameterBlock;
import dorlato.util.ByteArrays;
import dorlato.util.HexUtil;

import com.stealien.const_;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.cert.X509Extension;
import java.util.Date;
import java.util.Enumeration;

public class BTWCertificate
{
	/**
	 * Set by the one-argument constructor or by load; null after the no-argument constructor until
	 * load succeeds.
	 */
	X509Certificate certificate;
	/**
	 * Lazy caches filled by the matching getters. load replaces only certificate, so any value
	 * already read here still belongs to the earlier certificate.
	 */
	byte[] subjectKeyId;
	byte[] authorityKeyId;
	byte[] thumbPrint;
	byte[] cachedBytes;
	String cachedText, aia, policy;
	byte[] vid;

	public BTWCertificate()
	{}

	public BTWCertificate(X509Certificate cert)
	{
	    certificate = cert;
	}

    /**
     * Two reads are needed because getExtensionValue returns the extension's DER encoding wrapped
     * in an OCTET STRING. The first read yields that wrapper, cast to ParameterBlock, and its
     * bytes are parsed again to get the extension's own ASN.1 object. Any IOException becomes a
     * CertPathValidatorException whose message ends with the oid.
     */
    private ASN1Element parseAsn1Value(String oid, byte[] value)
                                       throws java.security.cert.CertPathValidatorException {
      try{
        KeyInfoBuilder outer = new KeyInfoBuilder(value);
        ParameterBlock block = (ParameterBlock)outer.readObject();

        KeyInfoBuilder inner = new KeyInfoBuilder(block.getBytes());
        return inner.readObject();
      }
      catch (IOException ex){
        throw new java.security.cert.CertPathValidatorException(
            const_.S1(2891) + oid);
      }
    }

    /**
     * Returns null instead of throwing when the certificate lacks the extension, so callers must
     * check for null before casting.
     */
    private ASN1Element parseExtension(X509Extension ext, String oidString)
                  throws java.security.cert.CertPathValidatorException {
      byte[] value = ext.getExtensionValue(oidString);
      if (value == null) {
        return null;
      }
      return parseAsn1Value(oidString, value);
    }

	/**
	 * Decodes the raw extension bytes with the platform default charset and keeps the text from
	 * the first occurrence of a marker onward, dropping the bytes before it. The result is cached
	 * only when the extension exists.
	 */
	public String getAia()
	{
		if (aia == null)
		{
			if (certificate.getExtensionValue(const_.S1(2892)) != null)
			{
				aia = new String(certificate.getExtensionValue(const_.S1(2892)));
				aia = aia.substring(aia.indexOf(const_.S1(2893)));
			}
		}

		return aia;
	}

	/**
	 * Peels two layers: the outer wrapper through OctetString2, then the inner structure through
	 * Validity, whose getNotBeforeTime value is kept. The field first holds the raw extension and
	 * is then overwritten with the decoded bytes.
	 */
	public byte[] getAuthorityKeyID()
	{
		if (authorityKeyId == null)
		{
			authorityKeyId = certificate.getExtensionValue(const_.S1(2894));

			if (authorityKeyId != null)
			{
				OctetString2 one = new OctetString2(const_.S1(2895));
				one.decode(authorityKeyId);
				Validity v = new Validity(const_.S1(2896));
				v.decode((byte[]) one.getValue());
				authorityKeyId = (byte[]) v.getNotBeforeTime().getValue();
			}
		}

		return authorityKeyId;
	}

	/**
	 * Maps the policy string to a group, then the group to a display string. Groups 4 and 5 keep
	 * the initial value of displayName; an unmatched policy returns null.
	 */
	public String getCertPolicy()
	{
		String displayName = const_.S1(2934);
		String policy = getPolicy();
		int group;

		if (policy == null)
			return null;

		// Each test compares the whole getPolicy string with equals. With several policies, the
		// comma-joined text is compared as one value, not each identifier on its own.
		if (policy.equals(const_.S1(2897)) || policy.equals(const_.S1(2898)) || policy.equals(const_.S1(2899))
				|| policy.equals(const_.S1(2900)) || policy.equals(const_.S1(2901)) || policy.equals(const_.S1(2902)))
			group = 0;
		else if (policy.equals(const_.S1(2903)) || policy.equals(const_.S1(2904)) || policy.equals(const_.S1(2905))
				|| policy.equals(const_.S1(2906)) || policy.equals(const_.S1(2907)) || policy.equals(const_.S1(2908))
				|| policy.equals(const_.S1(2909)) || policy.equals(const_.S1(2910)))
			group = 1;
		else if (policy.equals(const_.S1(2911)) || policy.equals(const_.S1(2912)) || policy.equals(const_.S1(2913))
				|| policy.equals(const_.S1(2914)))
			group = 2;
		else if (policy.equals(const_.S1(2915)) || policy.equals(const_.S1(2916)) || policy.equals(const_.S1(2917))
				|| policy.equals(const_.S1(2918)))
			group = 3;
		else if (policy.equals(const_.S1(2919)) || policy.equals(const_.S1(2920)) || policy.equals(const_.S1(2921))
				|| policy.equals(const_.S1(2922)) || policy.equals(const_.S1(2923)))
			group = 4;
		else if (policy.equals(const_.S1(2924)) || policy.equals(const_.S1(2925)))
			group = 5;
		else if (policy.equals(const_.S1(2926)))
			group = 6;
		else if (policy.equals(const_.S1(2927)))
			group = 7;
		else if (policy.equals(const_.S1(2928)))
			group = 8;
		else if (policy.equals(const_.S1(2929)))
			group = 9;
		else if (policy.equals(const_.S1(2930)))
			group = 10;
		else if (policy.equals(const_.S1(2931)))
			group = 11;
		else if (policy.equals(const_.S1(2932)))
			group = 12;
		else if (policy.equals(const_.S1(2933)))
			group = 20;
		else
			group = -1;

		// Adding a policy to an existing group needs only a condition above. A new group also
		// needs a case here, or it falls to default and returns null.
		switch (group)
		{
			case 0:
				displayName = const_.S1(2945);
				break;
			case 1:
				displayName = const_.S1(2944);
				break;
			case 2:
				displayName = const_.S1(2943);
				break;
			case 3:
				displayName = const_.S1(2942);
				break;
			case 4:
			case 5:
				break;
			case 6:
				displayName = const_.S1(2941);
				break;
			case 7:
				displayName = const_.S1(2940);
				break;
			case 8:
				displayName = const_.S1(2939);
				break;
			case 9:
				displayName = const_.S1(2938);
				break;
			case 10:
				displayName = const_.S1(2937);
				break;
			case 11:
				displayName = const_.S1(2936);
				break;
			case 12:
				displayName = const_.S1(2935);
				break;
			case 20:
				displayName = const_.S1(2946);
				break;
			default:
				displayName = null;
				break;
		}

		return displayName;
	}

	/*
	 * Get CRL Distribution Point
	 */
	public String getCrlDistPoint()
	{
	    // Searches from the end for a marker in the raw extension and returns everything from four
	    // bytes before that match, decoded with the default charset. For example, a match at index
	    // 20 yields the text from byte 16 to the end. A match at index 5 or below, no match, or no
	    // extension all give an empty string, not null.
	    byte[] crlExtensionVal = this.certificate.getExtensionValue(const_.S1(2947));
	    byte[] acpStr = const_.S1(2948).getBytes();
	    String dis = "";
	    
	    if(crlExtensionVal != null)
	    {
	        int index = ByteArrays.lastIndexOf(crlExtensionVal, acpStr);
	        
	        if(index != -1)
	        {
	            if(index > 5)
	            {
	                byte[] urlByte = ByteArrays.copyFrom(crlExtensionVal, index-4);
	                dis = new String(urlByte);
	            }
	        }
	    }
	    
	    return dis;
	}
	
	public byte[] getEncoded()
	{
		byte[] encoded = null;

		// Any encoding failure is swallowed and reported as null.
		try
		{
			encoded = certificate.getEncoded();
		}
		catch (Exception e)
		{}

		return encoded;
	}

	public String getIssuerDN()
	{
		return certificate.getIssuerDN().toString();
	}

	/**
	 * Walks the key usage flags from the certificate and joins the name of each set bit with a
	 * separator. Returns an empty string when the certificate has no key usage extension.
	 */
	public String getKeyUsage()
	{
		boolean[] boolArr = certificate.getKeyUsage();
		String str = "";

		if (boolArr == null)
			return str;

		// Each loop pass handles one bit, so the joined text follows the bit index from 0 upward
		// even though the cases are listed from 8 down. Set bits above index 8 match no case and
		// are skipped.
		for (int i = 0; i < boolArr.length; i++)
		{
			if (boolArr[i])
			{
				switch (i)
				{
					case 8:
						// The separator is added only once something has been appended, so a
						// single set bit gives no separator.
						if (str != "")
							str += const_.S1(2949);

						str += const_.S1(2950);
						break;

					case 7:
						if (str != "")
							str += const_.S1(2949);

						str += const_.S1(2951);
						break;

					case 6:
						if (str != "")
							str += const_.S1(2949);

						str += const_.S1(2952);
						break;

					case 5:
						if (str != "")
							str += const_.S1(2949);

						str += const_.S1(2953);
						break;

					case 4:
						if (str != "")
							str += const_.S1(2949);

						str += const_.S1(2954);
						break;

					case 3:
						if (str != "")
							str += const_.S1(2949);

						str += const_.S1(2955);
						break;

					case 2:
						if (str != "")
							str += const_.S1(2949);

						str += const_.S1(2956);
						break;

					case 0:
						if (str != "")
							str += const_.S1(2949);

						str += const_.S1(2958);
						break;

					case 1:
						if (str != "")
							str += const_.S1(2949);

						str += const_.S1(2957);
						break;
				}
			}
		}

		return str;
	}

	public Date getNotAfter()
	{
		return certificate.getNotAfter();
	}

	public Date getNotBefore()
	{
		return certificate.getNotBefore();
	}

	public String getPolicy()
	{
		// Only a non-null result is cached; a certificate without the extension is checked again
		// on each call.
		if (policy != null)
			return policy;

		if (certificate.getExtensionValue(const_.S1(2959)) != null)
		{
			try
			{
				ASN1Sequence2 sequence = (ASN1Sequence2) parseExtension(certificate, const_.S1(2959));
				Enumeration enumeration = sequence.getEntries();
				AlgorithmSpec oid;

				// Joins the identifiers in certificate order with commas, e.g. two policies give
				// "id1,id2".
				while (enumeration.hasMoreElements())
				{
					oid = PolicyInfo.getInstance(enumeration.nextElement()).getPolicyIdentifier();

					if (policy == null)
						policy = oid.getId();
					else
						policy += ("," + oid.getId());
				}
			}
			catch (java.security.cert.CertPathValidatorException e)
			{
				// The parse error is printed and the method returns null.
				e.printStackTrace();
			}
		}

		return policy;
	}

	public byte[] getPublicKey()
	{
		return certificate.getPublicKey().getEncoded();
	}

	public BigInteger getSerialNumber()
	{
		return certificate.getSerialNumber();
	}

	public String getSigAlgName()
	{
		return certificate.getSigAlgName();
	}

	public String getSubjectDN()
	{
		return certificate.getSubjectDN().toString();
	}

	public byte[] getSubjectKeyID()
	{
		if (subjectKeyId == null)
		{
			// Unwraps one layer with OctetString2 and overwrites the field with the decoded value.
			subjectKeyId = certificate.getExtensionValue(const_.S1(2960));

			if (subjectKeyId != null)
			{
				OctetString2 one = new OctetString2(const_.S1(2961));
				one.decode(subjectKeyId);
				subjectKeyId = (byte[]) one.getValue();
			}
		}

		return	(subjectKeyId);
	}

	/**
	 * SHA-1 over the full DER encoding, computed with the DorlatoJCE provider. On failure it stays
	 * null and the next call tries again.
	 */
	public byte[] getThumbPrint()
	{
		if (thumbPrint == null)
		{
			try
			{
				byte[] bytes = certificate.getEncoded();
				MessageDigest md = MessageDigest.getInstance("SHA-1", "DorlatoJCE");
				md.update(bytes);
				thumbPrint = md.digest();
			}
			catch (Exception e)
			{
			    e.printStackTrace();
			}
		}

		return thumbPrint;
	}

	public int getVersion()
	{
		return certificate.getVersion();
	}

	public byte[] getVid()
	{
		if (vid != null)
			return vid;

		// A missing extension or a failed match leaves vid null, so the search repeats on the next
		// call.
		byte[] rawExtension = certificate.getExtensionValue(const_.S1(2962));

		if (rawExtension != null)
		{
			int start = ByteArrays.indexOf(rawExtension, HexUtil.fromHex(const_.S1(2963)));
			// length byte sits at a fixed offset from the match, the value follows it
			if (start >= 0 && start + 11 <= rawExtension.length)
			{
				// Example: a match at index 3 reads the length from byte 13 and copies from byte
				// 14 up to 14 plus that length. The byte is signed, so a length byte of 0x80 or
				// above is negative and rejected.
				byte len = rawExtension[start + 10];
				int offset = start + 11;
				if (len >= 0 && len + offset <= rawExtension.length)
					vid = ByteArrays.copyRange(rawExtension, offset, len + offset);
			}
		}

		return	(vid);
	}

	public void load(InputStream inputStream) throws CertificateException
	{
		// The certificate type comes from a constant. On success the parsed certificate replaces
		// any earlier one; a CertificateException from bad input propagates and leaves certificate
		// unchanged.
		CertificateFactory cf = CertificateFactory.getInstance(const_.S1(2964));
		final X509Certificate x509certificate =  (X509Certificate)cf.generateCertificate(inputStream);
		certificate = x509certificate;
	}

	public void load(String certPath) throws CertificateException, IOException
	{
		FileInputStream fis  = new FileInputStream (certPath);
		load(fis);
		fis.close();
	}
}
