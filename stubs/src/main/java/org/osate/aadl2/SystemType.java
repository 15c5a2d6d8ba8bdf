// Stand-in for OSATE: the AADL model's SystemType.
package org.osate.aadl2;

public interface SystemType extends SystemClassifier, ComponentType {
	DataPort createOwnedDataPort();
	BusAccess createOwnedBusAccess();
	DataAccess createOwnedDataAccess();
}
