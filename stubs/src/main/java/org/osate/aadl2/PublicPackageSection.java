// Stand-in for OSATE: the AADL model's PublicPackageSection.
package org.osate.aadl2;

public interface PublicPackageSection extends PackageSection {
}
