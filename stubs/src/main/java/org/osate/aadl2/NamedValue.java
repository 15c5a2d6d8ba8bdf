// Stand-in for OSATE: the AADL model's NamedValue.
package org.osate.aadl2;

public interface NamedValue extends PropertyExpression {
	/** The enumeration literal. */
	NamedElement getNamedValue();
	void setNamedValue(NamedElement value);
}
