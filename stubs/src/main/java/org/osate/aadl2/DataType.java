// Stand-in for OSATE: the AADL model's DataType.
package org.osate.aadl2;

public interface DataType extends DataClassifier, ComponentType {
}
