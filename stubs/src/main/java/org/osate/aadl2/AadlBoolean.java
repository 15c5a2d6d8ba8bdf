// Stand-in for OSATE: the AADL model's AadlBoolean.
package org.osate.aadl2;

public interface AadlBoolean extends PropertyType {
}
