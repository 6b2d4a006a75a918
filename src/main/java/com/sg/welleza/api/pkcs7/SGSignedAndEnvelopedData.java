/*
 * Decrypts and checks a PKCS#7 signed-and-enveloped message for one recipient, in attached or
 * detached mode. The recipient's private key unwraps the session key; a block cipher then decrypts
 * the content, and each plaintext chunk is fed to per-algorithm digesters and per-signer
 * verifiers. The init methods must run first, since they store the recipient certificate, key and
 * mode. In attached mode, update only buffers the encoded message and doFinal does the whole
 * decode. In detached mode, setDetachedData decodes the structure, update streams the ciphertext,
 * and doFinal finishes; both modes end in verifySign.
 */
package com.sg.welleza.api.pkcs7;

import com.ellazo.logging.Logger;
import com.ellazo.logging.LoggerFactory;
import com.ellazo.security.asn1.ASN1Set;
import com.ellazo.security.asn1.DEROctetString;
import com.ellazo.security.asn1.DERSet;
import com.ellazo.security.asn1.DERUTCTime;
import com.ellazo.security.asn1.cms.ContentInfo;
import com.ellazo.security.asn1.cms.EncryptedContentInfo;
import com.ellazo.security.asn1.cms.IssuerAndSerialNumber;
import com.ellazo.security.asn1.cms.KeyTransRecipientInfo;
import com.ellazo.security.asn1.cms.RecipientInfo;
import com.ellazo.security.asn1.cms.SignedAndEnvelopedData;
import com.ellazo.security.asn1.cms.SignerInfo;
import com.ellazo.security.asn1.crmf.AttributeTypeAndValue;
import com.ellazo.security.asn1.pkcs.PKCSObjectIdentifiers;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;
import com.ellazo.security.util.OID;
import com.sg.welleza.api.crypto.SGBlockCipher;
import com.sg.welleza.api.crypto.SGMessageDigest;
import com.sg.welleza.api.crypto.SGRsaCipher;
import com.sg.welleza.api.crypto.SGSecretKey;
import com.sg.welleza.api.crypto.SGSignVerifier;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.exception.SGPkcs7Exception;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.stealien.StringTable;

import java.io.ByteArrayOutputStream;
import java.security.AlgorithmParameters;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

public class SGSignedAndEnvelopedData extends SignedDataCommon implements DataParser
{	
	EncryptedContentInfo	encryptedContentInfo;
	SignedAndEnvelopedData	saeData;
	ContentInfo				contentInfo;
	ASN1Set					recipientInfos;

	private static Logger	log	= LoggerFactory.getInstance().getLogger(SGSignedAndEnvelopedData.class);
	
	// 0 = attached, 1 = detached
	private int type = 0;
	private SGBlockCipher cipher = null;
	/**
	 * Only used in attached mode: update collects the encoded message here until doFinal decodes
	 * it and resets it.
	 */
	private ByteArrayOutputStream contents = new ByteArrayOutputStream();
	
	private SGMessageDigest[] digesters = null;
	/**
	 * Keyed by digest algorithm name, so signers with authenticated attributes that share an
	 * algorithm share one digester; verifySign receives the map.
	 */
	private HashMap digestMap = null;
	
	/**
	 * Keyed by IssuerAndSerialNumber, so a repeated signer identity keeps only its last verifier.
	 */
	private HashMap verifierMap = null;
	private SGSignVerifier[] signVerifiers = null;

	private SGCertificate recipientCert;
	private SGPrivateKey recipientKey;
	
	private AlgorithmIdentifier encAlg;
	
