/*
 * Parses and verifies CMS/PKCS#7 SignedData messages, and can add further signers to a decoded
 * structure. In attached mode (type 0), update buffers the encoded message. verify then decodes
 * it, creates one digester per digest algorithm for signers with authenticated attributes and one
 * verifier per signer without them, feeds them the embedded content, and passes the results to
 * verifySign. In detached mode (type 1), the encoded message goes to initDetached or
 * setDetachedData first. update then streams the external content through the same digesters and
 * verifiers before verify is called. getSignatureInfos, addSigner and getEncoded all read the
 * decoded signedData, so a decode must come first.
 */
package com.sg.welleza.api.pkcs7;

import com.ellazo.logging.Logger;
import com.ellazo.logging.LoggerFactory;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1OctetString;
import com.ellazo.security.asn1.ASN1Set;
import com.ellazo.security.asn1.DEROctetString;
import com.ellazo.security.asn1.DERSet;
import com.ellazo.security.asn1.DERUTCTime;
import com.ellazo.security.asn1.cms.Attribute;
import com.ellazo.security.asn1.cms.CMSObjectIdentifiers;
import com.ellazo.security.asn1.cms.ContentInfo;
import com.ellazo.security.asn1.cms.IssuerAndSerialNumber;
import com.ellazo.security.asn1.cms.SignedData;
import com.ellazo.security.asn1.cms.SignerInfo;
import com.ellazo.security.asn1.crmf.AttributeTypeAndValue;
import com.ellazo.security.asn1.pkcs.PKCSObjectIdentifiers;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;
import com.ellazo.security.util.OID;
import com.sg.welleza.api.crypto.SGMessageDigest;
import com.sg.welleza.api.crypto.SGSignVerifier;
import com.sg.welleza.api.crypto.SGSigner;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.exception.SGPkcs7Exception;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.stealien.StringTable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

public class SGSignedData extends SignedDataCommon implements DataParser {
	private static Logger log = LoggerFactory.getInstance().getLogger(SGSignedData.class);

	/**
	 * verify runs before the signer list is built, so any exception from it ends the call without
	 * returning a list.
	 */
	public static List getSignatureInfos(byte[] p7data) throws SGPkcs7Exception {
		SGSignedData p7Parser = new SGSignedData();
		p7Parser.initAttached();
		p7Parser.update(p7data);
		try {
			p7Parser.verify();
		} catch (SGPkcs7Exception e) {
			throw e;
		}
		return p7Parser.getSignatureInfos();
	}
	
	// 0: attached, 1: detached
	protected int type = 0;
	/**
	 * Holds the decoded structure; addSigner replaces it with a rebuilt one.
	 */
	private SignedData signedData = null;
	/**
	 * In attached mode, collects the encoded message across update calls; verify empties it after
	 * decoding.
	 */
	private ByteArrayOutputStream contents = new ByteArrayOutputStream();
    /**
     * Array copy of the digestMap values, so that update and verify can loop over it cheaply.
     */
    private SGMessageDigest[] digesters = null;
	/**
	 * Keyed by digest algorithm name, so several signers with the same digest OID share one
	 * digester.
	 */
	private HashMap digestMap = null;
	/**
	 * Keyed by the signer's IssuerAndSerialNumber, with one verifier for each signer that has no
	 * authenticated attributes.
	 */
	private HashMap verifierMap = null;
	private SGSignVerifier[] signVerifiers = null;
	
