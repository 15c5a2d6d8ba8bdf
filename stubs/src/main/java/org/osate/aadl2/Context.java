// Stand-in for OSATE: the AADL model's Context.
package org.osate.aadl2;

public interface Context extends NamedElement {
}
