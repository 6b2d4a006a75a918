/*
 * Builds a PKCS#7 signed-and-enveloped message in streaming form. Calls go in this order: init,
 * then update and doFinal, then getEncoded. init picks a mode number and a secret key. update and
 * doFinal push the plaintext through a block cipher, and either a message digest or one signer per
 * signer certificate sees the same bytes. The mode decides two things: types 0 and 2 keep the
 * ciphertext in contents to embed it, types 1 and 3 hand it back to the caller, types 0 and 1 hash
 * and types 2 and 3 sign. getEncoded then wraps the key for each recipient and assembles the
 * structure.
 */
package com.sg.welleza.api.pkcs7;

import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Set;
import com.ellazo.security.asn1.DEREncodableVector;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.DEROctetString;
import com.ellazo.security.asn1.DERSet;
import com.ellazo.security.asn1.cms.CMSObjectIdentifiers;
import com.ellazo.security.asn1.cms.ContentInfo;
import com.ellazo.security.asn1.cms.EncryptedContentInfo;
import com.ellazo.security.asn1.cms.IssuerAndSerialNumber;
import com.ellazo.security.asn1.cms.KeyTransRecipientInfo;
import com.ellazo.security.asn1.cms.RecipientIdentifier;
import com.ellazo.security.asn1.cms.RecipientInfo;
import com.ellazo.security.asn1.cms.SignedAndEnvelopedData;
import com.ellazo.security.asn1.pkcs.PKCSObjectIdentifiers;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;
import com.ellazo.security.util.OID;
import com.sg.welleza.api.crypto.SGBlockCipher;
import com.sg.welleza.api.crypto.SGMessageDigest;
import com.sg.welleza.api.crypto.SGRsaCipher;
import com.sg.welleza.api.crypto.SGSecretKey;
import com.sg.welleza.api.crypto.SGSecretKeyFactory;
import com.sg.welleza.api.crypto.SGSigner;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.exception.SGPkcs7Exception;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateSet;
import com.sg.welleza.api.key.SGPrivateKey;
import com.stealien.const_;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SGSignedAndEnvelopedDataGenerator extends SignedDataCommon implements DataGenerator
{
	/**
	 * Built by doEncode; together with recipientInfos it stays null until the first getEncoded.
	 */
	private EncryptedContentInfo   encryptedContentInfo   = null;
	private SGSecretKey               secretKey             = null;
	private String                 encAlgorithm       = null;
	/**
	 * Mode number from 0 to 3, set by init and set back to 0 by reset. Bytes are routed on it with
	 * == tests, so any other value hashes and returns its ciphertext.
	 */
	private int                    type                  = 0;
	private ASN1Set                   recipientInfos;
	
	/**
	 * Collects ciphertext for types 0 and 2 across update and doFinal calls; doEncode embeds it
	 * and reset empties it.
	 */
	private ByteArrayOutputStream  contents              = new ByteArrayOutputStream();
	private SGBlockCipher             cipher                = null;
	private List     recipients;
	/**
	 * Parallel to signers: doEncode pairs entry i of this list with signer i.
	 */
	private List signerCerts         = new ArrayList();
	
	private String                 digestAlgorithm       = null;
	private SGMessageDigest           digester              = null;
	private List     signers               = null;
	/**
	 * Set only when init completes; while true, both algorithm setters refuse changes.
	 */
	private boolean                initialized           = false;
	
	private byte[]                 encodedBytes          = null;
        public SGSignedAndEnvelopedDataGenerator() {
                // Uses whatever algorithm a default-constructed SGBlockCipher reports.
                this(new SGBlockCipher().getAlgorithm());
        }

        public SGSignedAndEnvelopedDataGenerator(String encAlgorithm) {
                this(encAlgorithm, const_.S4(10832));
        }

	
	public SGSignedAndEnvelopedDataGenerator(String encAlgorithm, String digestAlgorithm) 
	{
		this.encAlgorithm = encAlgorithm;
		this.digestAlgorithm = digestAlgorithm;
		// The content cipher is created here and is only replaced by setEncAlgorithm;
		// setDigestAlgorithm changes the name alone.
		cipher = new SGBlockCipher(encAlgorithm);
		recipients = new ArrayList();
	}
	
	/**
	 * For each recipient certificate in insertion order, RSA-encrypts the raw key bytes under that
	 * certificate and wraps the result in a KeyTransRecipientInfo named by issuer and serial
	 * number. With no recipients the result is an empty set.
	 */
	private ASN1Set getRecipientInfos(byte[] key) throws SGPkcs7Exception
	{
		String msg = const_.S4(10833);
		DEREncodableVector vector = new DEREncodableVector();
		
		try {
			SGRsaCipher cipher = new SGRsaCipher("RSA");
			for (int i=0; i < recipients.size(); i++) {
				SGCertificate cert = (SGCertificate)recipients.get(i);
				IssuerAndSerialNumber ias = P7Utillities.getIssuerAndSerialNumber(cert);
				AlgorithmIdentifier algorithm = new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption);
				
				cipher.init(cert);
				byte[] encryptedKeyInfo = cipher.doFinal(key);
				
				// A null result from the RSA cipher is treated as a failure, just like a thrown
				// crypto error.
				if(encryptedKeyInfo == null) throw new SGPkcs7Exception(msg);
				
				vector.add( new RecipientInfo(new KeyTransRecipientInfo(new RecipientIdentifier(ias), algorithm,
						new DEROctetString(encryptedKeyInfo))) );
			}
		}catch(SGCryptoException ce){
			ce.printStackTrace();
			throw new SGPkcs7Exception(msg);
		}
		
		return new DERSet(vector);
        }
	
	/**
	 * Appends with no duplicate check; the same certificate added twice yields two recipient
	 * entries.
	 */
	public void addRecipient(SGCertificate cert) throws IllegalArgumentException
	{
		this.recipients.add(cert);
	}
	
	public void addSignerCertificate(SGCertificateSet certSet) throws SGCryptoException {
		addSignerCertificate(certSet.getSignCertificate(), certSet.getSignPrivateKey());
	}
	
	/**
	 * Before init, or while type is 0 or 1, the pair is only stored. init with type 2 or 3 later
	 * turns each stored pair into a signer.
	 */
	public void addSignerCertificate(SGCertificate cert, SGPrivateKey priKey) throws SGCryptoException
	{
		SGCertificateSet certSet = new SGCertificateSet();
		certSet.setSignCertificate(cert);
		certSet.setSignPrivateKey(priKey);
		signerCerts.add(certSet);
		
		// types 2 and 3 sign the content with one signer per certificate
		if (type == 2 || type == 3) {
			if (signers == null) signers = new ArrayList();
			// The signature algorithm name joins the digest name, a constant separator and the
			// certificate's key algorithm.
			SGSigner sig = new SGSigner(digestAlgorithm + const_.S4(10834) + cert.getKeyAlgorithm());
			sig.init(priKey, cert);
			signers.add(sig);
		}
	}
	
	byte[] doEncode() throws SGPkcs7Exception
	{
		AlgorithmIdentifier algorithmIdentifier;
		try {
	        // The secret key's IV becomes the cipher parameters. A null secretKey, as after reset
	        // without a new init, also ends in this catch as a NullPointerException.
	        algorithmIdentifier
		        = new AlgorithmIdentifier(new DERObjectIdentifier(cipher.getAlgorithmOID()), new DEROctetString(secretKey.getIv()));
		} catch (Exception e) {
			Object[] param = {const_.S4(10836)};
			throw new SGPkcs7Exception(const_.S4(10837), param, e);
		}
			
	        // types 0 and 2 carry the buffered ciphertext inside the structure
	        encryptedContentInfo = new EncryptedContentInfo(CMSObjectIdentifiers.data,
        			algorithmIdentifier,
        			(type == 0 || type == 2) ? new DEROctetString(contents.toByteArray()) : null);

	        // The same secret key that encrypts the content is wrapped here for every recipient.
	        recipientInfos = getRecipientInfos(secretKey.getKey());
		
		SGMessageDigest digester = this.digester;
		// Only init with type 0 or 1 creates a digester. For a generator only ever initialised
		// with 2 or 3, digest stays null and the signatures cover the content instead.
		byte[] digest = (digester == null) ? null : digester.digest();
		
		DEREncodableVector x509Certificates = new DEREncodableVector();
		DEREncodableVector signerInfos = new DEREncodableVector();
		for (int i=0; i<signerCerts.size(); i++)
		{
			SGCertificateSet certSet = (SGCertificateSet)signerCerts.get(i);
			
			// Certificates whose type equals this constant are left out of the certificate set but
			// still get a signer info.
			if (!certSet.getSignCertificate().getType().equals(const_.S4(10835))) {
				try {
					x509Certificates.add(ASN1Object.fromByteArray(certSet.getSignCertificate().getEncoded()));
				} catch(IOException io) {
					throw new SGPkcs7Exception(io);
				}
			}
			
			try {
				// signers.get(i) depends on signers and signerCerts staying in the same order with
				// the same count; init with type 2 or 3 rebuilds signers from signerCerts.
				byte[] sign = (type == 2 || type == 3)
						? ((SGSigner)signers.get(i)).sign()
						: null;
				
				// Each signer info gets its own freshly initialised cipher under the same key, so
				// the content cipher's state is not disturbed.
				SGBlockCipher cipher = new SGBlockCipher(encAlgorithm);
				cipher.init(SGBlockCipher.ENCRYPT_MODE, this.secretKey);
				
				signerInfos.add(
						getSignerInfo(cipher, certSet.getSignCertificate(),
		        						            certSet.getSignPrivateKey(),
		        						            digestAlgorithm,
		        						            digest, sign));
			} catch (SGCryptoException ane) {
				throw new SGPkcs7Exception(ane);
			} catch (SGException ce){
				throw new SGPkcs7Exception(ce);
			}
		}
		
		DEREncodableVector digestAlgorithms = new DEREncodableVector();
		// One entry suffices because every signer was built with the single digestAlgorithm.
		digestAlgorithms.add(new AlgorithmIdentifier(new DERObjectIdentifier(OID.getAlgOid(digestAlgorithm))));
		// The CRL field is passed as null, so no revocation lists are included.
		SignedAndEnvelopedData signedAndEnvelopedData = new SignedAndEnvelopedData(recipientInfos, new DERSet(digestAlgorithms)
				, encryptedContentInfo, new DERSet(x509Certificates), null, new DERSet(signerInfos));

		ContentInfo contentInfo = new ContentInfo(CMSObjectIdentifiers.signedAndEnvelopedData, signedAndEnvelopedData);
		
		return contentInfo.getDEREncoded();
	}
	
	@Override
	public byte[] doFinal() throws SGPkcs7Exception
	{
		// Flushes whatever the cipher still holds, such as the final padded block. No new input
		// means the digest and signers are not touched. Types 0 and 2 buffer the bytes and return
		// null; types 1 and 3 return them.
		String msg = const_.S4(10838);
		
		try {
			byte[] data = cipher.doFinal();
			if (type == 0 || type == 2) {
				contents.write(data);
				data = null;
			}
			return data;
		} catch (SGCryptoException ce) {
			throw new SGPkcs7Exception(msg, ce);
		} catch (SGException ce) {
			throw new SGPkcs7Exception(msg, ce);
		} catch (IOException io) {
			throw new SGPkcs7Exception(msg, io);
		}
	}
	
	@Override
	public byte[] doFinal(byte[] input) throws SGPkcs7Exception
	{
		// input must not be null, since its length is read here.
		return doFinal(input, 0, input.length);
	}
	
	@Override
	public byte[] doFinal(byte[] input, int offset, int inlen) throws SGPkcs7Exception
	{
		String msg = const_.S4(10839);
		
		try {
			// Same routing as update: signers for types 2 and 3, the digester otherwise. This
			// branch needs a prior init of type 0 or 1.
			if (type == 2 || type == 3) {
			    	try {
			    		for (int i=0; i<signers.size(); i++)
			    			((SGSigner)signers.get(i)).update(input, offset, inlen);
			    	} catch (SGCryptoException ce) {
			    		throw new SGPkcs7Exception(ce);
			    	} catch (SGException ce) {
			    		throw new SGPkcs7Exception(ce);
			    	}
			} else {
				digester.update(input, offset, inlen);
			}
			
			// The last chunk is encrypted and finalised in one call; the output goes to contents
			// or back to the caller according to type.
			byte[] data = cipher.doFinal(input, offset, inlen);
			if (type == 0 || type == 2) {
				contents.write(data);
				data = null;
			}
			
			return data;
		} catch (SGCryptoException ce) {
			throw new SGPkcs7Exception(msg, ce);
		} catch (SGException ce) {
			throw new SGPkcs7Exception(msg, ce);
		} catch (IOException io) {
			throw new SGPkcs7Exception(msg, io);
		}
	}
	
	@Override
	public byte[] getEncoded() throws SGPkcs7Exception
	{
		// The encoding is cached on first use; later updates do not change it until reset clears
		// encodedBytes.
		if (encodedBytes == null)
			encodedBytes = doEncode();
		
		return encodedBytes;
	}
	
	public String getEncodedString() throws SGPkcs7Exception
	{
		// Same DER bytes, converted to PEM text.
		return P7Utillities.toPEM(getEncoded());
	}
	
	public EncryptedContentInfo getEncryptedContentInfo() 
	{
		return this.encryptedContentInfo;
	}
	
	public SGCertificate getRecipient(int index) 
	{
		// An index outside the list throws IndexOutOfBoundsException from the list itself.
		return (SGCertificate) this.recipients.get(index);
	}
	
	public ASN1Set getRecipientInfos() 
	{
		return this.recipientInfos;
	}
	
	public List getRecipientList() 
	{
		// Returns the live list rather than a copy, so certificates added through it are treated
		// as recipients too.
		return this.recipients;
	}
	
	public void init() throws SGPkcs7Exception
	{
		init(0);
	}
	
	public void init(int type) throws SGPkcs7Exception
	{
		// Draws a fresh secret key from the factory for every init.
		init(type, SGSecretKeyFactory.getInstance().generate(16,16));
	}
	
	public void init(int type, SGSecretKey secretKey) throws SGPkcs7Exception
	{
		String msg = const_.S4(10840);
		
		// type and key are stored before the cipher is initialised, so a failure leaves them set
		// while initialized stays false.
		this.type = type;
		this.secretKey = secretKey;
		
		try {
			cipher.init(SGBlockCipher.ENCRYPT_MODE, secretKey);
			
			// types 0 and 1 use a plain digest instead of signers
			if (type == 0
					|| type == 1) {
	            digester = new SGMessageDigest(this.digestAlgorithm);
			}
			if (type == 2 || type == 3) {
				// Swaps out the stored pairs and re-adds each one through addSignerCertificate.
				// Because type is already 2 or 3, each pair gets a new signer in the same order,
				// and signers from any earlier init are dropped.
				List certSets = signerCerts;
				signerCerts = new ArrayList();
				signers = new ArrayList();
				for (int i=0; i<certSets.size(); i++)
					addSignerCertificate((SGCertificateSet)certSets.get(i));
			}
		} catch (SGCryptoException ce) {
			throw new SGPkcs7Exception(msg, ce);
		} catch (SGException ce) {
			throw new SGPkcs7Exception(msg, ce);
		}
		
		initialized = true;
	}
	
	public void reset() {
		// Signer certificates, signers and the digester survive a reset, so they carry over into
		// the next message.
		type = 0; recipients = new ArrayList(); contents.reset(); cipher.reset();
		encodedBytes = null;
		secretKey = null;
		encryptedContentInfo = null;	recipientInfos = null;
		initialized = false;
	}
	
	public void setDigestAlgorithm(String algorithm) 
	{
		// Changing the digest name after init would not affect the signers or digester already
		// built.
		if (initialized)
			throw new IllegalStateException(const_.S4(10841));

		this.digestAlgorithm = algorithm;
	}
	
	public void setEncAlgorithm(String algorithm) 
	{
		if (initialized)
			throw new IllegalStateException(const_.S4(10842));

		this.encAlgorithm = algorithm;
		// The cipher is replaced, so the next init uses the new algorithm.
		this.cipher = new SGBlockCipher(algorithm);
	}
	
	@Override
	public byte[] update(byte[] input) throws SGPkcs7Exception
	{
		// input must not be null, since its length is read here.
		return update(input, 0, input.length);
	}
	
	@Override
	public byte[] update(byte[] input, int offset, int inlen) throws SGPkcs7Exception
	{
		String msg = const_.S4(10843);
		
		try {
			// Every signer, or the digester, sees the plaintext before it is encrypted, so the
			// signatures and digest cover the original content.
			if (type == 2 || type == 3) {
			    	try {
			    		for (int i=0; i<signers.size(); i++)
			    			((SGSigner)signers.get(i)).update(input, offset, inlen);
			    	} catch (SGCryptoException ce) {
			    		throw new SGPkcs7Exception(ce);
			    	} catch (SGException ce) {
			    		throw new SGPkcs7Exception(ce);
			    	}
			} else {
				digester.update(input, offset, inlen);
			}
			
			// The cipher may hold back a partial block, so this output can be shorter than inlen.
			// Types 0 and 2 buffer it and return null.
			byte[] data = cipher.update(input, offset, inlen);
			if (type == 0 || type == 2) {
				contents.write(data);
				data = null;
			}
			
			return data;
		} catch (SGCryptoException ce) {
			throw new SGPkcs7Exception(msg, ce);
		} catch (SGException ce) {
			throw new SGPkcs7Exception(msg, ce);
		} catch (IOException io) {
			throw new SGPkcs7Exception(msg, io);
		}
	}
}
