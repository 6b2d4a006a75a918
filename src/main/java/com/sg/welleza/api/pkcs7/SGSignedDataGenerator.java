/*
 * Builds a DER-encoded CMS SignedData ContentInfo from streamed data. Signer certificates and keys
 * are registered, and init picks the type. update then routes the data to the content buffer
 * (types 0 and 2), to one shared digester (types 0 and 1), or to every signer (types 2 and 3).
 * getEncoded builds the certificate set, one signer info per certificate, a single digest
 * algorithm entry and the content info, then caches the result. signerCerts and signers must stay
 * index-aligned, which is why init rebuilds signers for types 2 and 3.
 */
package com.sg.welleza.api.pkcs7;

import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.DEREncodableVector;
import com.ellazo.security.asn1.DERNull;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.DEROctetString;
import com.ellazo.security.asn1.DERSet;
import com.ellazo.security.asn1.cms.CMSObjectIdentifiers;
import com.ellazo.security.asn1.cms.ContentInfo;
import com.ellazo.security.asn1.cms.SignedData;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;
import com.ellazo.security.util.OID;
import com.sg.welleza.api.crypto.SGMessageDigest;
import com.sg.welleza.api.crypto.SGSigner;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.exception.SGPkcs7Exception;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.sg.welleza.api.key.SGCertificateSet;
import com.sg.welleza.api.key.SGPrivateKey;
import com.stealien.StringTable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;

public class SGSignedDataGenerator extends SignedDataCommon implements DataGenerator {
	// 0 and 2 embed the content; 0 and 1 use a message digest, 2 and 3 sign the streamed data directly
	private int type = 0;
	private ByteArrayOutputStream contents = new ByteArrayOutputStream();
	/**
	 * SGCertificateSet entries in insertion order. In types 2 and 3, entry i pairs with signer i.
	 */
	private List signerCerts = new ArrayList();
	/**
	 * Created only by init with type 0 or 1, so update needs init first in those types.
	 */
	private SGMessageDigest digester = null;
	private List signers = null;
	private byte[] encodedBytes = null;
	/**
	 * One algorithm name is used for the digester, for every signer and for the digestAlgorithms
	 * set.
	 */
	private String digestAlgorithm;
	
	/**
	 * Uses a digest algorithm name taken from the string table.
	 */
	public SGSignedDataGenerator() {
		this(StringTable.getString(10854));
	}
	
	public SGSignedDataGenerator(String digestAlgorithm) {
		super();
		this.digestAlgorithm = digestAlgorithm;
	}

	/**
	 * Wraps the pair in an SGCertificateSet, so both registration paths share the same list.
	 */
	public void addSignerCertificate(SGCertificate cert, SGPrivateKey privateKey) throws SGCryptoException {
		if (cert == null || privateKey == null) {
			throw new SGCryptoException(StringTable.getString(10855));
		} else {			
			SGCertificateSet certSet = new SGCertificateSet();
			certSet.setSignCertificate(cert);
			certSet.setSignPrivateKey(privateKey);
			this.addSignerCertificate(certSet);
		}
	}
	
	/**
	 * For types 2 and 3 a signer is created immediately; init with type 2 or 3 rebuilds the
	 * signers of certificates added before it.
	 */
	public void addSignerCertificate(SGCertificateSet certSet) throws SGCryptoException {
		this.signerCerts.add(certSet);
		
		if (this.type == 2 || this.type == 3) {
			if (this.signers == null) {
				this.signers = new ArrayList();
			}
			
			// The signer algorithm name is the digest name, a separator from the string table,
			// then the key algorithm.
			SGSigner signer = new SGSigner(this.digestAlgorithm + StringTable.getString(10856) + certSet.getSignCertificate().getKeyAlgorithm());
			signer.init(certSet.getSignPrivateKey(), certSet.getSignCertificate());
			this.signers.add(signer);
		}
	}
	
	/**
	 * Builds a certificate object from the encoded public key, so a bare key can be registered as
	 * a signer.
	 */
	public void addSignerCertificate(PublicKey publicKey, SGPrivateKey privateKey) throws SGCryptoException {
		if (publicKey == null || privateKey == null) {
			throw new SGCryptoException(StringTable.getString(10858));
		} else {			
			SGCertificate signedCert = SGCertificateFactory.getInstance(StringTable.getString(10857)).generateCertificate(publicKey.getEncoded());
			this.addSignerCertificate(signedCert, privateKey);
		}
	}

