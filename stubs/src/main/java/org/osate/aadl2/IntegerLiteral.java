// Stand-in for OSATE: the AADL model's IntegerLiteral.
package org.osate.aadl2;

public interface IntegerLiteral extends NumberValue {
	long getValue();
	void setValue(long value);
}
