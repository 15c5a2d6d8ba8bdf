// Stand-in for OSATE: the AADL model's Subcomponent.
package org.osate.aadl2;

public interface Subcomponent extends NamedElement, Context, ConnectionEnd {
	/** The subcomponent's classifier when it is a component classifier, else null. */
	ComponentClassifier getClassifier();
	/** The classifier, or the type it implements. */
	ComponentType getComponentType();
	/** The classifier when it is an implementation, else null. */
	ComponentImplementation getComponentImplementation();
}
