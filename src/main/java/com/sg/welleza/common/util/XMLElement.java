package com.sg.welleza.common.util;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.Enumeration;
import java.util.Vector;

/**
 * An XML element: its name, text content, attributes and child elements.
 */
public class XMLElement {
	private final Element element;

	public XMLElement(Element element) {
		this.element = element;
	}

	public Enumeration enumerateChildren() {
		Vector children = new Vector();
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			// Only element children count; text, comments and other nodes are skipped.
			if (n instanceof Element) children.add(new XMLElement((Element) n));
		}
		return children.elements();
	}

	public String getContent() {
		// Includes the text of all descendants, not only direct text.
		return element.getTextContent();
	}

	public String getName() {
		return element.getTagName();
	}

	/** The attribute's value, or null when the element does not have it. */
	public String getStringAttribute(String name) {
		// getAttribute alone returns an empty string for a missing attribute, not null.
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}
}
