// Stand-in for OSATE: the AADL model's ContainmentPathElement.
package org.osate.aadl2;

public interface ContainmentPathElement extends Element {
	NamedElement getNamedElement();
	void setNamedElement(NamedElement element);
}
