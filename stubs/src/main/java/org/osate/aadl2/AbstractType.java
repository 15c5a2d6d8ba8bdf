// Stand-in for OSATE: the AADL model's AbstractType.
package org.osate.aadl2;

public interface AbstractType extends ComponentType {
	DataPort createOwnedDataPort();
	BusAccess createOwnedBusAccess();
	DataAccess createOwnedDataAccess();
}