	/**
	 * Walks recipientInfos and returns the wrapped key of the first entry whose issuer and serial
	 * number equal those of cert; every entry is cast to KeyTransRecipientInfo. If nothing
	 * matches, it throws.
	 */
	private byte[] getEncryptedSessionKey(SGCertificate cert) throws SGPkcs7Exception
	{
		Enumeration e = recipientInfos.getObjects();
		IssuerAndSerialNumber iar = P7Utillities.getIssuerAndSerialNumber(cert);
		
		while (e.hasMoreElements()) 
		{
			RecipientInfo recInfo = RecipientInfo.getInstance(e.nextElement());

			IssuerAndSerialNumber recipientIar = IssuerAndSerialNumber.getInstance(((KeyTransRecipientInfo)recInfo.getInfo()).getRecipientIdentifier().getId());
			
			if(recipientIar.equals(iar))
				return KeyTransRecipientInfo.getInstance(recInfo.getInfo()).getEncryptedKey().getOctets();
		}
		
		throw new SGPkcs7Exception(StringTable.S4(10816));
	}
	
	/**
	 * Needs doDecode first, because it reads recipientInfos, encAlg and encryptedContentInfo. The
	 * session key is RSA-decrypted with recipientKey; lookup or decryption failures are wrapped in
	 * one exception, and a null result is rejected apart.
	 */
	private void initBlockCipher() throws SGPkcs7Exception
	{
		SGRsaCipher rCipher = new SGRsaCipher(StringTable.S4(10817));
		
		byte[] encSessionKey = null;
		
		try
		{
			rCipher.init(this.recipientKey);
			encSessionKey = rCipher.doFinal(getEncryptedSessionKey(this.recipientCert));
		}
		catch (Exception e) 
		{
			throw new SGPkcs7Exception(StringTable.S4(10822), e);
		}
		
		if(encSessionKey == null)
			throw new SGPkcs7Exception(StringTable.S4(10821));
		
		// The cipher name is the algorithm name found for the content-encryption OID plus a fixed
		// suffix from the string table.
		cipher = new SGBlockCipher(OID.getAlgName(encAlg.getObjectId().getId()) + StringTable.S4(10818));
		
		// The IV is read as an octet string from the content-encryption algorithm parameters.
		byte[] iv = DEROctetString.getInstance(encryptedContentInfo.getContentEncryptionAlgorithm().getParameters()).getOctets();
		
		try
		{
			cipher.init(SGBlockCipher.DECRYPT_MODE, new SGSecretKey(encSessionKey, iv));
		}
		catch (SGException e) 
		{
			throw new SGPkcs7Exception(StringTable.S4(10820), new Object[] {StringTable.S4(10819)}, e);
		}
	}
	
	/**
	 * Each call builds new maps, so state from an earlier decode is dropped.
	 */
	private void initDigesters() throws SGPkcs7Exception
	{
		verifierMap = new HashMap();
		digestMap = new HashMap();
		
		
		Enumeration e = this.saeData.getSignerInfos().getObjects();
		
		try
		{
			while(e.hasMoreElements()) 
			{
				SignerInfo signerInfo = SignerInfo.getInstance(e.nextElement());
				
				// A signer without authenticated attributes is checked by a verifier over the
				// plaintext itself; one with attributes only gets a digester here, and its
				// signature is handled by verifySign.
				if(signerInfo.getAuthenticatedAttributes() == null)
				{
					SGCertificate cert = findCertificate(saeData.getCertificates(), signerInfo);
					
					if(cert == null)
						throw new SGPkcs7Exception("cannot find certificate with (issuer = " +
								IssuerAndSerialNumber.getInstance(signerInfo.getSID().getId()).getName().toString() +
								", sn = " +
								IssuerAndSerialNumber.getInstance(signerInfo.getSID().getId()).getSerialNumber().getValue().intValue());
					
					// The signature algorithm name joins the digest name and the key algorithm,
					// e.g. a digest named SHA256 with an RSA certificate gives "SHA256withRSA".
					SGSignVerifier verifier = new SGSignVerifier(OID.getAlgName(signerInfo.getDigestAlgorithm().getObjectId().getId()) + "with" + cert.getKeyAlgorithm());
					
					try
					{
						verifier.init(cert);
					}
					catch(com.sg.welleza.api.exception.SGException ex)
					{
						throw new SGPkcs7Exception(ex);
					}
					
					verifierMap.put(IssuerAndSerialNumber.getInstance(signerInfo.getSID().getId()), verifier);
				}
				else
				{
					SGMessageDigest digester = new SGMessageDigest(OID.getAlgName(signerInfo.getDigestAlgorithm().getObjectId().getId()));
					digestMap.put(OID.getAlgName(signerInfo.getDigestAlgorithm().getObjectId().getId()), digester);
				}
			}
		}
		catch(SGCryptoException ex)
		{
			throw new SGPkcs7Exception(StringTable.S4(10823), ex);
		}
		
		// The arrays mirror the map values, so every plaintext chunk reaches each distinct
		// digester and verifier exactly once.
		digesters = new SGMessageDigest[digestMap.size()];
		digestMap.values().toArray(digesters);
		
		signVerifiers = new SGSignVerifier[verifierMap.size()];
		verifierMap.values().toArray(signVerifiers);
	}
	
