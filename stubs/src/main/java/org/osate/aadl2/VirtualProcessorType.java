// Stand-in for OSATE: the AADL model's VirtualProcessorType.
package org.osate.aadl2;

public interface VirtualProcessorType extends ComponentType {
	DataPort createOwnedDataPort();
}
