// Stand-in for OSATE: the AADL model's MemoryClassifier.
package org.osate.aadl2;

public interface MemoryClassifier extends ComponentClassifier {
}
