/*
 * Converts an OSATE AADL property literal into an expression. Integer, real and boolean literals
 * become IntExpr, RealExpr and BoolExpr with the same value. Any other PropertyExpression, or
 * null, yields null, so callers must check the result.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

import org.osate.aadl2.BooleanLiteral;
import org.osate.aadl2.IntegerLiteral;
import org.osate.aadl2.PropertyExpression;
import org.osate.aadl2.RealLiteral;

public class ExprUtils {
	public static Expr propertyExpressionToExpr(PropertyExpression scalarValue) {
		if( scalarValue instanceof IntegerLiteral ) {
			IntegerLiteral lit = (IntegerLiteral) scalarValue;
			return new IntExpr(lit.getValue());
			
		} else if( scalarValue instanceof RealLiteral ) {
			RealLiteral lit = (RealLiteral) scalarValue;
			return new RealExpr(lit.getValue());
			
		} else if( scalarValue instanceof BooleanLiteral ) {
			BooleanLiteral lit = (BooleanLiteral) scalarValue;
			return new BoolExpr(lit.getValue());
		}
		
		return null;
	}
}
