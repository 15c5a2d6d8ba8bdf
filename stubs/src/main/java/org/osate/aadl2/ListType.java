// Stand-in for OSATE: the AADL model's ListType.
package org.osate.aadl2;

public interface ListType extends PropertyType {
	PropertyType getElementType();
	void setElementType(PropertyType type);
}
