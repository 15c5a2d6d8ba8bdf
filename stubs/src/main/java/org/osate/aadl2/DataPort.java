// Stand-in for OSATE: the AADL model's DataPort.
package org.osate.aadl2;

public interface DataPort extends Feature {
	DirectionType getDirection();
	void setDirection(DirectionType direction);
	DataSubcomponentType getDataFeatureClassifier();
	void setDataFeatureClassifier(DataSubcomponentType classifier);
}
