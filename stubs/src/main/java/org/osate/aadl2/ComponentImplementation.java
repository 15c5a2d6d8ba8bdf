// Stand-in for OSATE: the AADL model's ComponentImplementation.
package org.osate.aadl2;

import org.eclipse.emf.common.util.EList;

public interface ComponentImplementation extends ComponentClassifier {
	/** The implemented type, from the realization. */
	ComponentType getType();
	Realization getOwnedRealization();
	Realization createOwnedRealization();
	EList<Subcomponent> getOwnedSubcomponents();
	EList<Connection> getOwnedConnections();
	/** The port connections among the owned connections (read only). */
	EList<PortConnection> getOwnedPortConnections();
	PortConnection createOwnedPortConnection();
	AccessConnection createOwnedAccessConnection();
}
