// Stand-in for OSATE: the AADL model's DeviceImplementation.
package org.osate.aadl2;

public interface DeviceImplementation extends DeviceClassifier, ComponentImplementation {
	DataSubcomponent createOwnedDataSubcomponent();
	BusSubcomponent createOwnedBusSubcomponent();
}
