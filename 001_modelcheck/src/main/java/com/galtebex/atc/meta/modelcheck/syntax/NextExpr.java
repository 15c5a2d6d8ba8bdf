/*
 * A node wrapping a single expression; accept dispatches to the visitor's NextExpr overload.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

import com.galtebex.atc.meta.modelcheck.visitors.ExprVisitor;

public class NextExpr extends Expr {
	public final Expr expr;

	public NextExpr(Expr expr) {
		this.expr = expr;
	}

	public <T> T accept(ExprVisitor<T> visitor) {
		return visitor.visit(this);
	}
}
