// Stand-in for OSATE: the AADL model's EnumerationLiteral.
package org.osate.aadl2;

public interface EnumerationLiteral extends NamedElement {
}
