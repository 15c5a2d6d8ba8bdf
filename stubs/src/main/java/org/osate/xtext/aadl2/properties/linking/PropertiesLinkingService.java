// Stand-in for OSATE: the lookup of a unit literal named in a property value.
package org.osate.xtext.aadl2.properties.linking;

import org.osate.aadl2.EnumerationLiteral;
import org.osate.aadl2.ListType;
import org.osate.aadl2.NumberType;
import org.osate.aadl2.Property;
import org.osate.aadl2.PropertyType;
import org.osate.aadl2.RangeType;
import org.osate.aadl2.UnitLiteral;

public class PropertiesLinkingService {
	/**
	 * The unit literal named name, ignoring case, of the units of the property's number type (or
	 * of the number type of its range or list type); null when there is none.
	 */
	public static UnitLiteral findUnitLiteral(Property property, String name) {
		PropertyType type = property.getPropertyType();
		while (type instanceof ListType) {
			type = ((ListType) type).getElementType();
		}
		if (type instanceof RangeType) {
			type = ((RangeType) type).getNumberType();
		}
		if (!(type instanceof NumberType) || ((NumberType) type).getUnitsType() == null) {
			return null;
		}
		EnumerationLiteral literal = ((NumberType) type).getUnitsType().findLiteral(name);
		return literal instanceof UnitLiteral ? (UnitLiteral) literal : null;
	}
}
