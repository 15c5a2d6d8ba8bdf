// Stand-in for OSATE: the AADL model's ThreadSubcomponent.
package org.osate.aadl2;

public interface ThreadSubcomponent extends Subcomponent {
	void setThreadSubcomponentType(ThreadClassifier classifier);
}
