// Stand-in for OSATE: the AADL model's Feature.
package org.osate.aadl2;

public interface Feature extends NamedElement, ConnectionEnd {
	/** The feature's classifier when it is a component classifier, else null. */
	ComponentClassifier getClassifier();
}
