// Stand-in for OSATE: the kinds of AADL access features.
package org.osate.aadl2;

public enum AccessType {
	PROVIDES, REQUIRES
}
