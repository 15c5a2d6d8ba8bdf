// Stand-in for OSATE: the AADL model's ThreadType.
package org.osate.aadl2;

public interface ThreadType extends ThreadClassifier, ComponentType {
	DataPort createOwnedDataPort();
	DataAccess createOwnedDataAccess();
}