	/**
	 * The digest is taken once, from the digester if one exists, and shared by all signers.
	 */
	byte[] doEncode() throws SGPkcs7Exception {
		ContentInfo contentInfo = null;
		byte[] digest = this.digester == null ? null : this.digester.digest();
		byte[] contentBytes = this.contents.toByteArray();
		
		try {
			DEREncodableVector cvector = new DEREncodableVector();
			DEREncodableVector svector = new DEREncodableVector();
			
			for (int i = 0; i < this.signerCerts.size(); i++) {
				SGCertificateSet certSet = (SGCertificateSet)this.signerCerts.get(i);
				
				// RAW certificates are left out of the certificate set but still get a signer
				// info.
				if (!certSet.getSignCertificate().getType().equalsIgnoreCase("RAW")) {
					cvector.add(ASN1Object.fromByteArray(certSet.getSignCertificate().getEncoded()));
				}
				
				byte[] signedData = null;
				try {					
					// In types 2 and 3, the signature comes from the signer at the same index as
					// the certificate.
					if (this.type == 2 || this.type == 3) {
						signedData = ((SGSigner) this.signers.get(i)).sign();
					}					
					svector.add(
						this.getSignerInfo(
							null,
							certSet.getSignCertificate(),
							certSet.getSignPrivateKey(),
							this.digestAlgorithm,
							digest,
							signedData));
				} catch (SGCryptoException ge) {
					throw new SGPkcs7Exception(ge);
				} catch (SGException e) {
					throw new SGPkcs7Exception(e);
				}
			}
			
			// A single digest algorithm entry with NULL parameters, since every signer uses the
			// same algorithm.
			DERSet digestAlgorithms = new DERSet();
			digestAlgorithms.addObject(
				new AlgorithmIdentifier(
					new DERObjectIdentifier(OID.getAlgOid(this.digestAlgorithm)),
					new DERNull()));
			
			// Types 0 and 2 embed the buffered content. Types 1 and 3 leave the content absent,
			// giving a detached signature.
			if (this.type == 0 || this.type == 2) {				
				contentInfo = new ContentInfo(CMSObjectIdentifiers.data, new DEROctetString(contentBytes));
			} else {
				contentInfo = new ContentInfo(CMSObjectIdentifiers.data, null);
			}

			SignedData signedData = new SignedData(
				digestAlgorithms,
				contentInfo,
				new DERSet(cvector),
				null,
				new DERSet(svector));
			
			contentInfo = new ContentInfo(CMSObjectIdentifiers.signedData, signedData);
			
			return contentInfo.getDEREncoded();
		} catch (IOException e) {
			throw new SGPkcs7Exception(e.getMessage());
		}
	}

	
	/**
	 * Produces no output; the encoded message is returned only by getEncoded.
	 */
	public byte[] doFinal() throws SGPkcs7Exception {		
		return new byte[0];
	}
	
	public byte[] doFinal(byte[] p7Bytes) throws SGPkcs7Exception {
		return this.update(p7Bytes);
	}
	
	public byte[] doFinal(byte[] p7Bytes, int offset, int length) throws SGPkcs7Exception {
		return this.update(p7Bytes, offset, length);
	}		
	
	/**
	 * The encoding is cached after the first call, so data fed in later is ignored until
	 * encodedBytes is cleared; reset clears it.
	 */
	public byte[] getEncoded() throws SGPkcs7Exception {
		if (this.encodedBytes == null) {
			this.encodedBytes = this.doEncode();
		}
		
		return this.encodedBytes;
	}
	
	public String getEncodedString() throws SGPkcs7Exception {
		return P7Utillities.toPEM(this.getEncoded());
	}

	public void init() throws SGPkcs7Exception {
		this.init(0);
	}

	/**
	 * For types 2 and 3, the existing list is swapped out and each entry is re-added. Because type
	 * is already set, addSignerCertificate creates a fresh signer for each one, keeping signers
	 * aligned with signerCerts.
	 */
	public void init(int type) throws SGPkcs7Exception {
		this.type = type;
		
		if (this.type == 0 || this.type == 1) {
			try {
				this.digester = new SGMessageDigest(this.digestAlgorithm);
			} catch (SGCryptoException ge) {
				throw new SGPkcs7Exception(StringTable.getString(10859), ge);
			}
		}
		if (this.type == 2 || this.type == 3) {
			List certSets = this.signerCerts;
			this.signerCerts = new ArrayList();
			this.signers = new ArrayList();
			try {
				for (int i = 0; i < certSets.size(); i++) {
					this.addSignerCertificate((SGCertificateSet) certSets.get(i));
				}
			} catch (SGCryptoException ge) {
				throw new SGPkcs7Exception(ge);
			}
		}
	}

	/**
	 * Returns to type 0 with a new digester and clears the cached encoding, without clearing
	 * signers or signerCerts.
	 */
	public void reset() {
		this.type = 0;
		this.contents.reset();
		this.encodedBytes = null;
		try {
			this.init(0);
		} catch (SGPkcs7Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public byte[] update(byte[] p7Bytes) throws SGPkcs7Exception {
		return this.update(p7Bytes, 0, p7Bytes.length);
	}
	
	/**
	 * Returns a copy of the slice whatever the type. Types 2 and 3 feed the signers, and the other
	 * types feed the shared digester.
	 */
	public byte[] update(byte[] p7Bytes, int offset, int length) throws SGPkcs7Exception {
		if (this.type == 0 || this.type == 2) {
			this.contents.write(p7Bytes, offset, length);
		}
		
		if (this.type == 2 || this.type == 3) {
			try {
				for (int i = 0; i < this.signers.size(); i++) {
					((SGSigner)this.signers.get(i)).update(p7Bytes, offset, length);
				}
			} catch (SGCryptoException ge) {
				throw new SGPkcs7Exception(ge);
			}
		} else {
			this.digester.update(copyBytes(p7Bytes, offset, length));
		}
		
		byte [] retVal = new byte[length];
		System.arraycopy(p7Bytes, offset, retVal, 0, length);
		return retVal;		
	}		
	
}
