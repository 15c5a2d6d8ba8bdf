// Stand-in for OSATE: the AADL model's ThreadGroupType.
package org.osate.aadl2;

public interface ThreadGroupType extends ComponentType {
	DataPort createOwnedDataPort();
	DataAccess createOwnedDataAccess();
}
