/*
 * Holds one shared set of configuration metadata and named settings, loaded from an XML element.
 * init checks the root tag and reads version, issuer, the two dates and the comment. It then reads
 * each setting element under the configuration child. Each value is first expanded through
 * getGlobalValue and then stored twice: under its plain name in variables, and under a wrapped
 * name in keywords. As a result, later settings and other parsers, such as LoggerInfo, can
 * substitute those values into their own text.
 */
package com.ellazo.crypto.config;

import com.sg.welleza.common.util.XmlUtils;
import com.stealien.StringTable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

public class GlobalProperties {
	/**
	 * Maps a plain setting name to its expanded value; read through getVariable and getVariables.
	 */
	private HashMap variables;
	/**
	 * Maps the name wrapped in table-defined prefix and suffix strings to the same value;
	 * getGlobalValue searches these keys.
	 */
	private HashMap keywords;
	private String version;
	private String issuer;
	private Date created;
	private Date lastModified;
	private String comment;

	private GlobalProperties() {
		keywords = new HashMap();
		variables = new HashMap();
		
		// default
		created = new Date();
		lastModified = new Date();
	}

	/**
	 * Lazily creates the single instance; synchronized so two first callers cannot each build one.
	 */
	public synchronized static GlobalProperties getInstance() { 
		if(instance == null)
			instance = new GlobalProperties();

		return instance; 
	}

	public String getComment() {
		return comment;
	}

	public Date getCreated() {
		return created;
	}

	// Replaces the first keyword found in the input with its value
	public String getGlobalValue(String input) {
		String ret = null;

		// Only a null input returns null, since variables is assigned in the constructor and never
		// cleared.
		if(input == null || variables == null) {
		}
		else {
			ret = input;

			int idx;
			// HashMap order is unspecified, so when several keywords occur in the input, which one
			// gets replaced is not defined; at most one occurrence of one keyword is replaced per
			// call.
			for(Iterator it = keywords.keySet().iterator() ; it.hasNext() ; ){
				String key = (String) it.next();
				if( (idx=ret.indexOf(key)) > -1) {
					String value = (String) keywords.get(key);
					// Example: a 3-character key found at index 2 of a 7-character string gives
					// characters 0–1, then the value, then characters 5–6.
					return new StringBuffer().append(ret.substring(0, idx)).append(value).append(ret.substring(idx+key.length(), ret.length())).toString();
				}
			}
		}

		return ret;
	}

	public String getIssuer() {
		return issuer;
	}

	public Date getLastModified() {
		return lastModified;
	}

	public String getVariable(String keyName) {
		return (String) variables.get(keyName);
	}
	
	public HashMap getVariables() {
		return variables;
	}

	public String getVersion() {
		return version;
	}

	public void init(Element doc) {

		// Rejects any element whose tag is not the expected root name.
		if( !doc.getTagName().equals(StringTable.S2(5037))) {
			throw new IllegalArgumentException(StringTable.S2(5046));
		}

		version = XmlUtils.getChildElementValue(doc, StringTable.S2(5038));
		issuer = XmlUtils.getChildElementValue(doc, StringTable.S2(5039));
		try {
			// A parse failure becomes an IllegalArgumentException carrying the parser message;
			// version and issuer are already set by then.
			created = dateFormat.parse(XmlUtils.getChildElementValue(doc, "Created"));
			lastModified = dateFormat.parse(XmlUtils.getChildElementValue(doc, "LastModified"));
			comment = XmlUtils.getChildElementValue(doc, "Comment");
		}
		catch(ParseException e) {
			throw new IllegalArgumentException(new StringBuilder(StringTable.S2(5045)).append(e.getMessage()).toString());
		}

		Element	rootConfig = XmlUtils.getFirstChildElement(doc, StringTable.S2(5040));
		// A missing configuration child leaves both maps unchanged.
		if(rootConfig == null) {
		}
		else {
			List setting = XmlUtils.getChildElements(rootConfig, StringTable.S2(5041));

			for(int i=0; i<setting.size(); i++) {
				Element elem = (Element) setting.get(i);
				String name = elem.getAttribute(StringTable.S2(5042));
				String rawValue = XmlUtils.getNodeValue(elem);
				// Expansion only sees keywords from earlier settings, so a value can reference a
				// setting above it but not one below; a repeated name overwrites the earlier
				// entry.
				String value = getGlobalValue(rawValue);

				keywords.put(new StringBuilder(StringTable.S2(5043)).append(name).append(StringTable.S2(5044)).toString(), value);
				variables.put(name, value);
			}
		}
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCreated(Date date) {
		this.created = date;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public void setLastModified(Date date) {
		this.lastModified = date;
	}

	/**
	 * Stores the value as given, without expansion, under both the plain and wrapped names, so
	 * later getGlobalValue calls substitute it.
	 */
	public void setVariable(String keyName, String value) {
		variables.put(keyName, value);
		keywords.put(new StringBuilder(StringTable.S2(5047)).append(keyName).append(StringTable.S2(5048)).toString(), value);
	}

	public void setVersion(String version) {
		this.version = version;
	}

	private static GlobalProperties instance = null;
	/**
	 * One static formatter, with its pattern from the string table, parses both dates for every
	 * init call.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringTable.S2(5036)); 
}
