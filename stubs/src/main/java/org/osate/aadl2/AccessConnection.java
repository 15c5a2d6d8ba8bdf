// Stand-in for OSATE: the AADL model's AccessConnection.
package org.osate.aadl2;

public interface AccessConnection extends Connection {
}
