// Stand-in for OSATE: the AADL model's DataAccess.
package org.osate.aadl2;

public interface DataAccess extends Access {
	DataSubcomponentType getDataFeatureClassifier();
	void setDataFeatureClassifier(DataSubcomponentType classifier);
}
