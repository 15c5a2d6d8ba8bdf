// Stand-in for OSATE: the AADL model's ComponentType.
package org.osate.aadl2;

import org.eclipse.emf.common.util.EList;

public interface ComponentType extends ComponentClassifier {
	EList<Feature> getOwnedFeatures();
}
