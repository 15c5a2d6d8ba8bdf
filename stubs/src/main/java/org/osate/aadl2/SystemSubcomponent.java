// Stand-in for OSATE: the AADL model's SystemSubcomponent.
package org.osate.aadl2;

public interface SystemSubcomponent extends Subcomponent {
	void setSystemSubcomponentType(SystemClassifier classifier);
}
