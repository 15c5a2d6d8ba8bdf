// Stand-in for OSATE: the AADL model's ProcessorImplementation.
package org.osate.aadl2;

public interface ProcessorImplementation extends ProcessorClassifier, ComponentImplementation {
	MemorySubcomponent createOwnedMemorySubcomponent();
	BusSubcomponent createOwnedBusSubcomponent();
}
