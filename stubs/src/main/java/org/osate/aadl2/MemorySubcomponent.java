// Stand-in for OSATE: the AADL model's MemorySubcomponent.
package org.osate.aadl2;

public interface MemorySubcomponent extends Subcomponent {
	void setMemorySubcomponentType(MemoryClassifier classifier);
}
