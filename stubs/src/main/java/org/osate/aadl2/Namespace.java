// Stand-in for OSATE: the AADL model's Namespace.
package org.osate.aadl2;

import org.eclipse.emf.common.util.EList;

public interface Namespace extends NamedElement {
	EList<NamedElement> getOwnedMembers();
}
