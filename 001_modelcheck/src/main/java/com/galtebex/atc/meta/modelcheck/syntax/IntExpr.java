/*
 * Integer literal held as a long; accept dispatches to the visitor's IntExpr overload.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

import com.galtebex.atc.meta.modelcheck.visitors.ExprVisitor;

public class IntExpr extends Expr {
	public final long i;
	public IntExpr(long i) {
		this.i = i;
	}
	
	public <T> T accept(ExprVisitor<T> visitor) {
		return visitor.visit(this);
	}

}
