// Stand-in for OSATE: the AADL model's ProcessType.
package org.osate.aadl2;

public interface ProcessType extends ProcessClassifier, ComponentType {
	DataPort createOwnedDataPort();
	DataAccess createOwnedDataAccess();
}
