// Stand-in for OSATE: the AADL model's BusAccess.
package org.osate.aadl2;

public interface BusAccess extends Access {
	void setBusFeatureClassifier(BusClassifier classifier);
}
