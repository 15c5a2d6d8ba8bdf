// Stand-in for OSATE: the AADL model's AadlPackage.
package org.osate.aadl2;

public interface AadlPackage extends NamedElement {
	PublicPackageSection getOwnedPublicSection();
	void setOwnedPublicSection(PublicPackageSection section);
	PublicPackageSection createOwnedPublicSection();
}
