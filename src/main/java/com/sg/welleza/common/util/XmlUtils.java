/*
 * Static helpers for two XML models. loadDocument parses input into a W3C DOM with external entity
 * and external DTD loading switched off. The Element helpers then find direct children by tag name
 * and read their first text node. For the XMLElement type, getXMLElement and getNodeValue walk a
 * path of names down from a starting element, and the getAttributeMap overloads build HashMaps
 * from child attributes and content.
 */
package com.sg.welleza.common.util;

import com.stealien.const_;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlUtils {

	public static Document loadDocument(InputStream is)
			throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities or DTDs
		docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
		return docBuilder.parse(is);
	}

	public static Document loadDocument(String xml)
			throws ParserConfigurationException, SAXException, IOException {
		// getBytes without a charset uses the platform default encoding, so non-ASCII text parses
		// correctly only when that encoding matches what the XML declares.
		return loadDocument(new ByteArrayInputStream(xml.getBytes()));
	}

	public static String getDocumentEncoding(Document doc) {
		NodeList childs = doc.getChildNodes();

		// 7 is the DOM node type code for a processing instruction.
		final short PROCESSING_INSTRUCTION = 7;

		// The encoding from the XML declaration takes precedence. Otherwise, top-level processing
		// instructions are searched for a matching attribute, and a fixed fallback is used last.
		if (doc.getXmlEncoding() != null) {
			return doc.getXmlEncoding();
		}

		for (int i = 0; i < childs.getLength(); i++) {
			Node childNode = childs.item(i);
			
			if (childNode.getNodeType() == PROCESSING_INSTRUCTION) {
				NamedNodeMap atts = childNode.getAttributes();
				for (int j = 0; atts != null && j < atts.getLength(); j++) {
					Node att = atts.item(j);
					if (att.getNodeName().equals(const_.S4(11252))) {
						return att.getNodeValue();
					}
				}
			}
		}

		// Fallback returned when the document declares no encoding.
		return const_.S4(11251);
	}

	/**
	 * Only direct children are checked, and text or comment nodes are skipped. An element without
	 * children yields an empty list, not null.
	 */
	public static List getChildElements(Element _element, String _name) {
		List elems = new ArrayList();
		
		if (!_element.hasChildNodes()) {
			return elems;
		}
		
		NodeList children = _element.getChildNodes();
		
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				Element childElem = (Element) child;
				
				if (childElem.getNodeName().equals(_name)) {
					elems.add(childElem);
				}
			}
		}
		
		return elems;
	}

	/**
	 * Uses the same scan as getChildElements, but returns the first direct child with the tag
	 * name, or null.
	 */
	public static Element getFirstChildElement(Element _element, String _name) {
		if (!_element.hasChildNodes()) {
			return null;
		}

		NodeList children = _element.getChildNodes();

		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);

			if (child.getNodeType() == Node.ELEMENT_NODE) {
				Element childElem = (Element) child;

				if (childElem.getNodeName().equals(_name)) {
					return childElem;
				}
			}
		}

		return null;
	}

	/**
	 * Null means either that no such child exists or that it has no text node. Callers cannot tell
	 * the two apart.
	 */
	public static String getChildElementValue(Element _element, String _name) {
		Element firstChild = getFirstChildElement(_element, _name);

		if (firstChild != null) {
			return getNodeValue(firstChild);
		}

		return null;
	}

	/**
	 * Only the first text node counts: for <a>x<b/>y</a> the result is x. CDATA sections and text
	 * inside nested elements are ignored.
	 */
	public static String getNodeValue(Element _element) {
		NodeList textFileNNList = _element.getChildNodes();
		if ((textFileNNList == null) || (textFileNNList.getLength() < 0)) {
			return null;
		}

		for (int jj = 0; jj < textFileNNList.getLength(); ++jj) {
			Node _node = textFileNNList.item(jj);
			if (_node.getNodeType() == Node.TEXT_NODE) {
				return _node.getNodeValue();
			}
		}

		return null;
	}
	
	/**
	 * Counts '.' characters, so "a.b.c" gives 2, the number of steps below the starting element.
	 * Both path walkers use this count as their remaining depth.
	 */
	public static int getNodePathLen(String _nodePath) {
		int nodeLen = 0;
		
		for(int cnt=0; cnt< _nodePath.length(); cnt++) {
		    if(_nodePath.charAt(cnt) == '.'){      
		    	nodeLen++;
		    }
		}
		
		return nodeLen;
	}

	/**
	 * The first token must equal the starting element's name, or the result is null. For "a.b.c"
	 * from a, nodeLen is 2: b matches and nodeLen drops to 1, then c matches and is returned. A
	 * path naming only the start element returns that element.
	 */
	public static XMLElement getXMLElement(XMLElement element, String nodePath) {
		XMLElement ret_Element = element;
		StringTokenizer nodePathTokens = new StringTokenizer(nodePath, const_.S4(11254));
		
		int nodeLen = getNodePathLen(nodePath);
		
		String initNodeName = element.getName();
		
		if(!initNodeName.equals(nodePathTokens.nextToken())) return null;
		
		String nodeName = null;
		while(nodePathTokens.hasMoreTokens()){
			String tempNodePath = nodePathTokens.nextToken();

			// Descend into the matching child; ends on the last child if none matches
			for (Enumeration e = element.enumerateChildren();
					e.hasMoreElements();) {
				element = (XMLElement) e.nextElement();
				nodeName = element.getName();
				
				if(tempNodePath.equals(nodeName)) {
					break;
				}
			}
			
			// When no child matches, nodeName still holds another name, so the walk returns null.
			if(tempNodePath.equals(nodeName)) {
				ret_Element = element;
				if(nodeLen == 1) {
					break;
				}
				
				nodeLen--;
			} else {
				ret_Element = null;
				break;
			}
		}

		return ret_Element;
	}
	
	/**
	 * Works like getXMLElement but returns the content of the element reached at the last counted
	 * step. A path naming only the start element returns null here, because no step sets ret_str.
	 */
	public static String getNodeValue(XMLElement element, String nodePath) {
		String ret_str = null;
		StringTokenizer nodePathTokens = new StringTokenizer(nodePath, const_.S4(11253));
		
		int nodeLen = getNodePathLen(nodePath);
		
		String initNodeName = element.getName();
		
		if(!initNodeName.equals(nodePathTokens.nextToken())) return null;
		
		String nodeName = null;
		while(nodePathTokens.hasMoreTokens()){
			String tempNodePath = nodePathTokens.nextToken();

			// Descend into the matching child; ends on the last child if none matches
			for (Enumeration e = element.enumerateChildren();
					e.hasMoreElements();) {
				element = (XMLElement) e.nextElement();
				nodeName = element.getName();
				
				if(tempNodePath.equals(nodeName)) {
					break;
				}
			}
			
			if(tempNodePath.equals(nodeName)) {
				if(nodeLen == 1) {
					ret_str = element.getContent();
				} else {
					nodeLen--;
				}
			} else {
				ret_str = null;
				break;
			}
		}

		return ret_str;
	}

	
	/**
	 * Resolves a fixed path below element, then maps each child's attribute to the content of that
	 * child's last child. When two children share a key, the later one wins.
	 */
	public static Map getAttributeMap(XMLElement element) {
		Map ret_Map = null;
		XMLElement ret_Element = getXMLElement(element, const_.S4(11246));
		Enumeration e = ret_Element.enumerateChildren();
				
		ret_Map = new HashMap();
		String key = null;
		String val = null;
		
		while (e.hasMoreElements()) {
			XMLElement curElement = (XMLElement) e.nextElement();
			key = curElement.getStringAttribute(const_.S4(11247));
			
			for (Enumeration children = curElement.enumerateChildren();
					children.hasMoreElements();) {
				XMLElement childElement = (XMLElement) children.nextElement();
				val = childElement.getContent();
			}
			
			ret_Map.put(key, val);
		}

		return ret_Map;
	}
	
	/**
	 * Uses up the enumeration. Each key is the element's attribute followed by a fixed string and
	 * the attribute of every child in turn, so children x and y under k produce one combined key.
	 * The value is the last child's content.
	 */
	public static Map getAttributeMap(Enumeration e) {
		Map ret_Map = null;
		
		ret_Map = new HashMap();
		String key = null;
		String childKey = null;
		String val = null;
		
		while (e.hasMoreElements()) {
			XMLElement curElement = (XMLElement) e.nextElement();
			key = curElement.getStringAttribute(const_.S4(11248));
			
			for (Enumeration children = curElement.enumerateChildren();
					children.hasMoreElements();) {
				XMLElement childElement = (XMLElement) children.nextElement();
				childKey = childElement.getStringAttribute(const_.S4(11250));
				
				key += const_.S4(11249) + childKey;
				val = childElement.getContent();
			}
			
			ret_Map.put(key, val);
		}

		return ret_Map;
	}

}
