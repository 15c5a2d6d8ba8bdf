// Stand-in for OSATE: the AADL model's ListValue.
package org.osate.aadl2;

import org.eclipse.emf.common.util.EList;

public interface ListValue extends PropertyExpression {
	EList<PropertyExpression> getOwnedListElements();
}
