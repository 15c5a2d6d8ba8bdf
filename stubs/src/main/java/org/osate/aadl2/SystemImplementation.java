// Stand-in for OSATE: the AADL model's SystemImplementation.
package org.osate.aadl2;

/**
 * Lacks OSATE's other creators, such as createOwnedAbstractSubcomponent.
 */
public interface SystemImplementation extends SystemClassifier, ComponentImplementation {
	SystemSubcomponent createOwnedSystemSubcomponent();
	DataSubcomponent createOwnedDataSubcomponent();
	ProcessorSubcomponent createOwnedProcessorSubcomponent();
	ProcessSubcomponent createOwnedProcessSubcomponent();
	MemorySubcomponent createOwnedMemorySubcomponent();
	BusSubcomponent createOwnedBusSubcomponent();
	DeviceSubcomponent createOwnedDeviceSubcomponent();
}
