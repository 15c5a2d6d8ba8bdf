// Stand-in for OSATE: builders of property values, and the reading of an element's own property
// values.
package org.osate.xtext.aadl2.properties.util;

import org.osate.aadl2.Aadl2Factory;
import org.osate.aadl2.BooleanLiteral;
import org.osate.aadl2.EnumerationLiteral;
import org.osate.aadl2.IntegerLiteral;
import org.osate.aadl2.NamedElement;
import org.osate.aadl2.NamedValue;
import org.osate.aadl2.Property;
import org.osate.aadl2.PropertyAssociation;
import org.osate.aadl2.PropertyExpression;
import org.osate.aadl2.RangeValue;
import org.osate.aadl2.RealLiteral;
import org.osate.aadl2.StringLiteral;
import org.osate.aadl2.UnitLiteral;

/**
 * Each value builder makes one literal from Aadl2Factory and sets its unit, or pairs two literals
 * into a range that owns both. The readers scan only the element's own associations and take the
 * first modal value, without the inherited or default values that OSATE's lookup also considers.
 */
public class PropertyUtils {
	private static final Aadl2Factory factory = Aadl2Factory.eINSTANCE;

	public static IntegerLiteral createIntegerValue(long value) {
		return createIntegerValue(value, null);
	}

	public static IntegerLiteral createIntegerValue(long value, UnitLiteral unit) {
		IntegerLiteral literal = factory.createIntegerLiteral();
		literal.setValue(value);
		literal.setUnit(unit);
		return literal;
	}

	public static RangeValue createIntegerRangeValue(long min, long max) {
		return createRange(createIntegerValue(min), createIntegerValue(max));
	}

	public static RangeValue createIntegerRangeValue(long min, UnitLiteral minUnit, long max, UnitLiteral maxUnit) {
		return createRange(createIntegerValue(min, minUnit), createIntegerValue(max, maxUnit));
	}

	public static RealLiteral createRealValue(double value) {
		return createRealValue(value, null);
	}

	public static RealLiteral createRealValue(double value, UnitLiteral unit) {
		RealLiteral literal = factory.createRealLiteral();
		literal.setValue(value);
		literal.setUnit(unit);
		return literal;
	}

	public static RangeValue createRealRangeValue(double min, double max) {
		return createRange(createRealValue(min), createRealValue(max));
	}

	public static RangeValue createRealRangeValue(double min, UnitLiteral minUnit, double max, UnitLiteral maxUnit) {
		return createRange(createRealValue(min, minUnit), createRealValue(max, maxUnit));
	}

	private static RangeValue createRange(PropertyExpression min, PropertyExpression max) {
		RangeValue range = factory.createRangeValue();
		range.setMinimum(min);
		range.setMaximum(max);
		return range;
	}

	public static StringLiteral createStringValue(String value) {
		StringLiteral literal = factory.createStringLiteral();
		literal.setValue(value);
		return literal;
	}

	public static BooleanLiteral createTrueFalseValue(boolean value) {
		BooleanLiteral literal = factory.createBooleanLiteral();
		literal.setValue(value);
		return literal;
	}

	public static NamedValue createEnumValue(EnumerationLiteral literal) {
		NamedValue value = factory.createNamedValue();
		value.setNamedValue(literal);
		return value;
	}

	/**
	 * The value of the element's own association for property (not one that applies to something
	 * inside it), or null when it has none.
	 */
	public static PropertyExpression getSimplePropertyValue(NamedElement ne, Property property) {
		for (PropertyAssociation pa : ne.getOwnedPropertyAssociations()) {
			if (pa.getProperty() == property && pa.getAppliesTos().isEmpty() && !pa.getOwnedValues().isEmpty()) {
				return pa.getOwnedValues().get(0).getOwnedValue();
			}
		}
		return null;
	}

	/**
	 * The string value of the element's own association for property, or null when it has none.
	 */
	public static String getStringValue(NamedElement ne, Property property) {
		PropertyExpression value = getSimplePropertyValue(ne, property);
		return value == null ? null : ((StringLiteral) value).getValue();
	}
}
