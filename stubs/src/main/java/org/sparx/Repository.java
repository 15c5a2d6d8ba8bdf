// Stand-in for Sparx Enterprise Architect's Java API (eaapi.jar): a repository. Its model is kept
// in memory as an XML document, loaded from the repository file by OpenFile and saved to it, as
// readable XML, by every Update and deletion.
package org.sparx;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

public class Repository {
	Document doc;
	int lastID;
	private File file;

	/**
	 * Writes a new repository file that holds no model; OpenFile opens it.
	 */
	public boolean CreateModel(CreateModelType type, String file, int parentWnd) {
		try {
			Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			d.appendChild(d.createElement("repository"));
			write(d, new File(file));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * False for a missing file or one that is not a repository.
	 */
	public boolean OpenFile(String file) {
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			builder.setErrorHandler(new DefaultHandler()); // no report on the console
			doc = builder.parse(new File(file));
		} catch (Exception e) {
			doc = null;
			return false;
		}
		this.file = new File(file);
		strip(doc);
		// New objects are numbered after the highest id of the file.
		lastID = 0;
		NodeList all = doc.getElementsByTagName("*");
		for (int i = 0; i < all.getLength(); i++) {
			String id = ((org.w3c.dom.Element) all.item(i)).getAttribute("id");
			if (!id.isEmpty())
				lastID = Math.max(lastID, Integer.parseInt(id));
		}
		return doc.getDocumentElement().getTagName().equals("repository");
	}

	public void Exit() {
		doc = null;
		file = null;
	}

	/**
	 * The root packages of the repository.
	 */
	public Collection<Package> GetModels() {
		return new Collection<Package>(this, doc.getDocumentElement(), "package", Package::new, null, null);
	}

	boolean save() {
		try {
			write(doc, file);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Drops the connectors that lost an end when a package or element was deleted.
	 */
	void prune() {
		Set<String> ids = new HashSet<String>();
		for (String tag : new String[] { "element", "embedded" }) {
			NodeList elements = doc.getElementsByTagName(tag);
			for (int i = 0; i < elements.getLength(); i++)
				ids.add(((org.w3c.dom.Element) elements.item(i)).getAttribute("id"));
		}
		NodeList connectors = doc.getElementsByTagName("connector");
		for (int i = connectors.getLength() - 1; i >= 0; i--) {
			org.w3c.dom.Element c = (org.w3c.dom.Element) connectors.item(i);
			if (!ids.contains(c.getAttribute("client")) || !ids.contains(c.getAttribute("supplier")))
				c.getParentNode().removeChild(c);
		}
	}

	private static void write(Document d, File file) throws Exception {
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.INDENT, "yes");
		t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
		t.transform(new DOMSource(d), new StreamResult(file));
	}

	// All data is in attributes; the indentation read from a file is dropped, so that saving does
	// not add to it.
	private static void strip(Node n) {
		for (Node c = n.getFirstChild(), next; c != null; c = next) {
			next = c.getNextSibling();
			if (c.getNodeType() == Node.TEXT_NODE)
				n.removeChild(c);
			else
				strip(c);
		}
	}
}
