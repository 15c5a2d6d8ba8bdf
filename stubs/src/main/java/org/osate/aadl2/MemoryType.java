// Stand-in for OSATE: the AADL model's MemoryType.
package org.osate.aadl2;

public interface MemoryType extends MemoryClassifier, ComponentType {
	DataPort createOwnedDataPort();
	BusAccess createOwnedBusAccess();
}