	/**
	 * Signers without authenticated attributes get a verifier initialised with their certificate,
	 * which must be found in the certificate set. Signers with authenticated attributes only get a
	 * digester for their digest algorithm. Both maps are rebuilt from scratch on each call.
	 */
	private void initDigesters() throws SGPkcs7Exception {
        verifierMap = new HashMap();
        this.digestMap = new HashMap();
		
		Enumeration signerInfos = this.signedData.getSignerInfos().getObjects();
		try {
			while (signerInfos.hasMoreElements()) {
        		SignerInfo singerInfo = SignerInfo.getInstance(signerInfos.nextElement());
        		
        		if (singerInfo.getAuthenticatedAttributes() == null) {
                    SGCertificate signerCert = this.findCertificate(
            			this.signedData.getCertificates(),
                		singerInfo);
                    // A signer whose certificate cannot be found stops the whole setup, with an
                    // error naming its issuer and serial number.
                    if (signerCert == null) {
                    	String errorMsg = "cannot find certificate with (";
                        errorMsg += "issuer = " + IssuerAndSerialNumber.getInstance(singerInfo.getSID().getId()).getName().toString() + ", " ;
                        errorMsg += "sn = " + IssuerAndSerialNumber.getInstance(singerInfo.getSID().getId()).getSerialNumber().getValue().intValue();
                        throw new SGPkcs7Exception(errorMsg);
                    }

                    // The signature algorithm name is the digest name, then "with", then the key
                    // algorithm: a digest D and key algorithm K give "DwithK".
                    SGSignVerifier verifier = new SGSignVerifier(
                    	OID.getAlgName(singerInfo.getDigestAlgorithm().getObjectId().getId())
                    	+ "with"
                    	+ signerCert.getKeyAlgorithm());
                    try {
                    	verifier.init(signerCert);
                    } catch (SGException e) {
                    	throw new SGPkcs7Exception(e);
                    }

                    this.verifierMap.put(
                		IssuerAndSerialNumber.getInstance(singerInfo.getSID().getId()),
                		verifier);
        		} else {
        			SGMessageDigest md = new SGMessageDigest(OID.getAlgName(singerInfo.getDigestAlgorithm().getObjectId().getId()));
        			// put replaces any digester already stored under the same name, so duplicates
        			// still leave one entry per algorithm.
        			this.digestMap.put(OID.getAlgName(singerInfo.getDigestAlgorithm().getObjectId().getId()), md);
        		}
			}
		} catch (SGCryptoException e) {
			// Certificate lookup and digest or verifier construction failures all arrive here as
			// one wrapped exception.
			throw new SGPkcs7Exception(StringTable.getString(10844), e);
		}

    	this.digesters = new SGMessageDigest[this.digestMap.size()]; 
    	this.digestMap.values().toArray(this.digesters);
        
        this.signVerifiers = new SGSignVerifier[this.verifierMap.size()];
        this.verifierMap.values().toArray(this.signVerifiers);
	}
	
	public void addSigner(SGCertificate cert, SGPrivateKey privateKey) throws SGPkcs7Exception {
		this.addSigner(cert, privateKey, null);
	}
	
	/**
	 * Needs signedData to be decoded already. If an existing signer has a messageDigest attribute,
	 * the new signer reuses that digest. Otherwise the content itself is signed.
	 * messageDigestAlgorithm may be null, and then the algorithm comes from the structure.
	 */
	public void addSigner(SGCertificate cert, SGPrivateKey privateKey, String messageDigestAlgorithm) throws SGPkcs7Exception {
		try {
			String		selectedDigestAlgorithm = messageDigestAlgorithm;
			ASN1Set		digestAlgorithms = this.signedData.getDigestAlgorithms();
			ASN1Set		newCerts = this.signedData.getCertificates();
			ASN1Set		signerInfos = this.signedData.getSignerInfos();
			
			Enumeration signerInfoObjects = this.signedData.getSignerInfos().getObjects();
			byte[] oldMessageDigest = null;
			SignerInfo signerInfo = null;
			// Stops at the first signer that has authenticated attributes, so signerInfo is left
			// pointing at that signer.
			while (signerInfoObjects.hasMoreElements()) {
				signerInfo = SignerInfo.getInstance(signerInfoObjects.nextElement());
				
				if (signerInfo.getAuthenticatedAttributes() != null) {
					Enumeration objects = signerInfo.getAuthenticatedAttributes().getObjects();
					
					while (objects.hasMoreElements()) {
						Attribute attribute = Attribute.getInstance(objects.nextElement());
				
						if (attribute.getAttrType().equals(PKCSObjectIdentifiers.pkcs_9_at_messageDigest)) {
							oldMessageDigest = DEROctetString.getInstance(attribute.getAttrValues().getObjectAt(0)).getOctets();
						}
					}
					
					break;
				}
			}		
			
			// No reusable digest was found, so the embedded content must be present to be signed
			// directly.
			if (oldMessageDigest == null) {
				if (this.contentData == null) {
					throw new IllegalStateException(StringTable.getString(10845));
				}
				
				String messageDigestAlg = null;
				// The first listed digest algorithm takes precedence, and the argument is used
				// only when the set is empty.
				if (digestAlgorithms.size() > 0) {
					messageDigestAlg = OID.getAlgName(AlgorithmIdentifier.getInstance(digestAlgorithms.getObjectAt(0)).getObjectId().getId());
				} else {
					messageDigestAlg = selectedDigestAlgorithm;
				}				
				
				// The signature covers the raw content, and getSignerInfo gets a null digest along
				// with the signed value.
				SGSigner signer = new SGSigner(messageDigestAlg + "with" + cert.getKeyAlgorithm());
				signer.init(privateKey, cert);
				signer.update(this.contentData);
				byte[] signedValue = signer.sign();
				
				signerInfos.addObject(this.getSignerInfo(
						null,
						cert,
						privateKey,
						messageDigestAlg,
						null,
						signedValue));
			} else {
				// A requested algorithm that differs from the found signer's means the stored
				// digest cannot be reused, so a new digest is computed over contentData.
				if (messageDigestAlgorithm != null) {
					if (!messageDigestAlgorithm.equals(OID.getAlgName(signerInfo.getDigestAlgorithm().getObjectId().getId()))) {
						ContentInfo eci = this.signedData.getEncapContentInfo();
						if (eci == null) {
							throw new IllegalStateException(StringTable.getString(10845));
						} else {
							SGMessageDigest messageDigest = new SGMessageDigest(messageDigestAlgorithm);
							messageDigest.update(this.contentData);
							oldMessageDigest = messageDigest.digest();
						}
					}
				} else {
					// With no algorithm requested, the found signer's algorithm is used so the
					// name matches the reused digest.
					selectedDigestAlgorithm = OID.getAlgName(signerInfo.getDigestAlgorithm().getObjectId().getId());
				}

				signerInfos.addObject(this.getSignerInfo(
						null,
						cert,
						privateKey,
						selectedDigestAlgorithm,
						oldMessageDigest,
						null));
			}
			
			// The new signer's certificate is added to the certificate set before the structure is
			// rebuilt; CRLs are passed as null.
			newCerts.addObject(ASN1Object.fromByteArray(cert.getEncoded()));
			this.signedData = new SignedData(
					digestAlgorithms,
					this.signedData.getEncapContentInfo(),
					newCerts,
					null,
					signerInfos);
		} catch (Exception ee) {
			Object[] args = {StringTable.getString(10846)};
			SGPkcs7Exception se = new SGPkcs7Exception(StringTable.getString(10847), args, ee);
			throw se;
		}
	}

