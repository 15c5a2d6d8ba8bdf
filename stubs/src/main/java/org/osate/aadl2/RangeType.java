// Stand-in for OSATE: the AADL model's RangeType.
package org.osate.aadl2;

public interface RangeType extends PropertyType {
	NumberType getNumberType();
	void setNumberType(NumberType type);
}
