/*
 * Replaces each Get_Property expression with the value of an AADL property, read from the given
 * element or from one of its named subcomponents. The property definition is looked up across the
 * workspace and its simple value is converted to an Expr. A missing subcomponent, unknown property
 * or absent value throws KindException.
 */
package com.galtebex.atc.meta.modelcheck.visitors;

import com.galtebex.atc.meta.modelcheck.KindException;
import com.galtebex.atc.meta.modelcheck.syntax.Expr;
import com.galtebex.atc.meta.modelcheck.syntax.ExprUtils;
import com.galtebex.atc.meta.modelcheck.syntax.GetPropertyExpr;

import org.osate.aadl2.ComponentImplementation;
import org.osate.aadl2.NamedElement;
import org.osate.aadl2.Property;
import org.osate.aadl2.PropertyExpression;
import org.osate.aadl2.Subcomponent;
import org.osate.xtext.aadl2.properties.util.EMFIndexRetrieval;
import org.osate.xtext.aadl2.properties.util.PropertyUtils;

public class EvaluateGetPropertyVisitor extends MapExprVisitor {

	private final NamedElement ne;

	public EvaluateGetPropertyVisitor(NamedElement ne) {
		this.ne = ne;
	}

	@Override
	public Expr visit(GetPropertyExpr e) {
		NamedElement root = ne;
		// The path is followed only when the element is a component implementation; otherwise the
		// property is read from ne itself and the path is ignored.
		if (e.path != null && ne instanceof ComponentImplementation) {
			ComponentImplementation ci = (ComponentImplementation) ne;
			root = getNamedSubcomponent(ci, e.path);
		}

		// error throws, so getProperty is never reached with a null root.
		if (root == null) {
			error(e);
		}

		Expr result = getProperty(root, e.property);

		if (result == null) {
			error(e);
		}

		return result;
	}

	private Subcomponent getNamedSubcomponent(ComponentImplementation ci, String subname) {
		for (Subcomponent sub : ci.getOwnedSubcomponents()) {
			// case insensitive
			if (subname.equalsIgnoreCase(sub.getName())) {
				return sub;
			}
		}

		return null;
	}

	private Expr getProperty(NamedElement aadl, String propertyString) {
		// An unknown property name yields null here, which visit reports as an error.
		Property property = EMFIndexRetrieval.getPropertyDefinitionInWorkspace(propertyString);
		if (property == null) {
			return null;
		}

		PropertyExpression expr = PropertyUtils.getSimplePropertyValue(aadl, property);
		return ExprUtils.propertyExpressionToExpr(expr);
	}

	private void error(GetPropertyExpr e) {
		throw new KindException("Unable to evaluate: " + e);
	}
}
