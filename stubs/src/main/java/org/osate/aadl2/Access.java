// Stand-in for OSATE: the AADL model's Access.
package org.osate.aadl2;

public interface Access extends Feature {
	AccessType getKind();
	void setKind(AccessType kind);
	AccessCategory getCategory();
}