	/**
	 * contentData is set only when encapsulated content is present. An octet string yields its
	 * octets, and any other type yields its DER encoding. For detached messages, contentData keeps
	 * whatever value it had before.
	 */
	public void doDecode(byte[] p7Bytes) throws SGPkcs7Exception {
		ContentInfo contentInfo = this.getContentInfo(p7Bytes);
		this.signedData = SignedData.getInstance(contentInfo.getContent());
		if(this.signedData.getEncapContentInfo().getContent() != null) {
			if (this.signedData.getEncapContentInfo().getContent() instanceof ASN1OctetString) {
				this.contentData = DEROctetString.getInstance(this.signedData.getEncapContentInfo().getContent()).getOctets();
			} else {
				try {
					this.contentData = this.signedData.getEncapContentInfo().getContent().getDERObject().getEncoded();
				} catch (IOException e) {
					throw new SGPkcs7Exception(StringTable.getString(10848), e);
				}
			}			
		}
	}
	
	public byte[] doFinal() throws SGPkcs7Exception {		
		return this.verify();
	}
	
	/**
	 * Only passes the bytes to update; it does not verify.
	 */
	public byte[] doFinal(byte[] p7Bytes) throws SGPkcs7Exception {
		return this.update(p7Bytes);
	}
	
	public byte[] doFinal(byte[] p7Bytes, int offset, int length) throws SGPkcs7Exception {
		return this.update(p7Bytes, offset, length);
	}
	
	public byte[] getContent() {
		return this.contentData;
	}
	
	/**
	 * Wraps the current structure, including any signers added by addSigner, in a signedData
	 * ContentInfo.
	 */
	public byte[] getEncoded() {
		if (this.signedData == null) {
			throw new IllegalStateException(StringTable.getString(10849));
		}
		
		ContentInfo contentInfo = new ContentInfo(CMSObjectIdentifiers.signedData, this.signedData);
		
		return contentInfo.getDEREncoded();
	}
	
	/**
	 * Builds one SGSignatureInfo per signer, in set order. The signer certificate is looked up for
	 * each one, and the signing time comes from the signingTime attribute, or is null when there
	 * is none.
	 */
	public List getSignatureInfos() throws SGPkcs7Exception {
		Enumeration objects = this.signedData.getSignerInfos().getObjects();
		List signatureInfos = new ArrayList();
		
		while (objects.hasMoreElements()) {
			SignerInfo signerInfo = SignerInfo.getInstance(objects.nextElement());

			// A tagged signer identifier is the subjectKeyIdentifier choice in CMS, and only
			// issuer-and-serial signers are accepted.
			if (signerInfo.getSID().isTagged()) {
				throw new SGPkcs7Exception(StringTable.getString(10851));
			}
			
			SGCertificate signerCert = null;		
			try { 
				signerCert = this.findCertificate(
					this.signedData.getCertificates(),
					signerInfo);
			} catch (SGCryptoException ce) {
				throw new SGPkcs7Exception(StringTable.getString(10850), ce);
			}

			SGSignatureInfo signatureInfo = null;
			if (signerInfo.getAuthenticatedAttributes() != null) {
				Enumeration attributes = signerInfo.getAuthenticatedAttributes().getObjects();
				
				while (attributes.hasMoreElements()) {
					AttributeTypeAndValue attributeTypeAndValue =
						AttributeTypeAndValue.getInstance(attributes.nextElement());
					
					// The attribute value is read as a set whose first element is a UTCTime. If
					// several signingTime attributes appear, the last one wins.
					if (attributeTypeAndValue.getType().equals(PKCSObjectIdentifiers.pkcs_9_at_signingTime)) {
						signatureInfo = new SGSignatureInfo(signerCert,
							DERUTCTime.getInstance(DERSet.getInstance(attributeTypeAndValue.getValue()).getObjectAt(0)).getTime());
					}
				}
			}
			
			if (signatureInfo == null) {
				signatureInfo = new SGSignatureInfo(signerCert, null);
			} 
			
			signatureInfos.add(signatureInfo);
		}
		
		return signatureInfos;
	}
	
