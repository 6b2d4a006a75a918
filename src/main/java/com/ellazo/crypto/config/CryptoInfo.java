/*
 * Parses the crypto section: a provider name; encryption, signature and message digest algorithms,
 * each read from a nested algorithm element; and a CRL save path resolved through
 * GlobalProperties. Each AlgorithmName holds the element's name attribute as its name and the
 * element's text as its OID.
 */
package com.ellazo.crypto.config;

import com.sg.welleza.common.util.XmlUtils;

import org.w3c.dom.Element;

import static com.stealien.StringTable.S2;

public class CryptoInfo
{
	/**
	 * init always replaces this default with the provider child element's value.
	 */
	private String providerName = S2(5027);
	private AlgorithmName signatureAlg = null;
	private AlgorithmName messageDigestAlg = null;
	private AlgorithmName encryptionAlg = null;
	private String crlSavePath = null;

	public CryptoInfo( Element e ){
		init(e);
	}

	private void init( Element e )
	{
		Element child = null;
		if ( !e.getTagName().equals( S2(5028) ) )
			throw new IllegalArgumentException( S2(5035) );

		providerName = XmlUtils.getChildElementValue( e, S2(5029) );


		// Each algorithm sits one level down inside its own wrapper element, and the same inner
		// tag is read from each wrapper.
		child = XmlUtils.getFirstChildElement( e, S2(5030) );
		encryptionAlg = new AlgorithmName( XmlUtils.getFirstChildElement( child, S2(5031) ) );


		child = XmlUtils.getFirstChildElement( e, S2(5032) );
		signatureAlg = new AlgorithmName( XmlUtils.getFirstChildElement( child, S2(5031) ) );

		child = XmlUtils.getFirstChildElement( e, S2(5033) );
		messageDigestAlg = new AlgorithmName( XmlUtils.getFirstChildElement( child, S2(5031) ) );

		crlSavePath = GlobalProperties.getInstance().getGlobalValue( XmlUtils.getChildElementValue( e, S2(5034) ));

	}

	public String getCrlSavePath()
	{
		return crlSavePath;
	}

	public AlgorithmName getEncryptionAlg()
	{
		return encryptionAlg;
	}

	public AlgorithmName getMessageDigestAlg()
	{
		return messageDigestAlg;
	}

	public String getProviderName()
	{
		return providerName;
	}

	public AlgorithmName getSignatureAlg()
	{
		return signatureAlg;
	}


	public static class AlgorithmName
	{
		private String name = null;
		private String oid = null;

		public AlgorithmName( String name, String oid )
		{
			this.name = name;
			this.oid = oid;
		}

		public AlgorithmName( Element e )
		{
			// Rejects any element whose tag differs, and reports the tag it found.
			if ( !e.getTagName().equals( S2(5024) ) )
				throw new IllegalArgumentException( S2(5026) + e.getTagName() );

			name = e.getAttribute( S2(5025) );
			oid = XmlUtils.getNodeValue( e );

		}

		public String getName()
		{
			return name;
		}

		public String getOid()
		{
			return oid;
		}

	}

}
