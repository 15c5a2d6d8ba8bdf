// Stand-in for Sparx Enterprise Architect's Java API (eaapi.jar): an element (a Class, Part,
// Port, ...) in a package, in another element, or embedded in another element.
package org.sparx;

public class Element extends Item {
	Element(Repository repository, org.w3c.dom.Element node) {
		super(repository, node);
	}

	public int GetElementID() {
		return getInt("id");
	}

	public String GetType() {
		return get("type");
	}

	public String GetStereotype() {
		return get("stereotype");
	}

	public void SetStereotype(String stereotype) {
		set("stereotype", stereotype);
	}

	/**
	 * 0 when the element has no classifier.
	 */
	public int GetClassifierID() {
		return getInt("classifier");
	}

	public void SetClassifierID(int id) {
		set("classifier", id);
	}

	/**
	 * The child elements, not the embedded ones.
	 */
	public Collection<Element> GetElements() {
		return children("element", Element::new);
	}

	public Collection<Element> GetEmbeddedElements() {
		return children("embedded", Element::new);
	}

	public Collection<TaggedValue> GetTaggedValues() {
		return children("tag", TaggedValue::new);
	}

	public Collection<Diagram> GetDiagrams() {
		return children("diagram", Diagram::new);
	}

	/**
	 * The connectors that start or end at this element. A new one starts here (its client).
	 */
	public Collection<Connector> GetConnectors() {
		String id = get("id");
		return new Collection<Connector>(repository, repository.doc.getDocumentElement(), "connector", Connector::new,
				c -> c.getAttribute("client").equals(id) || c.getAttribute("supplier").equals(id),
				c -> c.setAttribute("client", id));
	}
}
