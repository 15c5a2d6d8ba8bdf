// Stand-in for OSATE: the AADL model's StringLiteral.
package org.osate.aadl2;

public interface StringLiteral extends PropertyExpression {
	String getValue();
	void setValue(String value);
}
