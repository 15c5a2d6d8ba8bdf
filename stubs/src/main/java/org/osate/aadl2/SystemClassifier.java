// Stand-in for OSATE: the AADL model's SystemClassifier.
package org.osate.aadl2;

public interface SystemClassifier extends ComponentClassifier {
}
