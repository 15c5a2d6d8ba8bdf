// Stand-in for OSATE: the AADL model's DataImplementation.
package org.osate.aadl2;

import org.eclipse.emf.common.util.EList;

public interface DataImplementation extends DataClassifier, ComponentImplementation {
	DataSubcomponent createOwnedDataSubcomponent();
	EList<DataSubcomponent> getOwnedDataSubcomponents();
}
