// Stand-in for OSATE: the AADL model's DataSubcomponentType.
package org.osate.aadl2;

public interface DataSubcomponentType extends NamedElement {
}
