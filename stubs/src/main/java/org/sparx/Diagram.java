// Stand-in for Sparx Enterprise Architect's Java API (eaapi.jar): a diagram of a package or an
// element, with the objects and links it shows.
package org.sparx;

public class Diagram extends Item {
	Diagram(Repository repository, org.w3c.dom.Element node) {
		super(repository, node);
	}

	/**
	 * AddNew takes the new object's place as its name, e.g. "l=10;r=110;t=-20;b=-70;".
	 */
	public Collection<DiagramObject> GetDiagramObjects() {
		return new Collection<DiagramObject>(repository, node, "object", DiagramObject::new, null, DiagramObject::place);
	}

	public Collection<DiagramLink> GetDiagramLinks() {
		return children("link", DiagramLink::new);
	}
}
