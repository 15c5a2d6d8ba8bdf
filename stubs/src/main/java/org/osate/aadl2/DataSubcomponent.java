// Stand-in for OSATE: the AADL model's DataSubcomponent.
package org.osate.aadl2;

public interface DataSubcomponent extends Subcomponent {
	DataSubcomponentType getDataSubcomponentType();
	void setDataSubcomponentType(DataSubcomponentType type);
}
