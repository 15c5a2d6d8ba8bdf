// Stand-in for OSATE: the AADL model's ProcessClassifier.
package org.osate.aadl2;

public interface ProcessClassifier extends ComponentClassifier {
}
