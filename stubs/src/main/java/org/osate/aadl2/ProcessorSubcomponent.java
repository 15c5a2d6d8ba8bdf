// Stand-in for OSATE: the AADL model's ProcessorSubcomponent.
package org.osate.aadl2;

public interface ProcessorSubcomponent extends Subcomponent {
	void setProcessorSubcomponentType(ProcessorClassifier classifier);
}
