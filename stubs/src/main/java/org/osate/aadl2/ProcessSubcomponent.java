// Stand-in for OSATE: the AADL model's ProcessSubcomponent.
package org.osate.aadl2;

public interface ProcessSubcomponent extends Subcomponent {
	void setProcessSubcomponentType(ProcessClassifier classifier);
}
