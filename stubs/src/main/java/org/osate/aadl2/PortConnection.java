// Stand-in for OSATE: the AADL model's PortConnection.
package org.osate.aadl2;

public interface PortConnection extends Connection {
}
