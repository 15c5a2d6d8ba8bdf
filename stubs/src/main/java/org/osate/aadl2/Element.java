// Stand-in for OSATE: the AADL model's Element.
package org.osate.aadl2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Element extends EObject {
	Element getOwner();
	EList<Element> getOwnedElements();
	/** The owned elements. */
	EList<Element> getChildren();
}
