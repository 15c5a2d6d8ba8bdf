// Stand-in for OSATE: the AADL model's MemoryImplementation.
package org.osate.aadl2;

public interface MemoryImplementation extends MemoryClassifier, ComponentImplementation {
	MemorySubcomponent createOwnedMemorySubcomponent();
	BusSubcomponent createOwnedBusSubcomponent();
}
