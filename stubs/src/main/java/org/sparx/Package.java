// Stand-in for Sparx Enterprise Architect's Java API (eaapi.jar): a package, or a model when it
// is a root of the repository.
package org.sparx;

public class Package extends Item {
	Package(Repository repository, org.w3c.dom.Element node) {
		super(repository, node);
	}

	public Collection<Package> GetPackages() {
		return children("package", Package::new);
	}

	/**
	 * Only the elements that lie directly in the package.
	 */
	public Collection<Element> GetElements() {
		return children("element", Element::new);
	}

	public Collection<Diagram> GetDiagrams() {
		return children("diagram", Diagram::new);
	}
}
