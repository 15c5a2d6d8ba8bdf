// Stand-in for OSATE: the AADL model's Property.
package org.osate.aadl2;

public interface Property extends NamedElement {
	PropertyType getType();
	PropertyType getPropertyType();
	void setPropertyType(PropertyType type);
}
