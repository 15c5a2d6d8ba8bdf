/*
 * Boolean literal expression; accept dispatches to the visitor's BoolExpr overload.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

import com.galtebex.atc.meta.modelcheck.visitors.ExprVisitor;

public class BoolExpr extends Expr {
	public final boolean bool;
	public BoolExpr(boolean bool) {
		this.bool = bool;
	}
	
	public <T> T accept(ExprVisitor<T> visitor) {
		return visitor.visit(this);
	}
}
