// Stand-in for OSATE: the AADL model's AadlReal.
package org.osate.aadl2;

public interface AadlReal extends NumberType {
}
