// Stand-in for OSATE: the AADL model's UnitsType.
package org.osate.aadl2;

public interface UnitsType extends EnumerationType {
	UnitLiteral createOwnedLiteral();
}
