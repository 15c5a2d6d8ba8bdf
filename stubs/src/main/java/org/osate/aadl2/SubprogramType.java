// Stand-in for OSATE: the AADL model's SubprogramType.
package org.osate.aadl2;

public interface SubprogramType extends ComponentType {
	DataAccess createOwnedDataAccess();
}
