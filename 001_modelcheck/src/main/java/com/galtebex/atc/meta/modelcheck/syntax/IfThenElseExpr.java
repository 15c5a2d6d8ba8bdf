/*
 * A conditional node holding a condition and two branches; accept hands it to the visitor's
 * IfThenElseExpr overload, which decides which children to visit.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

import com.galtebex.atc.meta.modelcheck.visitors.ExprVisitor;

public class IfThenElseExpr extends Expr {
	public final Expr cond;
	public final Expr thenBranch;
	public final Expr elseBranch;

	public IfThenElseExpr(Expr cond, Expr thenBranch, Expr elseBranch) {
		this.cond = cond;
		this.thenBranch = thenBranch;
		this.elseBranch = elseBranch;
	}

	public <T> T accept(ExprVisitor<T> visitor) {
		return visitor.visit(this);
	}
}
