// Stand-in for OSATE: the AADL model's ModalPropertyValue.
package org.osate.aadl2;

public interface ModalPropertyValue extends Element {
	PropertyExpression getOwnedValue();
	void setOwnedValue(PropertyExpression value);
}
