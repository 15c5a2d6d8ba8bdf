// Stand-in for OSATE: the AADL model's ProcessorClassifier.
package org.osate.aadl2;

public interface ProcessorClassifier extends ComponentClassifier {
}
