// Stand-in for OSATE: the AADL model's BooleanLiteral.
package org.osate.aadl2;

public interface BooleanLiteral extends PropertyExpression {
	boolean getValue();
	void setValue(boolean value);
}
