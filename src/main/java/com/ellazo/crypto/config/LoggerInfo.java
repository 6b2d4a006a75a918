/*
 * Parses a logger configuration element into three parts: a level map, a default level, and one
 * attribute map per logger, all passed to a new LoggerConfig. Logger attribute values are expanded
 * through GlobalProperties' keyword table. For that expansion to apply, the global settings must
 * be loaded before this constructor runs.
 */
package com.ellazo.crypto.config;

import com.ellazo.logging.LoggerConfig;
import com.sg.welleza.common.util.XmlUtils;
import com.stealien.StringTable;

import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class LoggerInfo {
	/**
	 * Keyed by each logger's required type attribute; each value is that logger's attribute map
	 * plus two child-element values.
	 */
	HashMap loggers;
	String defaultLevel;
	HashMap levels;
	
	public LoggerInfo(Element doc) {
		loggers = new HashMap();
		defaultLevel = StringTable.S2(5049);
		levels = new HashMap();
		
		// Parsing happens in the constructor, so a wrong root tag or a logger missing its required
		// attribute fails construction.
		init(doc);
	}

	@SuppressWarnings("unchecked")
	private void init(Element doc) {

		if( !doc.getTagName().equals(StringTable.S2(5050))) {
			throw new IllegalArgumentException(StringTable.S2(5063));
		}

		// Level Control
		List elems = XmlUtils.getChildElements(XmlUtils.getFirstChildElement(doc, StringTable.S2(5051)), StringTable.S2(5052));

		for(int i=0; i<elems.size(); i++) {
			Element child = (Element)elems.get(i);
			levels.put(child.getAttribute(StringTable.S2(5060)), child.getAttribute(StringTable.S2(5061)));
			// A default-named level entry replaces the default only if its value is longer than
			// one character.
			if(child.getAttribute(StringTable.S2(5060)).toLowerCase().equals(StringTable.S2(5062)) == true && child.getAttribute(StringTable.S2(5061)) != null && child.getAttribute(StringTable.S2(5061)).length() > 1) {
				defaultLevel = child.getAttribute(StringTable.S2(5061));
			}
		}

		elems = XmlUtils.getChildElements(doc, StringTable.S2(5053));

		for(int i=0; i<elems.size(); i++) {
			Element child = (Element)elems.get(i);
			HashMap map = new HashMap();

			NamedNodeMap attributeMap = child.getAttributes();
			for(int j=0; j<attributeMap.getLength(); j++) {
				Node attribute = attributeMap.item(j);
				// Each attribute value is expanded once through the global keywords.
				map.put(attribute.getNodeName(), 
						GlobalProperties.getInstance().getGlobalValue(attribute.getNodeValue()));
			}

			// A single logger without the required attribute aborts the whole parse with
			// IllegalStateException.
			if(map.get(StringTable.S2(5054)) == null) {
				throw new IllegalStateException(StringTable.S2(5059));
			}

			String description = XmlUtils.getChildElementValue(child, StringTable.S2(5055));
			map.put(StringTable.S2(5056), description) ;
			map.put(StringTable.S2(5057), XmlUtils.getChildElementValue(child, StringTable.S2(5057)));

			String loggerType = (String)map.get(StringTable.S2(5054));
			// A logger whose type matches this table string, ignoring case, is parsed but never
			// registered; loggers with duplicate types overwrite each other.
			if(StringTable.S2(5058).equalsIgnoreCase(loggerType)) {
			}
			else {
				loggers.put(map.get(StringTable.S2(5054)), map);
			}
		}

	}

	public LoggerConfig getLoggerConfig() {
		// Each call builds a new LoggerConfig over the same three maps.
		return new LoggerConfig(loggers, levels, defaultLevel);
	}
}