	/**
	 * Only parses and stores the structure parts; no keys or ciphers are set up here.
	 */
	public void doDecode(byte[] data) throws SGPkcs7Exception
	{
		this.contentInfo = getContentInfo(data);
		this.saeData = SignedAndEnvelopedData.getInstance(contentInfo.getContent());
		this.encryptedContentInfo = this.saeData.getEncryptedContentInfo();
		this.recipientInfos = saeData.getRecipientInfos();
		
		this.encAlg = encryptedContentInfo.getContentEncryptionAlgorithm();
	}
	
	@Override
	public byte[] doFinal()	throws SGPkcs7Exception
	{
		byte[] dec = null;
		
		// Attached: the whole buffered message is decoded and decrypted in one cipher call, and
		// the plaintext is kept in contentData.
		if(type == 0)
		{
			doDecode(contents.toByteArray());
			// Resetting the buffer lets later attached calls start from empty input.
			contents.reset();
			
			initBlockCipher();
			initDigesters();
			
			byte[] content = encryptedContentInfo.getEncryptedContent().getOctets();
			
			if(content == null)
				throw new IllegalArgumentException(StringTable.S4(10825));
				
			try
			{
				dec = cipher.doFinal(content);
				// Verifier errors are wrapped without a message in the inner catch; cipher and
				// digester errors get the decryption message in the outer one.
				this.contentData = dec;
				
				if(digesters != null)
				{
					for(int i = 0; i < digesters.length; i++)
					{
						digesters[i].update(dec);
					}
				}
				
				if(signVerifiers != null)
				{
					try
					{
						for(int i = 0; i < signVerifiers.length; i++)
						{
							signVerifiers[i].update(dec);
						}
					}
					catch(SGCryptoException e)
					{
						throw new SGPkcs7Exception(e);
					}
					catch (com.sg.welleza.api.exception.SGException e) 
					{
						throw new SGPkcs7Exception(e);
					}
				}
			}
			catch(SGCryptoException e)
			{
				throw new SGPkcs7Exception(StringTable.S4(10824), e);
			}
			catch(com.sg.welleza.api.exception.SGException e)
			{
				throw new SGPkcs7Exception(StringTable.S4(10824), e);
			}
		}
		else
		{
			// Detached: only the cipher's remaining block is decrypted; earlier chunks were
			// already returned and hashed by update.
			try
			{
				dec = cipher.doFinal();
				
				if(digesters != null)
				{
					for(int i = 0; i < digesters.length; i++)
					{
						digesters[i].update(dec);
					}
				}
				
				if(signVerifiers != null)
				{
					try
					{
						for(int i = 0; i < signVerifiers.length; i++)
						{
							signVerifiers[i].update(dec);
						}
					}
					catch(SGCryptoException e)
					{
						throw new SGPkcs7Exception(e);
					}
					catch (com.sg.welleza.api.exception.SGException e) 
					{
						throw new SGPkcs7Exception(e);
					}
				}
			}
			catch(SGCryptoException e)
			{
				throw new SGPkcs7Exception(StringTable.S4(10824), e);
			}
			catch(com.sg.welleza.api.exception.SGException e)
			{
				throw new SGPkcs7Exception(StringTable.S4(10824), e);
			}
		}
		
		// Runs in both modes after all plaintext has been hashed, so a bad signature surfaces only
		// when the stream ends.
		verifySign(cipher, digestMap, verifierMap, saeData.getCertificates(), saeData.getSignerInfos());
		return dec;
	}
	
