// Stand-in for OSATE: the AADL model's ReferenceType.
package org.osate.aadl2;

public interface ReferenceType extends PropertyType {
}
