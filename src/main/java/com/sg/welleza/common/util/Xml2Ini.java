/*
 * Converts an XML policy document into INI-style text. main reads a file into a string and prints
 * what getIni returns. getIni parses that string into a DOM and reads children at fixed positions
 * under the root to write an [Info] section, an [Algorithm] section, a [Client] section and one
 * [Resource] section per resource. The two printNodeAttribute overloads serve getIni: one looks up
 * a single attribute value, and the other appends all of a node's attributes to the shared buffer.
 */
package com.sg.welleza.common.util;

import com.stealien.const_;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class Xml2Ini {

	public static void main(String argv[]) {
		try {
			// readLine strips line endings, so a newline is re-added after each line to keep the
			// file's layout in the string passed to getIni.
			FileReader fr = new FileReader("./src/com/sg/ews/common/util/policy.xml");
			BufferedReader br = new BufferedReader(fr);
			StringBuffer sb = new StringBuffer();
			String line = "";

			while ((line = br.readLine()) != null) {
				sb.append(line + "\n");
			}
			System.out.println(Xml2Ini.getIni(sb.toString()));
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	public static String getIni(String str) {
		StringBuffer sb = new StringBuffer();
		try {
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities or DTDs
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			
			StringReader sr = new StringReader(str);
			Document doc = docBuilder.parse(new InputSource(sr));
			sr.close();
			
			// Root Tag
			Node patternDefinition = doc.getChildNodes().item(0);
			
			// Info: attributes of the root tag
			sb.append("[Info]\n");
			// Root attributes go straight into the buffer under [Info], one entry per attribute.
			printNodeAttribute(sb, patternDefinition);
			
			// Version
			Node version = patternDefinition.getChildNodes().item(1);
			
			// Algorithm
			Node engineVersion = patternDefinition.getChildNodes().item(3);
			// Root children are read at fixed positions 1, 3, 5 and 7. In indented XML the even
			// positions hold whitespace text nodes, so these are the first four elements.
			NodeList patternList = engineVersion.getChildNodes();
			sb.append("[Algorithm]\n");
			// Starting at 1 and stepping by 2 skips those whitespace nodes, so for children [ws,
			// A, ws, B, ws] it visits A at index 1 and B at index 3.
			for(int i = 1; i < patternList.getLength(); i += 2) {
				Node pattern = patternList.item(i);
				sb.append(pattern.getNodeName() + const_.S4(11241));
				Node value = pattern.getChildNodes().item(1);
				sb.append(printNodeAttribute(value, "name") + const_.S4(11240));
			}
			
			// Client
			sb.append("[Client]\n");
			Node client = patternDefinition.getChildNodes().item(5);
			for(int i = 1; i < client.getChildNodes().getLength(); i += 2) {
				String key = client.getChildNodes().item(i).getNodeName();
				// The value is the client element's first child node, normally its text.
				String value = client.getChildNodes().item(i).getChildNodes()
						.item(0).getNodeValue();
				
				sb.append(key + const_.S4(11241) + value + const_.S4(11240));
			}
			
			// Resource
			Node portResource = patternDefinition.getChildNodes().item(7);
			NodeList resourceList = portResource.getChildNodes();
			for(int i = 1; i < resourceList.getLength(); i += 2) {
				// The header is written inside the loop, so each resource element gets its own
				// [Resource] section.
				sb.append("[Resource]\n");
				Node resource = resourceList.item(i);
				for(int j = 1; j < resource.getChildNodes().getLength(); j += 2) {
					
					// Action children contribute all of their attributes. Any other child is a
					// value element whose type attribute decides whether a key is written.
					if(resource.getChildNodes().item(j).getNodeName().equals("Action")) {
						printNodeAttribute(sb, resource.getChildNodes().item(j));
					} else {
						String valueName = printNodeAttribute(resource.getChildNodes().item(j), "type");
						if(valueName.equals("pattern")) {
							sb.append(valueName + const_.S4(11241));
						} else if(valueName.equals("page")) {
							sb.append(valueName + const_.S4(11241));
						}
						
						// Text is appended only when the first child is a text node, so an element
						// that begins with a nested element writes no value.
						if(resource.getChildNodes().item(j).getChildNodes().item(0).getNodeType() == Node.TEXT_NODE) {
							String value = resource.getChildNodes().item(j).getChildNodes().item(0).getNodeValue();
							sb.append(value + const_.S4(11240));
						}
					}
				}
			}
		} catch (ParserConfigurationException e) {
			// Every failure clears the buffer and returns null, so callers get either complete
			// text or null, never partial output.
			System.out.println(const_.S4(11243));
			sb.setLength(0);
			return null;
		} catch (FactoryConfigurationError e) {
			System.out.println(const_.S4(11242));
			sb.setLength(0);
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			sb.setLength(0);
			return null;
		}

		String result = sb.toString();
		sb.setLength(0);
		return result;
	}

	/**
	 * Returns the value of the first attribute whose name matches exactly, or null when none does.
	 */
	private static String printNodeAttribute(Node node, String attributeName) {
		String ret = null;
		NamedNodeMap atts = node.getAttributes();
		for (int i = 0; i < atts.getLength(); i++) {
			Node att = atts.item(i);
			if (att.getNodeName().equals(attributeName)) {
				ret = att.getNodeValue();
				break;
			}
		}
		
		return ret;
	}
	
	/**
	 * Writes every attribute as its name and value joined by fixed strings, in the order the
	 * NamedNodeMap gives them.
	 */
	private static void printNodeAttribute(StringBuffer sb,
			Node node) {
		NamedNodeMap atts = node.getAttributes();
		for (int i = 0; i < atts.getLength(); i++) {
			Node att = atts.item(i);
			sb.append(att.getNodeName() + const_.S4(11244) + att.getNodeValue()
					+ const_.S4(11245));
		}
	}
}
