// Stand-in for OSATE: the AADL model's EnumerationType.
package org.osate.aadl2;

import org.eclipse.emf.common.util.EList;

public interface EnumerationType extends PropertyType, Namespace {
	EList<EnumerationLiteral> getOwnedLiterals();
	EnumerationLiteral createOwnedLiteral();
	/** The literal named name, ignoring case, or null. */
	EnumerationLiteral findLiteral(String name);
}
