// Stand-in for OSATE: the AADL model's DataClassifier.
package org.osate.aadl2;

public interface DataClassifier extends ComponentClassifier, Data, DataSubcomponentType {
}
