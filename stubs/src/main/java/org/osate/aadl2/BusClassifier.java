// Stand-in for OSATE: the AADL model's BusClassifier.
package org.osate.aadl2;

public interface BusClassifier extends ComponentClassifier, Bus {
}
