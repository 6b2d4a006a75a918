/*
 * Reads OCSP connection and authentication settings from an XML element, once, in the constructor.
 * Defaults are a null URL, a 30000 timeout and the default authentication type. An optional
 * connection child overrides the URL and timeout. An optional authentication child selects one of
 * two recognised types, each requiring its own child element; an unrecognised or blank type falls
 * back to the default.
 */
package com.ellazo.crypto.config;

import com.sg.welleza.common.util.XmlUtils;
import com.stealien.StringTable;

import org.w3c.dom.Element;

public class OcspValidation {

	public OcspValidation(Element doc) {
		connectionUrl = null;
		connectionTimeout = 30000;
		authenticationType = StringTable.S2(5064);
		signCertificateId = null;
		id = null;
		password = null;
		if(!doc.getTagName().equals(StringTable.S2(5065)))
		{
			throw new IllegalArgumentException(StringTable.S2(5078));
		} else
		{
			Element e = XmlUtils.getFirstChildElement(doc, StringTable.S2(5066));
			if(e != null)
			{
				connectionUrl = e.getAttribute(StringTable.S2(5067));
				// parseInt throws NumberFormatException for an empty or non-numeric attribute, and
				// that escapes the constructor.
				connectionTimeout = Integer.parseInt(e.getAttribute(StringTable.S2(5068)));
			}
			e = XmlUtils.getFirstChildElement(doc, StringTable.S2(5069));
			if(e != null)
			{
				authenticationType = e.getAttribute(StringTable.S2(5070));
				// A blank type is treated as the default rather than rejected.
				if(authenticationType == null || authenticationType.trim().length() < 1)
				{
					authenticationType = StringTable.S2(5064);
				}
				if(authenticationType.equals(StringTable.S2(5071)))
				{
					Element child = XmlUtils.getFirstChildElement(e, StringTable.S2(5073));
					// The certificate-based type requires its child element, and its id becomes
					// signCertificateId.
					if(child == null || child.getAttribute(StringTable.S2(5072)) == null)
					{
						throw new IllegalArgumentException(StringTable.S2(5074));
					}
					signCertificateId = child.getAttribute(StringTable.S2(5072));
				} else
				if(authenticationType.equals(StringTable.S2(5075)))
				{
					Element child = XmlUtils.getFirstChildElement(e, StringTable.S2(5076));
					if(child == null)
					{
						throw new IllegalArgumentException(StringTable.S2(5077));
					}

					// The password is read from an attribute whose name is the same table string
					// as this authentication type.
					id = child.getAttribute(StringTable.S2(5072));
					password = child.getAttribute(StringTable.S2(5075));
				} else
				{
					// Any other type reverts to the default, leaving id, password and
					// signCertificateId null.
					authenticationType = StringTable.S2(5064);
				}
			}
		}
	}

	public String getAuthenticationType()
	{
		return authenticationType;
	}

	public int getConnectionTimeout()
	{
		return connectionTimeout;
	}

	public String getConnectionUrl()
	{
		return connectionUrl;
	}

	public String getId()
	{
		return id;
	}

	public String getPassword()
	{
		return password;
	}

	public String getSignCertificateId()
	{
		return signCertificateId;
	}

	private String connectionUrl;
	private int connectionTimeout;
	private String authenticationType;
	private String signCertificateId;
	private String id;
	private String password;
}
