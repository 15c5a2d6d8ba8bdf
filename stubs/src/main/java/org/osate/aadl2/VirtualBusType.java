// Stand-in for OSATE: the AADL model's VirtualBusType.
package org.osate.aadl2;

public interface VirtualBusType extends ComponentType {
	DataPort createOwnedDataPort();
}
