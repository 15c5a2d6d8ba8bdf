// Stand-in for OSATE: the AADL model's PropertyAssociation.
package org.osate.aadl2;

import org.eclipse.emf.common.util.EList;

/**
 * Lacks OSATE's isAppend and isConstant accessors.
 */
public interface PropertyAssociation extends Element {
	Property getProperty();
	void setProperty(Property property);
	EList<ModalPropertyValue> getOwnedValues();
	ModalPropertyValue createOwnedValue();
	EList<ContainedNamedElement> getAppliesTos();
	ContainedNamedElement createAppliesTo();
	EList<Classifier> getInBindings();
}
