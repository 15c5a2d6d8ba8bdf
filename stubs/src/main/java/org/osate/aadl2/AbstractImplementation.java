// Stand-in for OSATE: the AADL model's AbstractImplementation.
package org.osate.aadl2;

/**
 * Unlike OSATE, this stub lacks creators for abstract subcomponents.
 */
public interface AbstractImplementation extends ComponentImplementation {
	SystemSubcomponent createOwnedSystemSubcomponent();
	DataSubcomponent createOwnedDataSubcomponent();
	ProcessorSubcomponent createOwnedProcessorSubcomponent();
	ProcessSubcomponent createOwnedProcessSubcomponent();
	ThreadSubcomponent createOwnedThreadSubcomponent();
	MemorySubcomponent createOwnedMemorySubcomponent();
	BusSubcomponent createOwnedBusSubcomponent();
	DeviceSubcomponent createOwnedDeviceSubcomponent();
}
