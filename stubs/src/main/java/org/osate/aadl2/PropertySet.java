// Stand-in for OSATE: the AADL model's PropertySet.
package org.osate.aadl2;

import org.eclipse.emf.common.util.EList;

public interface PropertySet extends Namespace {
	EList<Property> getOwnedProperties();
	Property createOwnedProperty();
	EList<PropertyType> getOwnedPropertyTypes();
}
