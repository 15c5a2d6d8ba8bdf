// Stand-in for OSATE: the AADL model's ConnectionEnd.
package org.osate.aadl2;

public interface ConnectionEnd extends NamedElement {
}
