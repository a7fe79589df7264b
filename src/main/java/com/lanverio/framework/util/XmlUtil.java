/*
 * DOM helpers: loadDocument parses a whole document from a URL and returns its root element, and
 * the two getters read one child's text or one attribute of a node, giving null when it is not
 * there.
 */
package com.lanverio.framework.util;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * @desc    xml 파싱 유틸
 */
public class XmlUtil {

	/**
	 * Parses the document at url and returns its root element.
	 */
	public static Element loadDocument(URL url) {
		try {
			InputStream in = url.openStream();
			try {
				return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			} finally {
				in.close();
			}
		} catch(Exception e) {
			// Any I/O or parse failure becomes an unchecked exception naming the URL, so callers
			// need no throws clause.
			throw new RuntimeException(url + " : " + e.getMessage());
		}
	}

	/**
	 * Text of the first child element of node named tag, null when there is none.
	 */
	public static String getSubTagValue(Node node, String tag) {
		NodeList children = node.getChildNodes();
		// Only direct children are searched; text and comment nodes fail the type check and are
		// skipped.
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE && tag.equals(child.getNodeName())) {
				// trim drops the indentation and line breaks that surround text in formatted XML.
				return child.getTextContent().trim();
			}
		}
		return null;
	}

	/**
	 * Value of the attribute, null when it is absent.
	 */
	public static String getAttribute(Node node, String name) {
		Node attr = node.getAttributes().getNamedItem(name);
		if (attr == null) {
			return null;
		}
		return attr.getNodeValue();
	}
}
