// Stand-in for OSATE: the AADL model's Realization.
package org.osate.aadl2;

public interface Realization extends Element {
	ComponentType getImplemented();
	void setImplemented(ComponentType type);
}
