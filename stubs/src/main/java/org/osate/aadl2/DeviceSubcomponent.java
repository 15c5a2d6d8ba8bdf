// Stand-in for OSATE: the AADL model's DeviceSubcomponent.
package org.osate.aadl2;

public interface DeviceSubcomponent extends Subcomponent {
	void setDeviceSubcomponentType(DeviceClassifier classifier);
}
