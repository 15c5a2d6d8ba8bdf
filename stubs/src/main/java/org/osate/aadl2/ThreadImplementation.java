// Stand-in for OSATE: the AADL model's ThreadImplementation.
package org.osate.aadl2;

public interface ThreadImplementation extends ThreadClassifier, ComponentImplementation {
	DataSubcomponent createOwnedDataSubcomponent();
}
