// Stand-in for OSATE: the AADL model's Classifier.
package org.osate.aadl2;

public interface Classifier extends Namespace {
}
