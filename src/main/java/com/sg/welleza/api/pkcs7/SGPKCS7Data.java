/*
 * Parses PEM or DER PKCS #7 input into a ContentInfo and reads its content-type OID. It also turns
 * an ASN.1 set of certificates into SGCertificate objects and maps a digest name onto one of a
 * fixed set of names. Unprotected attributes are appended into a shared vector by
 * setUnprotectedAttributes and later searched by OID through getAttrubuteValues and
 * getAttrubuteValue. Nothing here assigns contentData; getContentData returns the field itself.
 */
package com.sg.welleza.api.pkcs7;

import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Set;
import com.ellazo.security.asn1.DEREncodable;
import com.ellazo.security.asn1.DEREncodableVector;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.DEROctetString;
import com.ellazo.security.asn1.cms.Attribute;
import com.ellazo.security.asn1.cms.ContentInfo;
import com.sg.welleza.api.crypto.SGPEMReader;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGPkcs7Exception;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.sg.welleza.common.util.ByteUtils;
import com.stealien.StringTable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class SGPKCS7Data
{
	/**
	 * getContentInfo compares the first bytes of its input against this marker to choose PEM over
	 * DER parsing.
	 */
	protected static final String P7_HEADER = "-----BEGIN PKCS7-----";

	protected static final String p7_FOOTER = "-----END PKCS7-----";

	public static final int P7_TYPE_DATA = 0;

	public static final int P7_TYPE_SIGNED_DATA = 1;

	public static final int P7_TYPE_ENVELOPED_DATA = 2;

	public static final int P7_TYPE_SIGNEDANDENVELOPED_DATA = 3;

	public static final int ATTACHED = 0;

	public static final int DETACHED = 1;

	public static final int ATTACHED_NO_ATTRIBUTE = 2;

	public static final int DETACHED_NO_ATTRIBUTE = 3;
	
	
	protected byte[] contentData;
	
    /**
     * Nothing clears this vector, so a second call to setUnprotectedAttributes appends to the
     * attributes of the first.
     */
    protected DEREncodableVector unprotectedAttrs = new DEREncodableVector();

	public SGPKCS7Data() {
		super();
	}


	static String toDigestAlgorithm(String hash) {
		// Matching is by substring on the trimmed, upper-cased name, and the candidates are
		// checked in a fixed order, so an input containing more than one candidate yields the
		// earliest checked one. A name matching none of them throws IllegalArgumentException with
		// the original text appended.
		String upperHash = hash.trim().toUpperCase();
		String digestName;
		if (upperHash.indexOf(digestName = StringTable.S4(10812)) >= 0) {
			return digestName;
		} else if (upperHash.indexOf(digestName = StringTable.S4(10813)) >= 0) {
			return digestName;
		} else if (upperHash.indexOf(digestName = StringTable.S4(10814)) >= 0) {
			return digestName;
		} else {
			throw new IllegalArgumentException(new StringBuilder(StringTable.S4(10815))
			.append(hash).toString());
		}
	}
	

	/**
	 * Parses PEM or DER encoded PKCS #7 data into a ContentInfo.
	 */
	public static ContentInfo getContentInfo(byte[] pkcs7) throws SGPkcs7Exception {
		ASN1Object pkcs7Object;
		String msg = StringTable.S4(10811);
		
		int headerLen = P7_HEADER.length();
		byte[] header = new byte[headerLen];
		// This copy runs before the try, so input shorter than the marker throws an index
		// exception that is not wrapped in SGPkcs7Exception.
		System.arraycopy(pkcs7, 0, header, 0, headerLen);
		try {
			if (ByteUtils.equals(header, P7_HEADER.getBytes())) {
				SGPEMReader pem_src = null;
				try {
					pem_src = new SGPEMReader(new InputStreamReader(new ByteArrayInputStream(pkcs7)));
					pkcs7Object = ASN1Object.fromByteArray(pem_src.readBytes());
					return ContentInfo.getInstance(pkcs7Object);
				} catch (Exception e) {
					// This inner SGPkcs7Exception is itself caught by the outer catch and wrapped
					// again with the same message.
					throw new SGPkcs7Exception(msg, e);
				} finally {
					if (pem_src != null) {
						try {
							pem_src.close();
						} catch (IOException e) {}
					}
				}
			} else {
				// Input without the marker is taken as raw DER and parsed directly.
				pkcs7Object = ASN1Object.fromByteArray(pkcs7);
				return ContentInfo.getInstance(pkcs7Object);
			}
		} catch (Exception e) {
			throw new SGPkcs7Exception(msg, e);
		}
	}

	public String getContentType(byte[] pkcs7) throws SGPkcs7Exception {
		// The whole input is parsed just to return the content type as a dotted OID string.
		ContentInfo contentInfo = getContentInfo(pkcs7);
		DERObjectIdentifier oid = contentInfo.getContentType();
		return oid.getId();
	}

	static SGCertificate[] getCertificate(ASN1Set objset) throws SGPkcs7Exception {
		int objcount = 0;
		if (objset == null) {
			throw new SGPkcs7Exception(StringTable.S4(10810), new Object[] { StringTable.S4(10809) });
		} else {
			// The array is sized from the set and filled in enumeration order; an empty set gives
			// an empty array, and the first certificate that fails to decode aborts the whole
			// call.
			SGCertificate[] certs = new SGCertificate[objset.size()];
			ASN1Object obj = null;
			Enumeration e = objset.getObjects();
			try {
				while (e.hasMoreElements()) {
					obj = (ASN1Object) e.nextElement();
					certs[objcount++] = SGCertificateFactory.getInstance().generateCertificate(obj.getDEREncoded());
				}
				return certs;
			} catch (SGCryptoException e1) {
				throw new SGPkcs7Exception(e1);
			}
		}
	}


	protected void setUnprotectedAttributes(ASN1Set unProtectedAttrs) {

    	// A null set is ignored and leaves the stored attributes unchanged.
    	if (unProtectedAttrs != null){
			Enumeration enm = unProtectedAttrs.getObjects();

			while (enm.hasMoreElements()) {
				unprotectedAttrs.add((DEREncodable) enm.nextElement());
			}
		}
	}
	
	public byte[] getAttrubuteValue(String oid) {
		
		List result = getAttrubuteValues(oid);
		
		// Returns the first value of the first matching attribute, or null when no attribute has
		// that OID.
		if (result.size() > 0)
			return (byte[]) result.get(0);
		else {
			return null;
		}
	}
	
	public List getAttrubuteValues(String oid)
	{
		List result = new ArrayList();

		DERObjectIdentifier query = new DERObjectIdentifier(oid);
		// Every matching attribute contributes all its values in stored order, each unwrapped from
		// an OCTET STRING; for example, two matching attributes holding 1 and 2 values give a
		// 3-element list.
		for (int ii = 0; ii < unprotectedAttrs.size(); ii++) {
			Attribute attribute = Attribute.getInstance(unprotectedAttrs.get(ii));

			if (attribute.getAttrType().equals(query)) {
				for (int jj = 0; jj < attribute.getAttrValues().size(); jj++) {
					result.add(DEROctetString.getInstance(attribute.getAttrValues().getObjectAt(jj)).getOctets());
				}
			}
		}
		
		return result;
	}


	public byte[] getContentData() {
		return contentData;
	}

}
