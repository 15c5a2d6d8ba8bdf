// Stand-in for OSATE: the AADL model's ProcessImplementation.
package org.osate.aadl2;

public interface ProcessImplementation extends ProcessClassifier, ComponentImplementation {
	DataSubcomponent createOwnedDataSubcomponent();
	ThreadSubcomponent createOwnedThreadSubcomponent();
}
