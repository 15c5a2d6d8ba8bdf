// Stand-in for OSATE: the AADL model's DeviceClassifier.
package org.osate.aadl2;

public interface DeviceClassifier extends ComponentClassifier {
}
