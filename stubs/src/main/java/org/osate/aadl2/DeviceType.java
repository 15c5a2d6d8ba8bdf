// Stand-in for OSATE: the AADL model's DeviceType.
package org.osate.aadl2;

public interface DeviceType extends DeviceClassifier, ComponentType {
	DataPort createOwnedDataPort();
	BusAccess createOwnedBusAccess();
}
