// Stand-in for OSATE: the AADL model's ProcessorType.
package org.osate.aadl2;

public interface ProcessorType extends ProcessorClassifier, ComponentType {
	DataPort createOwnedDataPort();
	BusAccess createOwnedBusAccess();
}
