// Stand-in for OSATE: the AADL model's Connection.
package org.osate.aadl2;

public interface Connection extends NamedElement {
	ConnectedElement getSource();
	ConnectedElement getDestination();
	ConnectedElement createSource();
	ConnectedElement createDestination();
}
