// Stand-in for OSATE: the categories of AADL access features.
package org.osate.aadl2;

public enum AccessCategory {
	BUS, DATA
}
