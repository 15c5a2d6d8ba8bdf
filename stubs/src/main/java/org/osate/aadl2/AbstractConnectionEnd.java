// Stand-in for OSATE: the AADL model's AbstractConnectionEnd.
package org.osate.aadl2;

public interface AbstractConnectionEnd extends Element {
}
