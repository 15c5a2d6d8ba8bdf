// Stand-in for OSATE: the AADL model's PropertyType.
package org.osate.aadl2;

public interface PropertyType extends NamedElement {
}
