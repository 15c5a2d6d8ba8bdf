// Stand-in for OSATE: writes a property association as AADL text, e.g.
// Timing_Properties::Period => 10 ms applies to a.b in binding (P::C.impl);
package org.osate.xtext.aadl2.unparsing;

import java.math.BigDecimal;
import java.util.List;

import org.osate.aadl2.BooleanLiteral;
import org.osate.aadl2.Classifier;
import org.osate.aadl2.ContainedNamedElement;
import org.osate.aadl2.ContainmentPathElement;
import org.osate.aadl2.IntegerLiteral;
import org.osate.aadl2.ListValue;
import org.osate.aadl2.NamedValue;
import org.osate.aadl2.NumberValue;
import org.osate.aadl2.PropertyAssociation;
import org.osate.aadl2.PropertyExpression;
import org.osate.aadl2.RangeValue;
import org.osate.aadl2.RealLiteral;
import org.osate.aadl2.ReferenceValue;
import org.osate.aadl2.StringLiteral;

/**
 * Text is built by recursion over the value kinds: numbers are followed by their unit's name,
 * ranges are written min .. max, lists go in parentheses and paths are joined by dots. A value of
 * any other kind throws IllegalArgumentException, and an association with no owned value fails on
 * get(0).
 */
public class AadlUnparser {
	/**
	 * Set::Name => value, then applies to and in binding where present, ending in ';'. Only the
	 * first modal value is written.
	 */
	public String doUnparse(PropertyAssociation pa) {
		StringBuilder text = new StringBuilder(pa.getProperty().getQualifiedName()).append(" => ");
		text.append(unparse(pa.getOwnedValues().get(0).getOwnedValue()));
		String sep = " applies to ";
		for (ContainedNamedElement path : pa.getAppliesTos()) {
			text.append(sep).append(unparsePath(path));
			sep = ", ";
		}
		sep = " in binding (";
		for (Classifier classifier : pa.getInBindings()) {
			text.append(sep).append(classifier.getQualifiedName());
			sep = ", ";
		}
		if (!pa.getInBindings().isEmpty()) {
			text.append(")");
		}
		return text.append(";").toString();
	}

	private String unparse(PropertyExpression value) {
		if (value instanceof IntegerLiteral) {
			return ((IntegerLiteral) value).getValue() + unit((NumberValue) value);
		} else if (value instanceof RealLiteral) {
			// always with a point and without exponent, as a real is written in AADL
			String real = BigDecimal.valueOf(((RealLiteral) value).getValue()).toPlainString();
			return (real.contains(".") ? real : real + ".0") + unit((NumberValue) value);
		} else if (value instanceof RangeValue) {
			RangeValue range = (RangeValue) value;
			return unparse(range.getMinimum()) + " .. " + unparse(range.getMaximum());
		} else if (value instanceof StringLiteral) {
			return "\"" + ((StringLiteral) value).getValue() + "\"";
		} else if (value instanceof BooleanLiteral) {
			return String.valueOf(((BooleanLiteral) value).getValue());
		} else if (value instanceof NamedValue) {
			return ((NamedValue) value).getNamedValue().getName();
		} else if (value instanceof ListValue) {
			return "(" + unparseAll(((ListValue) value).getOwnedListElements()) + ")";
		} else if (value instanceof ReferenceValue) {
			return "reference (" + unparsePath((ReferenceValue) value) + ")";
		}
		throw new IllegalArgumentException("Cannot unparse " + value);
	}

	private String unparseAll(List<PropertyExpression> values) {
		StringBuilder text = new StringBuilder();
		for (PropertyExpression value : values) {
			text.append(text.length() == 0 ? "" : ", ").append(unparse(value));
		}
		return text.toString();
	}

	private String unit(NumberValue value) {
		return value.getUnit() == null ? "" : " " + value.getUnit().getName();
	}

	private String unparsePath(ContainedNamedElement path) {
		StringBuilder text = new StringBuilder();
		for (ContainmentPathElement element : path.getContainmentPathElements()) {
			text.append(text.length() == 0 ? "" : ".").append(element.getNamedElement().getName());
		}
		return text.toString();
	}
}
