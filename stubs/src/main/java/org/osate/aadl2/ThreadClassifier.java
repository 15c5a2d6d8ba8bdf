// Stand-in for OSATE: the AADL model's ThreadClassifier.
package org.osate.aadl2;

public interface ThreadClassifier extends ComponentClassifier {
}
