/*
 * Builds and checks the signer records of PKCS#7 signed data for subclasses of SGPKCS7Data.
 * getSignerInfo either wraps a signature the caller already has or signs a new set of contentType,
 * messageDigest and signingTime attributes, and can pass the signature through a block cipher.
 * verifySign walks the SignerInfo entries, finishes the caller's digesters to check each
 * messageDigest attribute, and gets the signer certificate from findCertificate, which searches
 * the embedded set first and customSignerCerts second. A failed check throws SGPkcs7Exception, so
 * a normal return means no entry failed.
 */
package com.sg.welleza.api.pkcs7;

import com.ellazo.logging.Logger;
import com.ellazo.logging.LoggerFactory;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Set;
import com.ellazo.security.asn1.DEREncodableVector;
import com.ellazo.security.asn1.DERNull;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.DEROctetString;
import com.ellazo.security.asn1.DERSet;
import com.ellazo.security.asn1.DERUTCTime;
import com.ellazo.security.asn1.cms.CMSObjectIdentifiers;
import com.ellazo.security.asn1.cms.IssuerAndSerialNumber;
import com.ellazo.security.asn1.cms.SignerIdentifier;
import com.ellazo.security.asn1.cms.SignerInfo;
import com.ellazo.security.asn1.crmf.AttributeTypeAndValue;
import com.ellazo.security.asn1.pkcs.PKCSObjectIdentifiers;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;
import com.ellazo.security.asn1.x509.SubjectKeyIdentifier;
import com.ellazo.security.asn1.x509.SubjectPublicKeyInfo;
import com.ellazo.security.asn1.x509.X509Name;
import com.ellazo.security.util.OID;
import com.sg.welleza.api.crypto.SGBlockCipher;
import com.sg.welleza.api.crypto.SGMessageDigest;
import com.sg.welleza.api.crypto.SGSignVerifier;
import com.sg.welleza.api.crypto.SGSigner;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGPkcs7Exception;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.sg.welleza.api.key.SGPrivateKey;
import com.stealien.const_;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SignedDataCommon extends SGPKCS7Data
{
	private static Logger log = LoggerFactory.getInstance().getLogger(SignedDataCommon.class);

	/** 인증서 집합 외에 추가로 검색할 서명자 인증서 */
	protected SGCertificate[] customSignerCerts	= null;

	/**
	 * Sign 대상 인증서를 찾음
	 *
	 * @param certs 인증서집합
	 * @param issuerAndSerialNumber SignerInfo의 SignerIdentifier값
	 * @return sender 인증서
	 */
	private SGCertificate findCertificate(ASN1Set certs, IssuerAndSerialNumber issuerAndSerialNumber) throws SGCryptoException
	{
		SGCertificate cert;

		// Both this name and each candidate's issuer DN are upper-cased, so the match ignores
		// letter case but still needs both sides to render the name as the same text.
		String issuerNameText = issuerAndSerialNumber.getName().toString(true).toUpperCase();
		BigInteger serialNumber = issuerAndSerialNumber.getSerialNumber().getValue();

		// 인증서의 issuerName/SerialNumber 비교
		if (certs !=null && certs.getObjects() !=null)
		{
			// Each embedded certificate is decoded again from its DER bytes on every call, and the
			// first one that matches both issuer and serial is returned, so later duplicates are
			// never reached.
			Enumeration certList = certs.getObjects();
			while (certList.hasMoreElements())
			{
				cert = SGCertificateFactory.getInstance().generateCertificate(((ASN1Object)certList.nextElement()).getDEREncoded());
				if (cert.getIssuerDN().toUpperCase().equals(issuerNameText) &&
				    serialNumber.compareTo(new BigInteger(cert.getSerialNumber())) == 0)
					return cert;
			}
		}
		// The extra certificates are searched only when nothing in the embedded set matched;
		// entries with a null issuer DN or serial number are skipped.
		if (customSignerCerts != null)
		{
			for (int i=0; i < customSignerCerts.length; i++)
			{
				cert = customSignerCerts[i];
				if (cert.getIssuerDN() == null || !cert.getIssuerDN().toUpperCase().equals(issuerNameText))
					continue;
				if (cert.getSerialNumber() == null || serialNumber.compareTo(new BigInteger(cert.getSerialNumber())) != 0)
					continue;
				return cert;
			}
		}
		return null;
	}

	/**
	 * Sign 대상 인증서를 찾음
	 *
	 * @param keyIdentifier SignerInfo의 SignerIdentifier 중 SubjectKeyIdentifier 값
	 * @return sender 인증서
	 */
	private SGCertificate findCertificate(ASN1Set certs, SubjectKeyIdentifier keyIdentifier) throws SGCryptoException
	{
		SGCertificate cert;

		byte[] ski = keyIdentifier.getKeyIdentifier();
		if (certs !=null && certs.getObjects() !=null)
		{
			Enumeration certList = certs.getObjects();
			while (certList.hasMoreElements())
			{
				cert = SGCertificateFactory.getInstance().generateCertificate(((ASN1Object)certList.nextElement()).getDEREncoded());
				// Embedded certificates are matched on the subject key identifier from their
				// extensions, compared byte for byte.
				if (Arrays.equals(ski, cert.getExtension().getSubjectKeyIdentifier()))
				{
					return cert;
				}
			}
		}
		if (customSignerCerts != null)
		{
			for (int i=0; i < customSignerCerts.length; i++)
			{
				cert = customSignerCerts[i];
				byte[] subjSki;
				try
				{
					// For type "RAW" the encoding is parsed as a bare SubjectPublicKeyInfo and the
					// identifier is the SHA-1 digest of its public key bits, the same derivation
					// getSignerInfo uses when it builds an octet-string SignerIdentifier.
					subjSki = cert.getType().equals("RAW") ? (new SGMessageDigest("SHA1")).digest(
						SubjectPublicKeyInfo.getInstance(ASN1Object.fromByteArray(cert.getEncoded())).getPublicKeyData().getBytes()) :
						cert.getExtension().getSubjectKeyIdentifier();
				}
				catch (IOException ex)
				{
					throw new SGCryptoException(const_.S4(10860), ex);
				}
				if (Arrays.equals(ski, subjSki))
				{
					return cert;
				}
			}
		}
		return null;
	}

	/**
	 * Returns a new array holding size bytes of org from offset; a negative size fails at
	 * allocation, and a range past org's end (offset 4 and size 8 need org.length of at least 12)
	 * makes arraycopy throw IndexOutOfBoundsException.
	 */
	public byte[] copyBytes(byte[] org, int offset, int size)
	{
		byte[] r = new byte[size];
		System.arraycopy(org, offset, r, 0, size);
		return r;
	}

	protected SGCertificate findCertificate(ASN1Set certs, SignerInfo signerInfo) throws SGCryptoException
	{
		// In the CMS SignerIdentifier choice, the tagged form is subjectKeyIdentifier and the
		// untagged form is issuerAndSerialNumber, so the tag decides which lookup runs.
		if (signerInfo.getSID().isTagged())
			return findCertificate(certs, SubjectKeyIdentifier.getInstance(signerInfo.getSID().getId()));
		else
			return findCertificate(certs, IssuerAndSerialNumber.getInstance(signerInfo.getSID().getId()));
	}

	/**
	 * CertificateSet에서 주어진 IssuerAndSerialNumber와 일치하는 인증서를 찾는다
	 */
	protected SGCertificate getCertificate(ASN1Set certSet, IssuerAndSerialNumber ias) throws SGPkcs7Exception
	{
		// Searches only the given set, which must not be null, and compares whole
		// IssuerAndSerialNumber structures built from each certificate's X.509 issuer and serial
		// rather than upper-cased name text; null means no match.
		Enumeration certs = certSet.getObjects();

		try
		{
			while (certs.hasMoreElements())
			{
				SGCertificate cert =
					SGCertificateFactory.getInstance().generateCertificate(((ASN1Object)certs.nextElement()).getDEREncoded());
				IssuerAndSerialNumber casn = new IssuerAndSerialNumber(
					(X509Name)cert.getX509Certificate().getIssuerDN(),
					cert.getX509Certificate().getSerialNumber());

				if (ias.equals(casn))
					return cert;
			}
		}
		catch (SGCryptoException ex)
		{
			throw new SGPkcs7Exception(ex);
		}
		return null;
	}

	/**
	 * 주어진 각 해쉬 계산기의 해쉬값을 같은 키로 돌려준다.
	 */
	protected Map getDigestValues(Map digesterList)
	{
		// Each digester is finished with digest() and its value is stored under the caller's key;
		// verifySign later looks these up by the name that OID.getAlgName gives for an entry's
		// digest algorithm.
		HashMap digestList = new HashMap();

		Iterator ids = digesterList.keySet().iterator();
		while (ids.hasNext())
		{
			String id = (String)ids.next();
			SGMessageDigest dig =(SGMessageDigest)digesterList.get(id);
			digestList.put(id, dig.digest());
		}
		return digestList;
	}

	/**
	 * 서명값을 계산하여 <code>SignerInfo</code>를 구성한다.
	 * @param kek 서명값에 적용할 암호기. <code>null</code>이면 적용하지 않는다.
	 * @param senderCert 서명하는 사용자 인증서
	 * @param senderKey 서명생성에 사용할 개인키
	 * @param digestID 메시지 해쉬값 계산에 사용된 알고리즘
	 * @param digestValue 메시지 해쉬값.<code>digest</code>가 <code>null</code>이 아니면 사용하지 않는다.
	 * @param digest 미리 계산된 서명값<br>
	 *	<code>null</code>이면 authenticatedAttributes를 구성하여 서명값을 생성한다.
	 * @return 구성된 SignerInfo
	 * @throws SGPkcs7Exception
	 */
	protected SignerInfo getSignerInfo(SGBlockCipher kek,
		SGCertificate senderCert, SGPrivateKey senderKey,
		String digestID, byte[] digestValue, byte[] digest) throws SGPkcs7Exception
	{
		SignerIdentifier	id;

		// SignerIdentifier
		if (senderCert.getType().equalsIgnoreCase(const_.S4(10861)))
		{
			try
			{
				byte[] pubKey =
				SubjectPublicKeyInfo.getInstance(ASN1Object.fromByteArray(senderCert.getEncoded())).getPublicKeyData().getBytes();
				SGMessageDigest dig = new SGMessageDigest("SHA1");
				id = new SignerIdentifier(new DEROctetString(dig.digest(pubKey)));
			}
			catch (SGCryptoException ex)
			{
				throw new SGPkcs7Exception(ex); 
			}
			catch (IOException ex)
			{
				throw new SGPkcs7Exception(const_.S4(10862), ex);
			}
		}
		else
		{
			id = new SignerIdentifier(P7Utillities.getIssuerAndSerialNumber(senderCert));
		}
		String keyAlgID = senderCert.getKeyAlgorithm();

		// The digest algorithm is written with explicit NULL parameters, and its OID comes from
		// the algorithm name through OID.getAlgOid.
		AlgorithmIdentifier digestAlgID = new AlgorithmIdentifier(
			new DERObjectIdentifier(OID.getAlgOid(digestID)), new DERNull());

		// With digest null, a signature is made here over new signed attributes; otherwise digest
		// is taken as a finished signature, stored without attributes, and digestValue is ignored.
		if (digest == null)
		{
			ASN1Set signedAttrs;

			// authenticatedAttributes
			DEREncodableVector attributes = new DEREncodableVector();

			// contentType
			attributes.add(new AttributeTypeAndValue(PKCSObjectIdentifiers.pkcs_9_at_contentType,
				new DERSet(CMSObjectIdentifiers.data)));
			// messageDigest
			attributes.add(new AttributeTypeAndValue(PKCSObjectIdentifiers.pkcs_9_at_messageDigest,
				new DERSet(new DEROctetString(digestValue))));
			// signingTime
			attributes.add(new AttributeTypeAndValue(PKCSObjectIdentifiers.pkcs_9_at_signingTime,
				new DERSet(new DERUTCTime(new Date()))));

			// The signature covers the DER encoding of this set, and verifySign feeds those same
			// encoded bytes to its verifier.
			signedAttrs = new DERSet(attributes);

			byte[] signedData = null;
			try
			{
				// The signature algorithm name is the digest name, "with", then the key algorithm,
				// so "SHA256" and "RSA" give "SHA256withRSA".
				SGSigner sig = new SGSigner(digestID+"with"+keyAlgID);
				sig.init(senderKey, senderCert);
				sig.update(signedAttrs.getDEREncoded());
				signedData = sig.sign();
			}
			catch (Exception ex)
			{
				// Any failure while signing is reported under one message, with the cause
				// attached.
				throw new SGPkcs7Exception(const_.S4(10864), new Object[] {const_.S4(10863)}, ex);
			}

			try
			{
				// With a kek, the signature is encrypted before it is stored, so verifySign must
				// be given a matching cipher to decrypt it.
				if (kek != null)
					signedData = kek.doFinal(signedData);

				return new SignerInfo(id, digestAlgID, signedAttrs,
					new AlgorithmIdentifier(new DERObjectIdentifier(OID.getAlgOid(keyAlgID)), new DERNull()),
					new DEROctetString(signedData), null);
			}
			catch (SGCryptoException ex)
			{
				throw new SGPkcs7Exception(ex);
			}
		}
		else
		{
			try
			{
				if (kek != null)
					digest = kek.doFinal(digest);
				return new SignerInfo(id, digestAlgID, null,
					new AlgorithmIdentifier(new DERObjectIdentifier(OID.getAlgOid(keyAlgID)), new DERNull()),
					new DEROctetString(digest), null);
			}
			catch (SGCryptoException ex)
			{
				throw new SGPkcs7Exception(ex);
			}
		}
	}

	/**
	 * 서명 검증
	 */
	protected void verifySign(SGBlockCipher kek, Map digestList, Map signers, ASN1Set cert,
		ASN1Set signerInfoSet) throws SGPkcs7Exception
	{
		// Every failure below is reported with this one message, so a caller cannot tell which
		// check failed.
		String errMsg = const_.S4(10865);
		// 해쉬값 계산
		Map digestValueList = getDigestValues(digestList);

		// 서명검증
		Enumeration signerInfoList = signerInfoSet.getObjects();
		while (signerInfoList.hasMoreElements())
		{
			SignerInfo signerInfo = SignerInfo.getInstance(signerInfoList.nextElement());
			try
			{
				// Entries without signed attributes use a verifier the caller prepared in signers,
				// keyed by the entry's IssuerAndSerialNumber; only the signature, decrypted with
				// kek when one is given, is passed to it, so the verifier must already hold the
				// content.
				if (signerInfo.getAuthenticatedAttributes() == null)
				{
					SGSignVerifier verifier;

					verifier = (SGSignVerifier)signers.get(IssuerAndSerialNumber.getInstance(signerInfo.getSID().getId()));
					if (verifier == null ||
						!verifier.verify(kek == null ? signerInfo.getEncryptedDigest().getOctets() :
							kek.doFinal(signerInfo.getEncryptedDigest().getOctets())))
					{
						throw new SGPkcs7Exception(errMsg);
					}
				}
				else
				{
					// messageDigest 속성값과 계산된 해쉬값 비교
					byte[] digest = null;
					// When several messageDigest attributes appear, the last one read is the one
					// compared.
					Enumeration attributes = signerInfo.getAuthenticatedAttributes().getObjects();
					while (attributes.hasMoreElements())
					{
						AttributeTypeAndValue attr = AttributeTypeAndValue.getInstance(attributes.nextElement());
						if (attr.getType().equals(PKCSObjectIdentifiers.pkcs_9_at_messageDigest))
						{
							digest =
								DEROctetString.getInstance(DERSet.getInstance(attr.getValue()).getObjectAt(0)).getOctets();
						}
					}
					// The expected hash is looked up by the name of this entry's digest algorithm;
					// if no digester was registered under that name the lookup is null,
					// Arrays.equals returns false, and the entry fails.
					if (digest == null || !Arrays.equals(((byte[])digestValueList.get(OID.getAlgName(
							signerInfo.getDigestAlgorithm().getObjectId().getId()))), digest))
					{
						throw new SGPkcs7Exception(errMsg);
					}

					String algName = OID.getAlgName(signerInfo.getDigestEncryptionAlgorithm().getObjectId().getId());
					boolean kekApplied = false;
					// A name that already contains "with" (any case) is used as is; a bare "RSA"
					// with digest "SHA1" becomes "SHA1withRSA".
					if (algName.toUpperCase().indexOf("WITH") < 0)
						algName = OID.getAlgName(signerInfo.getDigestAlgorithm().getObjectId().getId())+"with"+algName;

					SGSignVerifier verifier = new SGSignVerifier(algName);

					// The verifier checks the same DER-encoded attributes that getSignerInfo
					// signed, using the certificate found by the SID.
					verifier.init(findCertificate(cert, signerInfo));
					verifier.update(signerInfo.getAuthenticatedAttributes().getDEREncoded());
					boolean valid = false;
					try
					{
						// With a kek, the decrypted signature is tried first; if that throws, the
						// raw stored bytes are verified instead and kekApplied records that this
						// try was made, so both encrypted and plain signatures are accepted.
						valid = verifier.verify(kek == null ? signerInfo.getEncryptedDigest().getOctets() :
							kek.doFinal(signerInfo.getEncryptedDigest().getOctets()));
					}
					catch (Exception kekEx)
					{
						if (kek != null)
						{
							valid = verifier.verify(signerInfo.getEncryptedDigest().getOctets());
							kekApplied = true;
						}
					}
					// If the decrypted try returned false without throwing, the raw bytes are
					// given one more chance.
					if (kek != null && !valid && !kekApplied)
					{
						valid = verifier.verify(signerInfo.getEncryptedDigest().getOctets());
					}
					if (!valid)
						throw new SGPkcs7Exception(errMsg);
				}
			}
			catch (SGPkcs7Exception ex)
			{
				// An SGPkcs7Exception is rethrown as is; any other exception is wrapped with
				// errMsg and keeps its cause.
				throw ex;
			}
			catch (Exception ex)
			{
				throw new SGPkcs7Exception(errMsg, ex);
			}
		}
		// Reached only when no entry failed, including when the set has no entries.
		if (log.isDebugEnabled()) log.debug(const_.S4(10866));
	}
}
