// Stand-in for OSATE: the AADL model's NumberValue.
package org.osate.aadl2;

public interface NumberValue extends PropertyExpression {
	UnitLiteral getUnit();
	void setUnit(UnitLiteral unit);
}
