package com.galtebex.atc.meta.modelcheck.syntax;

import com.galtebex.atc.meta.modelcheck.visitors.ExprVisitor;

/**
 * Array access expr[index]; arrays are parsed and printed but not typed.
 */
public class IndexExpr extends Expr {
	public final Expr expr;
	public final Expr index;

	public IndexExpr(Expr expr, Expr index) {
		this.expr = expr;
		this.index = index;
	}

	public <T> T accept(ExprVisitor<T> visitor) {
		return visitor.visit(this);
	}
}
