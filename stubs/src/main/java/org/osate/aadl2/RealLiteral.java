// Stand-in for OSATE: the AADL model's RealLiteral.
package org.osate.aadl2;

public interface RealLiteral extends NumberValue {
	double getValue();
	void setValue(double value);
}
