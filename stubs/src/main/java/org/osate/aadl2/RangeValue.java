// Stand-in for OSATE: the AADL model's RangeValue.
package org.osate.aadl2;

public interface RangeValue extends PropertyExpression {
	PropertyExpression getMinimum();
	void setMinimum(PropertyExpression value);
	PropertyExpression getMaximum();
	void setMaximum(PropertyExpression value);
}