	@Override
	public byte[] doFinal(byte[] input) throws SGPkcs7Exception
	{
		return doFinal(input, 0, input.length);
	}
	
	@Override
	public byte[] doFinal(byte[] input, int off, int len) throws SGPkcs7Exception
	{
		// In attached mode pt1 is empty and pt2 holds all plaintext; in detached mode pt1 is this
		// chunk and pt2 the final block, so the two are joined.
		byte[] pt1 = update(input, off, len);
		byte[] pt2 = doFinal();
		
		byte[] pt = new byte[pt1.length + pt2.length];
		System.arraycopy(pt1, 0, pt, 0, pt1.length);
		System.arraycopy(pt2, 0, pt, pt1.length, pt2.length);
		
		return pt;
	}
	
	/**
	 * Only valid after a decode has set saeData.
	 */
	public ASN1Set getCertifiateSet()
	{
		return saeData.getCertificates();
	}
	
	@Override
	public byte[] getEncoded()
	{
		return contentInfo.getDEREncoded();
	}
	
	public EncryptedContentInfo getEncryptedContentInfo()
	{
		return encryptedContentInfo;
	}
	
	public String getEncryptionAlgOID()
	{
		return encAlg.getObjectId().getId();
	}
	
	public AlgorithmParameters getEncryptionAlgParams()
	{
		try
		{
			// The parameters come from a named provider and the encoded algorithm parameters; any
			// failure turns into an unchecked exception.
			AlgorithmParameters params = AlgorithmParameters.getInstance(OID.getAlgName(getEncryptionAlgOID()), "ZenveTia_advance");
			
			params.init(encAlg.getParameters().getDERObject().getDEREncoded());
			
			return params;
		}
		catch(Exception e)
		{
			throw new RuntimeException(StringTable.S4(10826) + e);
		}
	}
	
	public ASN1Set getRecipientInfos()
	{
		return recipientInfos;
	}
	
	/**
	 * Lists one entry per signer with its certificate and, if present, its signing time.
	 */
	public List getSignatureInfos() throws SGPkcs7Exception
	{
		Enumeration e = this.saeData.getSignerInfos().getObjects();
		List list = new ArrayList();

		while (e.hasMoreElements()) 
		{
			SignerInfo signerInfo = SignerInfo.getInstance(e.nextElement());
			
			// A tagged signer identifier is the subject-key-identifier choice, which is rejected
			// because certificates are looked up by issuer and serial.
			if(signerInfo.getSID().isTagged())
				throw new SGPkcs7Exception(StringTable.S4(10828));
			
			SGCertificate cert = null;
			
			try
			{
				cert = findCertificate(saeData.getCertificates(), signerInfo);
			}
			catch(SGCryptoException ex)
			{
				throw new SGPkcs7Exception(StringTable.S4(10827), ex);
			}
			
			SGSignatureInfo sInfo = null;
			
			if(signerInfo.getAuthenticatedAttributes() != null)
			{
				Enumeration attrs = signerInfo.getAuthenticatedAttributes().getObjects();
				while(attrs.hasMoreElements())
				{
					AttributeTypeAndValue atav = AttributeTypeAndValue.getInstance(attrs.nextElement());
					
					// The attribute value is a set and only its first element is read as a UTC
					// time; if several signing-time attributes appear, the last one wins.
					if(atav.getType().equals(PKCSObjectIdentifiers.pkcs_9_at_signingTime))
					{
						sInfo = new SGSignatureInfo(cert, DERUTCTime.getInstance(DERSet.getInstance(atav.getValue()).getObjectAt(0)).getTime());
					}
				}
			}
			
			// A signer with no signing time still gets an entry, with a null time.
			if(sInfo == null)
			{
				sInfo = new SGSignatureInfo(cert, null);
			}
			
			list.add(sInfo);
		}
		
		return list;
	}
	
