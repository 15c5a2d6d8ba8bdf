// Stand-in for OSATE: the AADL model's ContainedNamedElement.
package org.osate.aadl2;

import org.eclipse.emf.common.util.EList;

public interface ContainedNamedElement extends Element {
	/** The path, one element per name. */
	EList<ContainmentPathElement> getContainmentPathElements();
	/** Appends a path element. */
	ContainmentPathElement createContainmentPathElement();
}
