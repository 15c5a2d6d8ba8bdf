// Stand-in for OSATE: the AADL model's ReferenceValue.
package org.osate.aadl2;

public interface ReferenceValue extends ContainedNamedElement, PropertyExpression {
}
