// Stand-in for OSATE: the AADL model's AadlInteger.
package org.osate.aadl2;

public interface AadlInteger extends NumberType {
}
