// Stand-in for OSATE: the AADL model's NumberType.
package org.osate.aadl2;

public interface NumberType extends PropertyType {
	UnitsType getUnitsType();
	void setUnitsType(UnitsType type);
}
