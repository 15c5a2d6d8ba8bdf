// Stand-in for OSATE: the AADL model's BusSubcomponent.
package org.osate.aadl2;

public interface BusSubcomponent extends Subcomponent {
	void setBusSubcomponentType(BusClassifier classifier);
}
