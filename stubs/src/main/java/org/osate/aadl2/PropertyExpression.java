// Stand-in for OSATE: the AADL model's PropertyExpression.
package org.osate.aadl2;

public interface PropertyExpression extends Element {
}
