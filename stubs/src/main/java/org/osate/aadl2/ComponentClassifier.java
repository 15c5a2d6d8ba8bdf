// Stand-in for OSATE: the AADL model's ComponentClassifier.
package org.osate.aadl2;

public interface ComponentClassifier extends Classifier {
	ComponentCategory getCategory();
}
