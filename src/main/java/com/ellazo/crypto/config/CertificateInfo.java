/*
 * Parses certificate entries from a DOM element into a map keyed by id, plus a list of ids in
 * document order. Each entry, built by the nested Certificate class, records a type, a key store
 * type, a directory resolved through GlobalProperties, sign and KM key and cert file names, an
 * optional key store name, and a Password built from a child element. getDefaultCertificate
 * returns the entry for the first id in document order.
 */
package com.ellazo.crypto.config;

import com.sg.welleza.common.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import static com.stealien.StringTable.S2;

public class CertificateInfo
{
	/**
	 * A duplicate id replaces the earlier map entry, but ordering keeps both, so that id appears
	 * twice in getCertificateIds.
	 */
	HashMap certMap = new HashMap();
	ArrayList ordering = new ArrayList();
	public CertificateInfo( Element e )
	{
		if ( !e.getTagName().equals( S2(5012) ) )
			throw new IllegalArgumentException( S2(5014) );

		List list = XmlUtils.getChildElements( e, S2(5013) );

		for( int i=0; i<list.size(); i++ )
		{
			Certificate cert = new Certificate( (Element)list.get( i ));
			ordering.add( cert.getId());
			certMap.put( cert.getId(), cert );
		}

	}

	public static class Certificate
	{
		private String id = null;
		/**
		 * The constructor always overwrites type, keyStoreType and dir from attributes, so those
		 * defaults never survive. The file name defaults remain only when no child of the matching
		 * type exists.
		 */
		private String type = S2(4987);

		private String dir = S2(4988);
		private String signKeyFileName = S2(4989);
		private String signCertFileName = S2(4990);
		private String kmKeyFileName = S2(4991);
		private String kmCertFileName = S2(4992);
		private String keyStoreType = S2(4993);
		private String keyStoreName = null;
		private Password password = null;
		public Certificate( Element e )
		{
			if ( !e.getTagName().equals( S2(4994) ) )
				throw new IllegalArgumentException( S2(5006) + e.getTagName() );

			this.id = e.getAttribute( S2(4995) );
			this.type = e.getAttribute( S2(4996) );
			this.keyStoreType = e.getAttribute( S2(4997) );

			this.dir = GlobalProperties.getInstance().getGlobalValue( e.getAttribute( S2(4998) ) );

			List list = XmlUtils.getChildElements( e, S2(4999) );

			// Children are matched case-insensitively on their type attribute. One value sets the
			// sign cert and key pair, another sets the KM pair, and the same S2 value used for the
			// key store type attribute sets keyStoreName. Unmatched types are skipped, and a later
			// child of the same type overrides an earlier one.
			for( int i=0; i<list.size(); i++ )
			{
				Element child = (Element)list.get( i );
				String type = child.getAttribute( S2(4996) );
				if ( type == null )
					continue;

				if ( type.equalsIgnoreCase( S2(5001) ) )
				{
					this.signCertFileName	= child.getAttribute( S2(5003) );
					this.signKeyFileName	= child.getAttribute( S2(5002) );
				}
				else if ( type.equalsIgnoreCase( S2(5004) ) )
				{
					this.kmCertFileName		= child.getAttribute( S2(5003) );
					this.kmKeyFileName		= child.getAttribute( S2(5002) );
				}
				else if ( type.equalsIgnoreCase( S2(4997) ) )
				{
					this.keyStoreName		= child.getAttribute( S2(5005) );
				}
			}

			// The password child is parsed last. Its tag must match, or Password's constructor
			// throws IllegalArgumentException.
			this.password = new Password( XmlUtils.getFirstChildElement(e, S2(5000) ) );

		}

		public String getDir()
		{
			return dir;
		}

		public String getId()
		{
			return id;
		}


		public String getKeyStoreName()
		{
			return keyStoreName;
		}

		public String getKeyStoreType()
		{
			return keyStoreType;
		}

		public String getKmCertFileName()
		{
			return kmCertFileName;
		}

		public String getKmKeyFileName()
		{
			return kmKeyFileName;
		}

		public Password getPassword()
		{
			return password;
		}

		public String getSignCertFileName()
		{
			return signCertFileName;
		}

		public String getSignKeyFileName()
		{
			return signKeyFileName;
		}

		public String getType()
		{
			return type;
		}

	}
	/**
	 * Holds an encoding type attribute and the values of two child elements, one naming a file and
	 * one holding text data.
	 */
	public static class Password
	{
		private String encodeType = null;
		private String fileName = null;
		private String textData = null;
		public Password( Element e )
		{
			if ( !e.getTagName().equals( S2(5007) ) )
				throw new IllegalArgumentException( S2(5011) + e.getTagName() );

			this.encodeType = e.getAttribute( S2(5008) );
			this.fileName	= XmlUtils.getChildElementValue( e, S2(5009) );
			this.textData	= XmlUtils.getChildElementValue( e, S2(5010) );
		}


		public String getEncodeType()
		{
			return encodeType;
		}

		public String getFileName()
		{
			return fileName;
		}


		public String getTextData()
		{
			return textData;
		}

	}


	public Map CertificateMap()
	{
		return certMap;
	}

	public Certificate getCertificate( String id )
	{
		return (Certificate)certMap.get( id );
	}

	public List getCertificateIds()
	{
		return ordering;
	}

	/**
	 * Looks up the first id in document order. With no certificate children, ordering is empty and
	 * get(0) throws IndexOutOfBoundsException.
	 */
	public Certificate getDefaultCertificate()
	{
		return (Certificate)certMap.get( ordering.get( 0 ) );
	}
}
