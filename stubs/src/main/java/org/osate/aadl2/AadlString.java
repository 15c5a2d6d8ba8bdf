// Stand-in for OSATE: the AADL model's AadlString.
package org.osate.aadl2;

public interface AadlString extends PropertyType {
}