	public SignedData getSignedData() {
		return this.signedData;
	}
	
	public void init(int type) {
		this.init(type, null);
	}
	
	public void init(int type, SGCertificate[] customCerts) {
		this.type = type;
		this.customSignerCerts = customCerts;
	}

	/**
	 * Only sets the type; custom certificates set earlier by init stay in place.
	 */
	public void initAttached() {
		this.type = 0;
	}

	/**
	 * contentData here is the encoded PKCS#7 message, not the external content. It is decoded and
	 * the digesters are built, so update can then stream the external content.
	 */
	public void initDetached(byte[] contentData) throws SGPkcs7Exception {
		this.type = 1;
		this.doDecode(contentData);
		this.initDigesters();
	}	
	
	/**
	 * Leaves type, contentData, verifierMap and signVerifiers as they are.
	 */
	public void reset() {
		this.contents.reset();
		this.signedData = null;
		this.digesters = null;
		this.digestMap = null;
	}

	public void setDetachedData(byte[] contentData) throws SGPkcs7Exception {
		if (this.type != 1) {
			throw new IllegalStateException(StringTable.getString(10852));
		}
		
		this.doDecode(contentData);
		this.initDigesters();		
	}

	public String toString() {
		return P7Utillities.toPEM(this.getEncoded());
	}

	public byte[] update(byte[] p7Bytes) throws SGPkcs7Exception {
		return this.update(p7Bytes, 0, p7Bytes.length);
	}
	
	/**
	 * In attached mode, returns an empty array and only buffers the bytes. In detached mode, feeds
	 * the slice to every digester and verifier and returns a copy of it.
	 */
	public byte[] update(byte[] p7Bytes, int offset, int length) throws SGPkcs7Exception {
		if (this.type == 0) {
			this.contents.write(p7Bytes, offset, length);
			return new byte[0];
		} else {
            // Both arrays are null until initDetached or setDetachedData has run.
            if (this.digesters != null) {
                for (int i = 0; i < this.digesters.length; i++) {
                	this.digesters[i].update(p7Bytes, offset, length);
                }
            }
            
            if (this.signVerifiers != null) {
            	try {
                    for (int i = 0; i < this.signVerifiers.length; i++) {
                    	this.signVerifiers[i].update(p7Bytes, offset, length);
                    }
				} catch (SGCryptoException ge) {
					throw new SGPkcs7Exception(ge);
				} catch (SGException e) {
					throw new SGPkcs7Exception(e);
				}
            }

            byte[] retVal = new byte[length];
            System.arraycopy(p7Bytes, offset, retVal, 0, length);
			return retVal;
		}		
	}

	public byte[] verify() throws SGPkcs7Exception {
		if (this.type == 0) {
			this.doDecode(this.contents.toByteArray());
			// Empties the buffer once decoded, so a later message starts from nothing.
			this.contents.reset();
			this.initDigesters();
			
			// An attached message must carry embedded content, since there is nothing else to
			// verify.
			if (this.contentData == null) {
				throw new IllegalArgumentException(StringTable.getString(10853));
			}
			
            if (this.digesters != null) {
                for (int i = 0; i < this.digesters.length; i++) {
                	this.digesters[i].update(this.contentData);
                }
            }
            
            if (this.signVerifiers != null) {
            	try {
                    for (int i = 0; i < this.signVerifiers.length; i++) {
                    	this.signVerifiers[i].update(this.contentData);
                    }
				} catch (SGCryptoException ge) {
					throw new SGPkcs7Exception(ge);
				} catch (SGException e) {
					throw new SGPkcs7Exception(e);
				}
            }			
		}		
	
		// In detached mode, the digesters and verifiers already hold the streamed content.
		this.verifySign(null, this.digestMap, this.verifierMap, this.signedData.getCertificates(), this.signedData.getSignerInfos());
		
		return this.type == 0 ? this.contentData : new byte[0];
	}
}
