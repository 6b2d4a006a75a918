/*
 * Holds certificate path validation settings read from one DOM element: four flags from its
 * attributes, an optional LDAP host and port, trust anchor values, initial policy texts, and a
 * cache flag and path. The constructor does all the parsing. The getters return the stored fields
 * directly, including both lists, so callers share the same ArrayList objects.
 */
package com.ellazo.crypto.config;

import com.sg.welleza.common.util.XmlUtils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import static com.stealien.StringTable.S2;

public class CertValidation
{

	// attribute
	private boolean revocationEnabled = true;
	private boolean policyMappingInhibited = false;
	private boolean explicitPolicyRequired = false;
	private boolean anyPolicyInhibited = false;
	private boolean cacheEnabled = false;

	// Element
	private String cachePath = null;
	/**
	 * Each entry is the value GlobalProperties.getGlobalValue returns for one anchor element's
	 * attribute, kept in document order.
	 */
	private ArrayList trustAnchors = new ArrayList();
	private ArrayList initialPolicies = new ArrayList();
	private String ldapAddress = null;
	/**
	 * Port 389 is kept when no LDAP child element exists.
	 */
	private int ldapPort = 389;

	public CertValidation( Element e )
	{
		if ( !e.getTagName().equals( S2(4970) ) )
			throw new IllegalArgumentException( S2(4985) );

		// A DOM getAttribute for a missing attribute normally returns an empty string, not null,
		// so the revocation attribute is tested with hasAttribute to keep its default when missing.
		this.revocationEnabled = e.hasAttribute( S2(4971) ) ? getBoolean(e.getAttribute( S2(4971) )) : this.revocationEnabled;
		this.policyMappingInhibited = e.getAttribute( S2(4972) ) != null ? getBoolean(e.getAttribute( S2(4972) )) : this.policyMappingInhibited;
		this.explicitPolicyRequired = e.getAttribute( S2(4973) ) != null ? getBoolean(e.getAttribute( S2(4973) )) : this.explicitPolicyRequired;
		this.anyPolicyInhibited = e.getAttribute( S2(4974) ) != null ? getBoolean(e.getAttribute( S2(4974) )) : this.anyPolicyInhibited;

		Element child = XmlUtils.getFirstChildElement( e, S2(4975) );
		// When the LDAP child exists, its port attribute must parse as an int; otherwise parseInt
		// throws NumberFormatException out of the constructor.
		if ( child != null )
		{
			ldapAddress = child.getAttribute( S2(4976) );
			ldapPort = Integer.parseInt( child.getAttribute( S2(4977 ) ) );
		}

		// Trust anchors are children of a wrapper element, while initial policies below are direct
		// children of e.
		List list = XmlUtils.getChildElements(XmlUtils.getFirstChildElement( e, S2(4978)), S2(4979) );
		for( int i=0; i<list.size(); i++ )
			trustAnchors.add( GlobalProperties.getInstance().getGlobalValue(((Element)list.get( i )).getAttribute( S2(4984) ) ) );

		list = XmlUtils.getChildElements( e, S2(4980) );
		// Each policy element contributes its text value.
		for( int i=0; i<list.size(); i++ )
			initialPolicies.add( XmlUtils.getNodeValue( (Element)list.get( i ) ) );
		// The cache child is used without a null check, so the constructor requires it to be
		// present.
		Element cacheChild = XmlUtils.getFirstChildElement(e, S2(4981));
		this.cacheEnabled = cacheChild.getAttribute( S2(4982) ) != null ? getBoolean(cacheChild.getAttribute( S2(4982) )) : this.cacheEnabled;
		Element pathChild = XmlUtils.getFirstChildElement( cacheChild, S2(4983) );
		this.cachePath = GlobalProperties.getInstance().getGlobalValue( XmlUtils.getNodeValue( pathChild ) );

	}


	/**
	 * Returns true only for a case-insensitive match with S2(4986); any other string, including an
	 * empty one, gives false.
	 */
	boolean getBoolean(String v)
	{
		return v.equalsIgnoreCase( S2(4986) ) ? true : false;
	}

	public String getCachePath()
	{
		return cachePath;
	}

	public ArrayList getInitialPolicies()
	{
		return initialPolicies;
	}

	public String getLdapAddress()
	{
		return ldapAddress;
	}

	public int getLdapPort()
	{
		return ldapPort;
	}

	public ArrayList getTrustAnchors()
	{
		return trustAnchors;
	}

	public boolean isAnyPolicyInhibited()
	{
		return anyPolicyInhibited;
	}

	public boolean isCacheEnabled()
	{
		return cacheEnabled;
	}

	public boolean isExplicitPolicyRequired()
	{
		return explicitPolicyRequired;
	}

	public boolean isPolicyMappingInhibited()
	{
		return policyMappingInhibited;
	}

	public boolean isRevocationEnabled()
	{
		return revocationEnabled;
	}

}
