// Stand-in for OSATE: the AADL model's NamedElement.
package org.osate.aadl2;

import org.eclipse.emf.common.util.EList;

public interface NamedElement extends Element {
	String getName();
	void setName(String name);
	/** Pkg::Name for a classifier, Set::Name for a property, else the name. */
	String getQualifiedName();
	Namespace getNamespace();
	EList<PropertyAssociation> getOwnedPropertyAssociations();
	PropertyAssociation createOwnedPropertyAssociation();
}
