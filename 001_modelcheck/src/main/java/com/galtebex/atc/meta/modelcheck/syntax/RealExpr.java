/*
 * Real number literal that stores its value as a double; accept passes it to the visitor's
 * RealExpr overload.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

import com.galtebex.atc.meta.modelcheck.visitors.ExprVisitor;

public class RealExpr extends Expr {
	
	public final double r;
	
	public RealExpr(double r) {
		this.r = r;
	}

	@Override
	public <T> T accept(ExprVisitor<T> visitor) {		
		return visitor.visit(this);
	}
}
