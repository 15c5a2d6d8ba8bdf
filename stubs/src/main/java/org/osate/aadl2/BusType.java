// Stand-in for OSATE: the AADL model's BusType.
package org.osate.aadl2;

public interface BusType extends BusClassifier, ComponentType {
	DataPort createOwnedDataPort();
	BusAccess createOwnedBusAccess();
}
