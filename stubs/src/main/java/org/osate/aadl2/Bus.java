// Stand-in for OSATE: the AADL model's Bus.
package org.osate.aadl2;

public interface Bus extends NamedElement {
}
