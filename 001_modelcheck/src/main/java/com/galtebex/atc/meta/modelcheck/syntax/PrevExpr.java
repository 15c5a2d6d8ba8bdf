/*
 * Pairs a delay expression with an init expression; accept dispatches to the visitor's PrevExpr
 * overload.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

import com.galtebex.atc.meta.modelcheck.visitors.ExprVisitor;

public class PrevExpr extends Expr {

	public final Expr delay;
	public final Expr init;

	public PrevExpr(Expr delay, Expr init) {
		this.delay = delay;
		this.init = init;
	}

	public <T> T accept(ExprVisitor<T> visitor) {
		return visitor.visit(this);
	}
}