	public void init(int mode, SGCertificate cert, SGPrivateKey key)
	{
		init(mode, cert, key, null);
	}
	
	/**
	 * signCerts go to the inherited customSignerCerts; the two-argument init passes null.
	 */
	public void init(int mode, SGCertificate decCert, SGPrivateKey key, SGCertificate[] signCerts)
	{
		this.type = mode;
		
		this.recipientCert = decCert;
		this.recipientKey = key;
		this.customSignerCerts = signCerts;
	}
	
	public void initAttached(SGCertificate decCert, SGPrivateKey key)
	{
		this.type = 0;
		this.recipientCert = decCert;
		this.recipientKey = key;
	}
	
	/**
	 * content here is the encoded signed-and-enveloped structure, not the encrypted data, which is
	 * later streamed through update.
	 */
	public void initDetached(byte[] content, SGCertificate decCert, SGPrivateKey key) throws SGPkcs7Exception
	{
		this.type = 1;
		this.recipientCert = decCert;
		this.recipientKey = key;
		setDetachedData(content);
	}
	
	@Override
	public void setDetachedData(byte[] content) throws SGPkcs7Exception
	{
		// The mode must already be detached and a recipient key set, so one of the init methods
		// has to run first.
		if(this.type != 1)
			throw new IllegalStateException(StringTable.S4(10830));
		
		if(this.recipientKey == null)
			throw new IllegalStateException(StringTable.S4(10829));
		
		// Decoding must come before initBlockCipher and initDigesters, which read the decoded
		// recipient infos, algorithm and signer infos.
		doDecode(content);
		
		initBlockCipher();
		initDigesters();
	}
	
	@Override
	public String toString()
	{
		return P7Utillities.toPEM(getEncoded());
	}
	
	@Override
	public byte[] update(byte[] input) throws SGPkcs7Exception
	{
		return update(input, 0, input.length);
	}
	
	@Override
	public byte[] update(byte[] input, int off, int len) throws SGPkcs7Exception
	{
		// Attached input is only buffered and yields an empty array; nothing is decrypted until
		// doFinal.
		if(type == 0)
		{
			contents.write(input, off, len);
			
			return new byte[0];
		}
		else
		{
			byte[] dec;
			
			try
			{
				// The block cipher may hold back a partial block, so dec can be shorter than len;
				// only the bytes it returns are hashed and verified.
				dec = cipher.update(input, off, len);
				
				if(digesters != null)
				{
					for(int i = 0; i < digesters.length; i++)
					{
						digesters[i].update(dec);
					}
				}
				
				if(signVerifiers != null)
				{
					try
					{
						for(int i = 0; i < signVerifiers.length; i++)
						{
							signVerifiers[i].update(dec);
						}
					}
					catch(SGCryptoException e)
					{
						throw new SGPkcs7Exception(e);
					}
					catch (com.sg.welleza.api.exception.SGException e)
					{
						throw new SGPkcs7Exception(e);
					}
				}
			}
			catch(SGCryptoException e)
			{
				throw new SGPkcs7Exception(StringTable.S4(10831), e);
			}
			catch(com.sg.welleza.api.exception.SGException e)
			{
				throw new SGPkcs7Exception(StringTable.S4(10831), e);
			}
			
			return dec;
		}
	}
}
