// Stand-in for OSATE: the AADL model's UnitLiteral.
package org.osate.aadl2;

public interface UnitLiteral extends EnumerationLiteral {
}
