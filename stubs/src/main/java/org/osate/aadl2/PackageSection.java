// Stand-in for OSATE: the AADL model's PackageSection.
package org.osate.aadl2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public interface PackageSection extends Namespace {
	EList<Classifier> getOwnedClassifiers();
	/** Creates a classifier of the kind eClass (an EClass of Aadl2Package). */
	Classifier createOwnedClassifier(EClass eClass);
}
