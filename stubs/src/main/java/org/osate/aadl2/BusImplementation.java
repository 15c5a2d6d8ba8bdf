// Stand-in for OSATE: the AADL model's BusImplementation.
package org.osate.aadl2;

public interface BusImplementation extends BusClassifier, ComponentImplementation {
}
