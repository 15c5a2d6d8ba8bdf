// Stand-in for OSATE: the AADL model's Data.
package org.osate.aadl2;

public interface Data extends NamedElement {
}
